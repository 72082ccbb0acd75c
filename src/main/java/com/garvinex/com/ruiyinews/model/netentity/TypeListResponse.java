package com.garvinex.com.ruiyinews.model.netentity;

import java.util.List;

/**
 * Field for field the same as TabResponse, yet a separate type; neither converts to the other.
 */
public class TypeListResponse {

    @com.b.a.a.c(a = "status")
    public String status;

    @com.b.a.a.c(a = "data")
    public List<TypeItem> data;

    public static class TypeItem {
        @com.b.a.a.c(a = "typeID")
        public String typeID;
        @com.b.a.a.c(a = "name")
        public String name;

        /**
         * Nulls print as 'null' inside quotes, as in TabResponse.TabItem.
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
