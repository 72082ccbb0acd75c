/*
 * Builds one default Gson lazily on the first getGson call and returns that same instance on every
 * later call.
 */
package com.garvinex.com.ruiyinews.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHolder {

    private static Gson instance;

    public static Gson getGson() {
        if (instance == null) {
            instance = new GsonBuilder().create();
        }
        return instance;
    }

}
