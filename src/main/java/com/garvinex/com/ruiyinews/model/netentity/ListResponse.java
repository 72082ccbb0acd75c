/*
 * Gson model of a status string plus a data array of CommentItem objects, read through getters; a
 * missing data key leaves the list null.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ListResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public List <CommentItem> data;


    public String getStatus() {
        return status;
    }

    public List <CommentItem> getData() {
        return data;
    }
}
