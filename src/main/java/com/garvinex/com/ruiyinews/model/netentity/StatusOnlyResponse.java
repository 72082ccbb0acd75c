package com.garvinex.com.ruiyinews.model.netentity;

public class StatusOnlyResponse {

	/**
	 * Private and read only through getStatus(); StatusResponse exposes the same key publicly.
	 */
	@com.b.a.a.c(a = "status")
	private String status;

	public String getStatus() {
		return status;
	}
}
