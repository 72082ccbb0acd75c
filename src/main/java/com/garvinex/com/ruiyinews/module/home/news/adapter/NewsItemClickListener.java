/*
 * Receives a tapped news item's URL, title and ID from the adapter.
 */
package com.garvinex.com.ruiyinews.module.home.news.adapter;

public interface NewsItemClickListener {
    public void onItemClick(String url, String title, String activityid);
}
