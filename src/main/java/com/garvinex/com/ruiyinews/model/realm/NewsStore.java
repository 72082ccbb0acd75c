/*
 * Keeps NewsRecord objects in a Realm file named Realm.News, opened once in the constructor and
 * reused by every method. Writes run inside transactions, while reads either scan all records for
 * an id or return copies ordered by time.
 */
package com.garvinex.com.ruiyinews.model.realm;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.List;

public class NewsStore {
    private Realm realm;

    public NewsStore(Context context) {
        // A schema change deletes and recreates the file instead of migrating it, so saved news is
        // lost.
        RealmConfiguration config =
                new RealmConfiguration.Builder(context)
                        .deleteRealmIfMigrationNeeded()
                        .name("Realm.News").build();
        realm = Realm.getInstance(config);
    }

    public void saveNews(NewsRecord newsRecord) {

        realm.beginTransaction();

        // NewsRecord has no primary key, so saving the same newsID twice keeps two records.
        realm.copyToRealm(newsRecord);

        realm.commitTransaction();
    }

    public void deleteNews(String newsID){
        NewsRecord newsRecord = realm.where(NewsRecord.class)
                .equalTo("newsID", newsID)
                .findFirst();

        realm.beginTransaction();

        newsRecord.deleteFromRealm();

        realm.commitTransaction();
    }

    public boolean containsNews(String newsID){
        RealmResults<NewsRecord> newsRecordRealmResults = realm.where(NewsRecord.class).findAll();
        for (NewsRecord newsRecord : newsRecordRealmResults){
            if (newsRecord.getNewsID().equals(newsID)){
                return true;
            }
        }
        return false;
    }

    public List<NewsRecord> getNewsByTime(){
        RealmResults<NewsRecord> newsRecordRealmQuery = realm.where(NewsRecord.class).findAllSorted("time");
        // copyFromRealm returns detached copies that stay usable after later writes but do not
        // reflect them.
        return realm.copyFromRealm(newsRecordRealmQuery);
    }

}
