/*
 * Receives the URL, title and id of a tapped video row.
 */
package com.garvinex.com.ruiyinews.module.home.video.adapter;

public interface VideoClickListener {
    public void onVideoClick(String videoUrl, String title, String videoId);
}
