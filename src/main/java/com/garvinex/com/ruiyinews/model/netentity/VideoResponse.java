package com.garvinex.com.ruiyinews.model.netentity;

import java.util.List;

public class VideoResponse {
    @com.b.a.a.c(a = "status")
    public String status;

    @com.b.a.a.c(a = "data")
    public VideoPageData data;

    public static class VideoPageData {
        @com.b.a.a.c(a = "totalPages")
        public int totalPages;

        @com.b.a.a.c(a = "newsData")
        public List<VideoItem> newsData;

        public static class VideoItem {
            /**
             * videoID items sit in a list under the newsData key, the same key the news responses
             * use.
             */
            @com.b.a.a.c(a = "videoID")
            public String videoID;

            /**
             * timeSpan is a String, so any duration arithmetic needs parsing first.
             */
            @com.b.a.a.c(a = "timeSpan")
            public String timeSpan;

            @com.b.a.a.c(a = "title")
            public String title;

            @com.b.a.a.c(a = "logo")
            public String logo;

            @com.b.a.a.c(a = "videoUrl")
            public String videoUrl;
        }
    }
}
