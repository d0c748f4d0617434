/*
 * Runs every server call: post writes the request as Gson JSON to serverUrl plus route and parses
 * a 200 reply into the given type. This happens inside an Observable that works on the IO
 * scheduler and delivers on Android's main thread. Error replies and I/O failures both become
 * RequestErrorThrowable. The other two methods check the active network.
 */
package com.gardeza.android.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.gardeza.android.rx.RequestErrorThrowable;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class HttpHelper {
    /**
     * Routes are appended directly, so the base keeps its trailing slash; the tests reassign it.
     */
    public static String serverUrl = "http://localhost:8080/";
    static final Gson GSON = new Gson();
    /**
     * Posts each task through a Handler to the main looper, so subscribers may touch views.
     */
    static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    });

    public static <T> Observable<T> post(final String route, final Object request, final Type type) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + route).openConnection();
                    // setDoOutput switches HttpURLConnection to POST for the JSON body.
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(GSON.toJson(request).getBytes("UTF-8"));
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        return GSON.fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), type);
                    }
                    // An error body must be a JSON object with a message field, whose text becomes
                    // the error, as in the toast No corp/cost for 'C99'.
                    JsonObject error = GSON.fromJson(new InputStreamReader(connection.getErrorStream(), "UTF-8"), JsonObject.class);
                    throw new RequestErrorThrowable(error.get("message").getAsString());
                } catch (IOException e) {
                    throw new RequestErrorThrowable(e.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
    }

    public static boolean hasNetwork(Context context) {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        // hasNetwork goes first so the repeated getActiveNetworkInfo call is not null; mobile data
        // returns false.
        return hasNetwork(context) && context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
    }
}
