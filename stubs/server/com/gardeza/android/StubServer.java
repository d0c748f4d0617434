// Stand-in for the app's server: data.json maps a route and its request's field "by" to the answer; logs requests.
package com.gardeza.android;

import com.gardeza.android.helper.HttpHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves data.json on a free localhost port and points HttpHelper at it; each request is logged,
 * and its route's "by" field picks the answer, else 404 with a message.
 */
public class StubServer implements HttpHandler {
    public JsonObject data;
    public List<String> requests = new CopyOnWriteArrayList<String>();
    HttpServer mServer;

    public StubServer() throws IOException {
        data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        mServer = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        mServer.createContext("/", this);
        mServer.start();
        HttpHelper.serverUrl = "http://localhost:" + mServer.getAddress().getPort() + "/";
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestURI().getPath().substring(1);
        JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8")).getAsJsonObject();
        requests.add(route + " " + request);
        JsonObject table = data.has(route) ? data.getAsJsonObject(route) : new JsonObject();
        String by = table.has("by") ? table.get("by").getAsString() : "";
        String key = request.has(by) ? request.get(by).getAsString() : "";
        JsonElement answer = table.get(key);
        byte[] body = (answer != null ? answer.toString() : "{\"message\":\"No " + route + " for '" + key + "'\"}").getBytes("UTF-8");
        exchange.sendResponseHeaders(answer != null ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_NOT_FOUND, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public void stop() {
        mServer.stop(0);
    }
}
