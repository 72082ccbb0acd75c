package com.garvinex.com.ruiyinews.model.netentity;

public class NewsEnvelope {

	@com.b.a.a.c(a = "status")
	private String status;

	/**
	 * data is a NewsListData, which holds only the newsData list.
	 */
	@com.b.a.a.c(a = "data")
	private NewsListData data;

	public String getStatus() {
		return status;
	}

	public NewsListData getData() {
		return data;
	}
}
