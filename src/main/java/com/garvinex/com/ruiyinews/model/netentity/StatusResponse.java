/*
 * Gson model reading only the top-level status string into a public field.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    @SerializedName("status")
    public String status;
}
