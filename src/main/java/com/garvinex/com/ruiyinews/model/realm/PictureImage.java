package com.garvinex.com.ruiyinews.model.realm;

import io.realm.p;
import io.realm.x;

public class PictureImage extends p
        implements x {

    /**
     * Private, unlike the record fields; reach it through b() or getImageUrl().
     */
    private String value;

    public PictureImage(){

    }

    public PictureImage(String url){
        this.value = url;
    }

    /**
     * Calls b(), so a subclass overriding b() changes this result too.
     */
    public String getImageUrl(){
        return b();
    }

    @Override
    public void a(String value) {
        this.value = value;
    }

    @Override
    public String b() {
        return value;
    }
}
