/*
 * Gson model of a news entry with a title, an add time kept as the raw string, a numeric id read
 * into a long, and a URL, all private and read through getters.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;

public class NewsSummary {

	@SerializedName("title")
	private String title;

	@SerializedName("addTime")
	private String addTime;

	@SerializedName("newsID")
	private long newsId;

	@SerializedName("newsUrl")
	private String newsUrl;

	public String getNewsUrl() {
		return newsUrl;
	}

	public long getNewsId() {
		return newsId;
	}

	public String getTitle() {
		return title;
	}

	public String getAddTime() {
		return addTime;
	}
}
