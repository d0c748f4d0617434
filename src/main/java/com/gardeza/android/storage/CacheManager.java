/*
 * Singleton cache with two stores. The user info is kept as Gson JSON in the private cache
 * preferences file, so it survives restarts. Replies are kept in an in-memory map keyed by string
 * that lasts only as long as the process.
 */
package com.gardeza.android.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardeza.android.business.account.UserInfoResponse;
import com.gardeza.android.http.ResponseData;
import com.google.gson.Gson;

import java.util.HashMap;

public class CacheManager {
    static final CacheManager INSTANCE = new CacheManager();
    final HashMap<String, ResponseData> mMemoryCache = new HashMap<String, ResponseData>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public void saveUserInfo(Context context, UserInfoResponse userInfo) {
        preferences(context).edit().putString("userInfo", new Gson().toJson(userInfo)).apply();
    }

    public UserInfoResponse getUserInfo(Context context) {
        // With nothing saved, getString gives null and Gson returns null for it, so callers
        // receive null.
        return new Gson().fromJson(preferences(context).getString("userInfo", null), UserInfoResponse.class);
    }

    public void deleteUserInfo(Context context) {
        preferences(context).edit().remove("userInfo").apply();
    }

    public void putBeanToMemoryCache(String key, ResponseData data) {
        // A second put under the same key replaces the earlier reply.
        mMemoryCache.put(key, data);
    }

    public ResponseData getResponseFromMemoryCache(String key) {
        return mMemoryCache.get(key);
    }
}
