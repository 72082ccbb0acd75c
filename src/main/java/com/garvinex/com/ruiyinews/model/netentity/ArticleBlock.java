package com.garvinex.com.ruiyinews.model.netentity;

import java.util.List;

/**
 * 图文块
 */
public class ArticleBlock {
    @com.b.a.a.c(a = "title")
    private String title;
    @com.b.a.a.c(a = "content")
    private String content;
    @com.b.a.a.c(a = "img")
    private List <String> img;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored list itself, so changes made by callers show up here.
     */
    public List <String> getImg() {
        return img;
    }
}
