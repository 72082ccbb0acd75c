/*
 * Realm model for a saved news entry matched by newsID, with a title, a logo and a long time
 * value; NewsStore saves, finds, deletes and sorts these.
 */
package com.garvinex.com.ruiyinews.model.realm;

import io.realm.RealmObject;

import java.io.Serializable;

// Getters and setters for the record's fields.
public class NewsRecord extends RealmObject
        implements Serializable {

    /**
     * Fields are public, so direct access bypasses the accessors below.
     */
    public String newsID;
    public String title;
    public String logo;
    /**
     * Sort key for NewsStore.getNewsByTime, which orders the results ascending.
     */
    public long time;

    public String getNewsID() {
        return newsID;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setNewsID(String newsID) {
        this.newsID = newsID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public long getTime() {
        return time;
    }
}
