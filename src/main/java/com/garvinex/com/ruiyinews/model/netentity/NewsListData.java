package com.garvinex.com.ruiyinews.model.netentity;

import java.util.List;

public class NewsListData {

	@com.b.a.a.c(a = "newsData")
	private List <NewsSummary> newsData;

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List <NewsSummary> getNewsData() {
		return newsData;
	}
}
