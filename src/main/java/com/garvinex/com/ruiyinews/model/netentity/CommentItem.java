package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;

/**
 * One of the user's comments: the commented item's title, the time in seconds as a String, and
 * the comment text.
 */
public class CommentItem {

    @SerializedName("title")
    public String title;

    @SerializedName("time")
    public String time;

    @SerializedName("comment")
    public String comment;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getComment() {
        return comment;
    }
}
