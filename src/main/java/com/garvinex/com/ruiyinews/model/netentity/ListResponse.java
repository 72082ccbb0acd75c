package com.garvinex.com.ruiyinews.model.netentity;

import java.util.List;

public class ListResponse {

    /**
     * Fields are public and also exposed through getters.
     */
    @com.b.a.a.c(a = "status")
    public String status;

    @com.b.a.a.c(a = "data")
    public List <CommentItem> data;


    public String getStatus() {
        return status;
    }

    public List <CommentItem> getData() {
        return data;
    }
}
