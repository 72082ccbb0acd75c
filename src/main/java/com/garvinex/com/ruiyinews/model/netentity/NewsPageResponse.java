/*
 * Gson model of one page of the news feed: a status string and a data object carrying the page
 * count, a scrolls list and a newsData list. All fields are public and filled by key name through
 * @SerializedName.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NewsPageResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public NewsPageData data;

    public static class NewsPageData {
        @SerializedName("totalPages")
        public int totalPages;

        /**
         * Gson leaves scrolls and newsData null, not empty, when their keys are missing, so
         * readers must check them before iterating.
         */
        @SerializedName("scrolls")
        public List<ScrollItem> scrolls;

        @SerializedName("newsData")
        public List<NewsItem> newsData;

        public static class ScrollItem {
            @SerializedName("scrollID")
            public String scrollID;

            @SerializedName("title")
            public String title;

            @SerializedName("logo")
            public String logo;

            @SerializedName("newsUrl")
            public String newsUrl;
        }

        public static class NewsItem {
            @SerializedName("newsID")
            public String newsID;

            @SerializedName("title")
            public String title;

            @SerializedName("discussNum")
            public int discussNum;

            @SerializedName("newsUrl")
            public String newsUrl;

            @SerializedName("logo")
            public String logo;

            /**
             * type is a plain int taken as sent, and nothing here restricts its values.
             */
            @SerializedName("type")
            public int type;

            /**
             * imageArray holds image strings for the item and can be null or of any length.
             */
            @SerializedName("imageArray")
            public List<String> imageArray;
        }
    }
}
