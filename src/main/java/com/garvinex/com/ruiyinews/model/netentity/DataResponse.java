package com.garvinex.com.ruiyinews.model.netentity;

public class DataResponse {
    /**
     * Here data is a plain String, not a nested object.
     */
    @com.b.a.a.c(a = "data")
    public String data;
}
