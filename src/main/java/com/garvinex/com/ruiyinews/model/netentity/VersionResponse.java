/*
 * Gson model of an app version reply: a status plus a VersionData holding an id, a name, a list of
 * description lines, a url, an update time and a force value.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class VersionResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public VersionData data;

    public static class VersionData {
        @SerializedName("id")
        public int id;
        /**
         * The Java names differ from the JSON keys here: visionName comes from vision_name and
         * updateTime from updatetime.
         */
        @SerializedName("vision_name")
        public String visionName;
        @SerializedName("describe")
        public List<String> describe;
        @SerializedName("url")
        public String url;
        @SerializedName("updatetime")
        public String updateTime;
        /**
         * force is a String, not a boolean, so Gson does not convert it and it must be compared as
         * text.
         */
        @SerializedName("force")
        public String force;

        /**
         * Labels use the JSON key names rather than the Java field names, so printed output
         * matches the server fields.
         */
        @Override
        public String toString() {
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
