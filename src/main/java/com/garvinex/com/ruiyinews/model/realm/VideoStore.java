/*
 * Keeps VideoRecord objects in a Realm file named Realm.Video, separate from the news and picture
 * files, opened once in the constructor and reused by every method. addVideo and deleteVideo write
 * in transactions, containsVideo scans for a newsID, and getVideosByTime returns detached copies
 * ordered by time.
 */
package com.garvinex.com.ruiyinews.model.realm;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.List;

public class VideoStore {
    private Realm realm;

    public VideoStore(Context context) {
        // A schema change wipes this file rather than migrating it.
        RealmConfiguration config =
                new RealmConfiguration.Builder(context)
                        .deleteRealmIfMigrationNeeded()
                        .name("Realm.Video").build();
        realm = Realm.getInstance(config);
    }

    public void addVideo(VideoRecord videoRecord) {

        realm.beginTransaction();

        realm.copyToRealm(videoRecord);

        realm.commitTransaction();
    }

    public void deleteVideo(String newsID){
        VideoRecord videoRecord = realm.where(VideoRecord.class)
                .equalTo("newsID", newsID)
                .findFirst();

        realm.beginTransaction();

        // Removes only the first record whose newsID matches, so with no primary key any other
        // records with the same id stay.
        videoRecord.deleteFromRealm();

        realm.commitTransaction();
    }

    public boolean containsVideo(String newsID){
        RealmResults<VideoRecord> videoRecordRealmResults = realm.where(VideoRecord.class).findAll();
        for (VideoRecord videoRecord : videoRecordRealmResults){
            if (videoRecord.getNewsID().equals(newsID)){
                return true;
            }
        }
        return false;
    }

    public List<VideoRecord> getVideosByTime(){
        RealmResults<VideoRecord> videoRecordRealmQuery = realm.where(VideoRecord.class).findAllSorted("time");
        return realm.copyFromRealm(videoRecordRealmQuery);
    }

}
