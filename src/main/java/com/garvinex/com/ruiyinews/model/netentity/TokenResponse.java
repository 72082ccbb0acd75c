package com.garvinex.com.ruiyinews.model.netentity;

/**
 * Has no status key, unlike most responses here; it holds only data.token.
 */
public class TokenResponse {

    @com.b.a.a.c(a = "data")
    public TokenData data;

    public static class TokenData {
        @com.b.a.a.c(a = "token")
        public String token;
    }
}
