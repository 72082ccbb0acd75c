/*
 * Holds the newsData array of NewsSummary items, returned by getItems, which is null when the key
 * is absent.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NewsListData {

	@SerializedName("newsData")
	private List <NewsSummary> newsData;

	public List <NewsSummary> getItems() {
		return newsData;
	}
}
