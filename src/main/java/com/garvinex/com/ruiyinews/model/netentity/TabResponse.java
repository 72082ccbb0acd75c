/*
 * Gson model of a status string and a list of TabItem entries, each holding a typeID and a name as
 * strings.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TabResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public List<TabItem> data;

    public static class TabItem {
        @SerializedName("typeID")
        public String typeID;

        @SerializedName("name")
        public String name;

        @Override
        public String toString() {
            return "DataBean{" +
                    "typeID='" + typeID + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * Prints the list through List.toString, which calls each TabItem's toString, for example
     * NewsTabItem{status='1', data=[DataBean{typeID='2', name='x'}]}.
     */
    @Override
    public String toString() {
        return "NewsTabItem{" +
                "status='" + status + '\'' +
                ", data=" + data +
                '}';
    }
}
