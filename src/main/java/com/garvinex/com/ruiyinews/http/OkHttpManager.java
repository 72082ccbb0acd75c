package com.garvinex.com.ruiyinews.http;

import a.ab;
import a.t;
import a.w;
import a.z;

import com.garvinex.com.ruiyinews.app.BaseApplication;

import java.io.File;
import java.io.IOException;

public class OkHttpManager {

    private static OkHttpManager instance;
    /**
     * BaseApplication.appContext must already be set, since these field initialisers use it when
     * the first instance is created.
     */
    File cacheDir = new File(BaseApplication.appContext.getExternalCacheDir(), "anZhanPenCache");
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    a.c cache = new a.c(cacheDir, 50 * 1024 * 1024);//设置缓存50M
    t cacheInterceptor = new t() {
        @Override
        public ab intercept(t.a_2 chain) throws IOException {
            //根据网络状况控制缓存，
            //无网络的时候只读取缓存，有网络的时候只读取网络
            z request = chain.a();
            // Offline, the request is rebuilt with a.d.b before it proceeds; online it goes out
            // unchanged.
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.appContext)) {
                request = request.e().a(a.d.b).a();
            }

            ab response = chain.a(request);
            if (NetworkUtils.isNetworkAvailable(BaseApplication.appContext)) { //有网
                // max-age=0 means responses fetched while online are treated as stale at once.
                int maxAge = 0;
                response = response.i()
                        .a("Cache-Control", "public, max-age=" + maxAge)
                        .b("Pragma")
                        .a();
            } else {
                //无网，免费取缓存
                int maxStale = 60 * 60 * 24 * 28;   //设置过期时间（缓存时常）
                response = response.i()
                        .a("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .b("Pragma")
                        .a();
            }

            return response;
        }
    };
    /**
     * Must stay declared after cache and cacheInterceptor; fields initialise in order, and
     * createClient would otherwise see them as null.
     */
    private w client = createClient();

    private OkHttpManager() {
    }

    public static OkHttpManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager();
                }
            }
        }
        return instance;
    }

    public w getClient() {
        return client == null ? createClient() : client;
    }


    public w createClient() {
        client = new w.a_2()
                .a(cache)//设置缓存
                .a(cacheInterceptor)//设置监听控制缓存
                .a();
        return client;
    }


}
