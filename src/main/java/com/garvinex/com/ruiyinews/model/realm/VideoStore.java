package com.garvinex.com.ruiyinews.model.realm;

import android.content.Context;

import io.realm.g;
import io.realm.j;
import io.realm.u;

import java.util.List;

public class VideoStore {
    private g realm;

    /**
     * Same chain as NewsStore, differing only in the name string.
     */
    public VideoStore(Context context) {
        j config =
                new j.a_2(context)
                        .a()
                        .a("Realm.Video").b();
        realm = g.b(config);
    }

    public void addVideo(VideoRecord videoRecord) {

        realm.c();

        realm.a(videoRecord);

        realm.d();
    }

    public void deleteVideo(String newsID){
        // Queries by the "newsID" field name, which VideoRecord keeps for its id.
        VideoRecord videoRecord = realm.b(VideoRecord.class)
                .a("newsID", newsID)
                .b();

        realm.c();

        videoRecord.g();

        realm.d();
    }

    public boolean containsVideo(String newsID){
        u<VideoRecord> videoRecordRealmResults = realm.b(VideoRecord.class).a();
        // Exact String.equals against each record's newsID; no records means false.
        for (VideoRecord videoRecord : videoRecordRealmResults){
            if (videoRecord.a().equals(newsID)){
                return true;
            }
        }
        return false;
    }

    public List<VideoRecord> getVideosByTime(){
        // "time" must match VideoRecord's long field name.
        u<VideoRecord> videoRecordRealmQuery = realm.b(VideoRecord.class).a("time");
        return realm.a(videoRecordRealmQuery);
    }

}
