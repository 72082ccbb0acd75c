package com.garvinex.com.ruiyinews.model.realm;

import io.realm.o;
import io.realm.p;

import java.io.Serializable;

// Accessors for the Realm proxy interface.
public class NewsRecord extends p
        implements o, Serializable {

    /**
     * Fields are public, so direct access bypasses the a()–d() accessors below.
     */
    public String newsID;
    public String title;
    public String logo;
    public long time;

    @Override
    public String a() {
        return newsID;
    }

    /**
     * Overloads share the name a: a(null) resolves to the String setter, and a number resolves to
     * this one.
     */
    @Override
    public void a(long time) {
        this.time = time;
    }

    @Override
    public void a(String newsID) {
        this.newsID = newsID;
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
