/*
 * Gson model pairing a status string with a NewsListData object, both private and read only
 * through getters.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;

public class NewsEnvelope {

	@SerializedName("status")
	private String status;

	@SerializedName("data")
	private NewsListData data;

	public String getStatus() {
		return status;
	}

	public NewsListData getData() {
		return data;
	}
}
