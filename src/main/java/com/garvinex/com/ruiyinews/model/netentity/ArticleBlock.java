/*
 * Gson model of one content block: a title, body text and a list of image strings, read through
 * getters; with no setters, values come only from deserialization and absent keys stay null.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 图文块
 */
public class ArticleBlock {
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("img")
    private List <String> img;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List <String> getImg() {
        return img;
    }
}
