package com.garvinex.com.ruiyinews.model.realm;

import android.content.Context;

import io.realm.g;
import io.realm.j;
import io.realm.u;

import java.util.List;

public class NewsStore {
    private g realm;

    /**
     * Same builder chain as PictureStore and VideoStore; only the name string differs.
     */
    public NewsStore(Context context) {
        j config =
                new j.a_2(context)
                        .a()
                        .a("Realm.News").b();
        realm = g.b(config);
    }

    public void addNews(NewsRecord newsRecord) {

        realm.c();

        realm.a(newsRecord);

        realm.d();
    }

    public void deleteNews(String newsID){
        // The literal "newsID" must match the NewsRecord field name; renaming one needs the other
        // changed.
        NewsRecord newsRecord = realm.b(NewsRecord.class)
                .a("newsID", newsID)
                .b();

        realm.c();

        newsRecord.g();

        realm.d();
    }

    public boolean containsNews(String newsID){
        u<NewsRecord> newsRecordRealmResults = realm.b(NewsRecord.class).a();
        // Exact, case-sensitive String.equals on each record in turn; no match, or no records,
        // gives false.
        for (NewsRecord newsRecord : newsRecordRealmResults){
            if (newsRecord.a().equals(newsID)){
                return true;
            }
        }
        return false;
    }

    public List<NewsRecord> getNewsByTime(){
        // "time" names NewsRecord's long field and must stay in step with it.
        u<NewsRecord> newsRecordRealmQuery = realm.b(NewsRecord.class).a("time");
        return realm.a(newsRecordRealmQuery);
    }

}
