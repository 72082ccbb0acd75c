package com.garvinex.com.ruiyinews.model.realm;

import android.content.Context;

import io.realm.g;
import io.realm.j;
import io.realm.u;

import java.util.List;

public class PictureStore {
    private g realm;

    /**
     * Same builder chain as the other two stores, differing only in the name string.
     */
    public PictureStore(Context context) {
        j config =
                new j.a_2(context)
                        .a()
                        .a("Realm.Picture").b();
        realm = g.b(config);
    }

    public void addPicture(PictureRecord pictureRecord) {

        realm.c();

        realm.a(pictureRecord);

        realm.d();
    }

    public void deletePicture(String imgID){
        // "imgID" must match the PictureRecord field name; renaming one needs the other changed.
        PictureRecord pictureRecord = realm.b(PictureRecord.class)
                .a("imgID", imgID)
                .b();

        realm.c();

        pictureRecord.g();

        realm.d();
    }

    public boolean containsPicture(String imgID){
        u<PictureRecord> pictureRecordRealmResults = realm.b(PictureRecord.class).a();
        // Compares each record's a(), its imgID, exactly with String.equals; an empty store
        // returns false.
        for (PictureRecord pictureRecord : pictureRecordRealmResults){
            if (pictureRecord.a().equals(imgID)){
                return true;
            }
        }
        return false;
    }

    public List<PictureRecord> getPicturesByImgId(){
        // Passes the imgID field name, where the other two stores pass "time".
        u<PictureRecord> pictureRecordRealmQuery = realm.b(PictureRecord.class).a("imgID");
        return realm.a(pictureRecordRealmQuery);
    }

}
