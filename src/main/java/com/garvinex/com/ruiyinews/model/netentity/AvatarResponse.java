/*
 * Gson model of a reply with a status beside a data object, whose JSON key headImg lands in the
 * url field.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;

public class AvatarResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public AvatarData data;

    public static class AvatarData {
        @SerializedName("headImg")
        public String url;
    }
}
