package com.garvinex.com.ruiyinews.model.netentity;

import java.util.List;

public class NewsPageResponse {
    @com.b.a.a.c(a = "status")
    public String status;

    @com.b.a.a.c(a = "data")
    public NewsPageData data;

    /**
     * Holds the totalPages count plus two lists, scrolls and newsData.
     */
    public static class NewsPageData {
        @com.b.a.a.c(a = "totalPages")
        public int totalPages;

        @com.b.a.a.c(a = "scrolls")
        public List<ScrollItem> scrolls;

        @com.b.a.a.c(a = "newsData")
        public List<NewsItem> newsData;

        public static class ScrollItem {
            /**
             * scrollID is a String here, while NewsSummary keeps its newsID as a long.
             */
            @com.b.a.a.c(a = "scrollID")
            public String scrollID;

            @com.b.a.a.c(a = "title")
            public String title;

            @com.b.a.a.c(a = "logo")
            public String logo;

            @com.b.a.a.c(a = "newsUrl")
            public String newsUrl;
        }

        public static class NewsItem {
            @com.b.a.a.c(a = "newsID")
            public String newsID;

            @com.b.a.a.c(a = "title")
            public String title;

            /**
             * discussNum and type are ints, unlike the String id and url fields around them.
             */
            @com.b.a.a.c(a = "discussNum")
            public int discussNum;

            @com.b.a.a.c(a = "newsUrl")
            public String newsUrl;

            @com.b.a.a.c(a = "logo")
            public String logo;

            @com.b.a.a.c(a = "type")
            public int type;

            @com.b.a.a.c(a = "imageArray")
            public List<String> imageArray;
        }
    }
}
