/*
 * Holds one shared OkHttpClient that has a 50 MB disk cache and an interceptor that switches to
 * cached data when the device is offline. Fields initialize in declaration order as the singleton
 * is built, so cacheDir, cache and cacheInterceptor all exist before createClient runs for the
 * client field. The interceptor checks NetworkUtils twice. Before proceeding, it forces a cache
 * read when offline. After the response returns, it rewrites the Cache-Control header of the
 * response passed back to the caller.
 */
package com.garvinex.com.ruiyinews.http;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.garvinex.com.ruiyinews.app.BaseApplication;

import java.io.File;
import java.io.IOException;

public class OkHttpManager {

    private static OkHttpManager instance;
    /**
     * BaseApplication.appContext is dereferenced here, so it must be set before the first
     * getInstance call.
     */
    File cacheDir = new File(BaseApplication.appContext.getExternalCacheDir(), "anZhanPenCache");
    Cache cache = new Cache(cacheDir, 50 * 1024 * 1024);//设置缓存50M
    Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            //根据网络状况控制缓存，
            //无网络的时候只读取缓存，有网络的时候只读取网络
            Request request = chain.request();
            // Offline, the request is rebuilt with CacheControl.FORCE_CACHE before it proceeds; online it goes out
            // unchanged.
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.appContext)) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }

            Response response = chain.proceed(request);
            if (NetworkUtils.isNetworkAvailable(BaseApplication.appContext)) { //有网
                // Under HTTP caching rules, max-age=0 makes a stored copy stale at once, so online
                // reads come from the network.
                int maxAge = 0;
                response = response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .removeHeader("Pragma")
                        .build();
            } else {
                //无网，免费取缓存
                int maxStale = 60 * 60 * 24 * 28;   //设置过期时间（缓存时常）
                // maxStale is 60*60*24*28 = 2,419,200 seconds, so a stale copy stays usable for 28
                // days while offline.
                response = response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }

            return response;
        }
    };
    /**
     * createClient also assigns this field, so this assignment stores the same object that
     * createClient just built.
     */
    private OkHttpClient client = createClient();

    private OkHttpManager() {
    }

    public static OkHttpManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each building a manager.
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        // The client is set during construction, so this normally returns the stored client. The
        // createClient branch would also store what it builds.
        return client == null ? createClient() : client;
    }


    /**
     * Each call builds a new client with the shared cache and interceptor, then replaces the
     * stored client with it.
     */
    public OkHttpClient createClient() {
        client = new OkHttpClient.Builder()
                .cache(cache)//设置缓存
                .addInterceptor(cacheInterceptor)//设置监听控制缓存
                .build();
        return client;
    }


}
