/*
 * Same shape as TabResponse: a status string and a list of TypeItem entries with a string typeID
 * and name.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TypeListResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public List<TypeItem> data;

    public static class TypeItem {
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
     * A null data list prints as data=null, while an empty one prints as data=[].
     */
    @Override
    public String toString() {
        return "NewsTabItem{" +
                "status='" + status + '\'' +
                ", data=" + data +
                '}';
    }
}
