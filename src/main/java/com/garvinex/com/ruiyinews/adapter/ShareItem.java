/*
 * Immutable pair of a drawable resource id and a label for one share-target row.
 */
package com.garvinex.com.ruiyinews.adapter;

public class ShareItem {
    private int imageRes;
    private String title;

    public ShareItem(int imageRes, String title) {
        this.imageRes = imageRes;
        this.title = title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }
}
