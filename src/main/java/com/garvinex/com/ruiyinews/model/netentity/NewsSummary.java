package com.garvinex.com.ruiyinews.model.netentity;

public class NewsSummary {

	@com.b.a.a.c(a = "title")
	private String title;

	@com.b.a.a.c(a = "addTime")
	private String addTime;

	/**
	 * The newsID key is held as a long here, while NewsPageResponse and NewsRecord keep it as a
	 * String.
	 */
	@com.b.a.a.c(a = "newsID")
	private long newsId;

	@com.b.a.a.c(a = "newsUrl")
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
