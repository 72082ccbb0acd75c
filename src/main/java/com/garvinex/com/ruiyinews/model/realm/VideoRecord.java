package com.garvinex.com.ruiyinews.model.realm;

import io.realm.p;
import io.realm.z;

import java.io.Serializable;

// Accessors for the Realm proxy interface.
public class VideoRecord extends p
        implements z, Serializable {

    /**
     * Same fields and accessor letters as NewsRecord, but it implements z rather than o.
     */
    public String newsID;
    public String title;
    public String logo;
    public long time;

    @Override
    public String a() {
        return newsID;
    }

    @Override
    public void a(String newsID) {
        this.newsID = newsID;
    }

    /**
     * a(null) resolves to the String setter; a number resolves to this time setter.
     */
    @Override
    public void a(long time) {
        this.time = time;
    }

    @Override
    public String b() {
        return title;
    }

    @Override
    public void b(String title) {
        this.title = title;
    }

    @Override
    public String c() {
        return logo;
    }

    @Override
    public void c(String logo) {
        this.logo = logo;
    }

    @Override
    public long d() {
        return time;
    }
}
