package com.garvinex.com.ruiyinews.http;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit;

    /**
     * Created on first call with the client from OkHttpManager, so its cache and interceptor apply
     * to every API call; Retrofit requires the base url to end with "/". The system property
     * "ruiyinews.api.url" points it at another server, such as a local stand-in.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OkHttpManager.getInstance().getClient())
                    .baseUrl(System.getProperty("ruiyinews.api.url", "http://app.example/"))
                    .build();
        }
        return retrofit;
    }
}
