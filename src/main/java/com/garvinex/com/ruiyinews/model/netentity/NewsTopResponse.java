/*
 * Holds a title and a list of ArticleBlock items; with no @SerializedName, Gson matches the JSON
 * keys title and items by field name.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import java.util.List;

public class NewsTopResponse {

    private String title;

    private List <ArticleBlock> items;

    public String getTitle() {
        return title;
    }

    public List <ArticleBlock> getItems() {
        return items;
    }
}
