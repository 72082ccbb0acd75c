package com.garvinex.com.ruiyinews.model.realm;

import io.realm.k;
import io.realm.p;
import io.realm.s;

import java.io.Serializable;

// Accessors for the Realm proxy interface.
public class PictureRecord extends p
        implements s, Serializable {

    /**
     * Public fields, so callers may bypass the accessors below.
     */
    public String imgID;
    public String title;
    public String author;
    public String logo;
    public int num;
    public k<PictureImage> imgList;

    @Override
    public String a() {
        return imgID;
    }

    /**
     * Three overloads of a: a(5) picks this int setter, while a(null) matches both a(k) and
     * a(String) and will not compile without a cast.
     */
    @Override
    public void a(int num) {
        this.num = num;
    }

    @Override
    public void a(k imgList) {
        this.imgList = imgList;
    }

    @Override
    public void a(String imgID) {
        this.imgID = imgID;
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
        return author;
    }

    @Override
    public void c(String author) {
        this.author = author;
    }

    @Override
    public String d() {
        return logo;
    }

    @Override
    public void d(String logo) {
        this.logo = logo;
    }

    @Override
    public int e() {
        return num;
    }

    @Override
    public k f(){
        return imgList;
    }
}
