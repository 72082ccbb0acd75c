/*
 * Gson model that keeps only the top-level data key, read as a plain string.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;

public class DataResponse {
    @SerializedName("data")
    public String data;
}
