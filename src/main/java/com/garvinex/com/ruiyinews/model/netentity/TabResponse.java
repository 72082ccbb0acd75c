package com.garvinex.com.ruiyinews.model.netentity;

import java.util.List;

/**
 * Same shape as TypeListResponse: status plus a list of typeID/name items.
 */
public class TabResponse {

    @com.b.a.a.c(a = "status")
    public String status;

    @com.b.a.a.c(a = "data")
    public List<TabItem> data;

    public static class TabItem {
        @com.b.a.a.c(a = "typeID")
        public String typeID;

        @com.b.a.a.c(a = "name")
        public String name;

        /**
         * Quotes both fields, so a null field prints as 'null' inside quotes.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "typeID='" + typeID + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "NewsTabItem{" +
                "status='" + status + '\'' +
                ", data=" + data +
                '}';
    }
}
