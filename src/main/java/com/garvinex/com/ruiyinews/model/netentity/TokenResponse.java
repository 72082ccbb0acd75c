/*
 * Reads only data.token into accessToken, and Gson skips any other keys in the reply.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {

    @SerializedName("data")
    public TokenData data;

    public static class TokenData {
        @SerializedName("token")
        public String accessToken;
    }
}
