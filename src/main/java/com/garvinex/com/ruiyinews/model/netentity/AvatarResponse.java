package com.garvinex.com.ruiyinews.model.netentity;

public class AvatarResponse {
    @com.b.a.a.c(a = "status")
    public String status;

    @com.b.a.a.c(a = "data")
    public AvatarData data;

    /**
     * Public static nested class, so it can be created without an AvatarResponse.
     */
    public static class AvatarData {
        @com.b.a.a.c(a = "headImg")
        public String headImg;
    }
}
