package com.garvinex.com.ruiyinews.model.netentity;

import java.util.List;

public class VersionResponse {

    @com.b.a.a.c(a = "status")
    public String status;

    @com.b.a.a.c(a = "data")
    public VersionData data;

    public static class VersionData {
        @com.b.a.a.c(a = "id")
        public int id;
        /**
         * The annotation string vision_name differs from the field name visionName.
         */
        @com.b.a.a.c(a = "vision_name")
        public String visionName;
        @com.b.a.a.c(a = "describe")
        public List<String> describe;
        @com.b.a.a.c(a = "url")
        public String url;
        /**
         * The annotation string updatetime and the field updateTime differ in case.
         */
        @com.b.a.a.c(a = "updatetime")
        public String updateTime;
        /**
         * force is a String, not a boolean; test it by comparing its text.
         */
        @com.b.a.a.c(a = "force")
        public String force;

        @Override
        public String toString() {
            // id is an int, yet it is printed between quotes like the String fields.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", vision_name='" + visionName + '\'' +
                    ", describe='" + describe + '\'' +
                    ", url='" + url + '\'' +
                    ", updatetime='" + updateTime + '\'' +
                    ", force='" + force + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "VersionData{" +
                "status='" + status + '\'' +
                ", data=" + data +
                '}';
    }
}
