package com.garvinex.com.ruiyinews.model.netentity;

public class StatusResponse {
    /**
     * Single public field; StatusOnlyResponse holds the same key privately.
     */
    @com.b.a.a.c(a = "status")
    public String status;
}
