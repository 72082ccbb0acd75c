/*
 * Keeps PictureRecord objects in a separate Realm file named Realm.Picture, opened once in the
 * constructor and shared by every method. Saving and deleting run in transactions, containsPicture
 * scans for an imgID, and getPicturesByImgId returns detached copies ordered by imgID.
 */
package com.garvinex.com.ruiyinews.model.realm;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.List;

public class PictureStore {
    private Realm realm;

    public PictureStore(Context context) {
        RealmConfiguration config =
                new RealmConfiguration.Builder(context)
                        .deleteRealmIfMigrationNeeded()
                        .name("Realm.Picture").build();
        realm = Realm.getInstance(config);
    }

    public void savePicture(PictureRecord pictureRecord) {

        realm.beginTransaction();

        // copyToRealm copies the record together with the PictureImage objects in its imgList.
        realm.copyToRealm(pictureRecord);

        realm.commitTransaction();
    }

    public void deletePicture(String imgID){
        PictureRecord pictureRecord = realm.where(PictureRecord.class)
                .equalTo("imgID", imgID)
                .findFirst();

        realm.beginTransaction();

        // Realm does not cascade deletes, so the PictureImage objects linked from this record stay
        // in the file.
        pictureRecord.deleteFromRealm();

        realm.commitTransaction();
    }

    public boolean containsPicture(String imgID){
        RealmResults<PictureRecord> pictureRecordRealmResults = realm.where(PictureRecord.class).findAll();
        // Compares each record's getImgID(), its imgID, exactly with String.equals; an empty store
        // returns false.
        for (PictureRecord pictureRecord : pictureRecordRealmResults){
            if (pictureRecord.getImgID().equals(imgID)){
                return true;
            }
        }
        return false;
    }

    public List<PictureRecord> getPicturesByImgId(){
        // The ordering compares imgID as text, so "10" sorts before "9".
        RealmResults<PictureRecord> pictureRecordRealmQuery = realm.where(PictureRecord.class).findAllSorted("imgID");
        return realm.copyFromRealm(pictureRecordRealmQuery);
    }

}
