/*
 * Gson model of one page of videos: a status plus a VideoPageData with totalPages and a list of
 * VideoItem entries.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class VideoResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public VideoPageData data;

    public static class VideoPageData {
        @SerializedName("totalPages")
        public int totalPages;

        /**
         * The list is read from the key newsData even though it holds VideoItem entries, and a
         * missing key leaves it null.
         */
        @SerializedName("newsData")
        public List<VideoItem> newsData;

        public static class VideoItem {
            @SerializedName("videoID")
            public String videoID;

            /**
             * timeSpan stays a string exactly as sent, and nothing here parses it into a number.
             */
            @SerializedName("timeSpan")
            public String timeSpan;

            @SerializedName("title")
            public String title;

            @SerializedName("logo")
            public String logo;

            @SerializedName("videoUrl")
            public String videoUrl;
        }
    }
}
