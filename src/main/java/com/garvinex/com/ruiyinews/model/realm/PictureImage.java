package com.garvinex.com.ruiyinews.model.realm;

import io.realm.RealmObject;

public class PictureImage extends RealmObject {

    /**
     * Private, unlike the record fields; reach it through getValue() or getImageUrl().
     */
    private String value;

    public PictureImage(){

    }

    public PictureImage(String url){
        this.value = url;
    }

    /**
     * Calls getValue(), so a subclass overriding getValue() changes this result too.
     */
    public String getImageUrl(){
        return getValue();
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
