/*
 * Gson model of a picture-gallery response that can also travel through an Android Parcel, for
 * example as an Intent extra. Gson fills status and a DataBean holding paging totals and a list of
 * NewsDataBean entries, each with an id, title, author, logo, a count and image strings. Each of
 * the three classes writes its fields in writeToParcel and reads them back in its Parcel
 * constructor in the same order. Nested Parcelables are rebuilt through their own CREATOR.
 */
package com.garvinex.com.ruiyinews.model.netentity;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集数据解析
 */
public class MainPictureItem implements Parcelable {

    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public DataBean data;

    @Override
    public String toString() {
        return "MainPictureItem{" +
                "status='" + status + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor, and the nested classes return 0 for the
     * same reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // status is written first and data second, and the Parcel constructor must read them in
        // this exact order because a Parcel stores no field names.
        dest.writeString(this.status);
        // writeParcelable records the class name before the fields, so a null data is read back as
        // null.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Declared because adding the Parcel constructor removes Java's implicit no-arg constructor,
     * which callers and Gson use to create instances.
     */
    public MainPictureItem() {
    }

    protected MainPictureItem(Parcel in) {
        this.status = in.readString();
        // The class loader lets Android resolve DataBean from the class name stored in the parcel.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild single instances and arrays, so
     * renaming it breaks unparcelling.
     */
    public static final Creator<MainPictureItem> CREATOR = new Creator<MainPictureItem>() {
        @Override
        public MainPictureItem createFromParcel(Parcel source) {
            return new MainPictureItem(source);
        }

        @Override
        public MainPictureItem[] newArray(int size) {
            return new MainPictureItem[size];
        }
    };

    public static class DataBean implements Parcelable {
        /**
         * totalCount is kept as a string while totalPages is an int, and Gson fills each from the
         * JSON key of the same name.
         */
        @SerializedName("totalCount")
        public String totalCount;
        @SerializedName("totalPages")
        public int totalPages;

        @SerializedName("newsData")
        public List<NewsDataBean> newsData;

        @Override
        public String toString() {
            return "DataBean{" +
                    "totalCount='" + totalCount + '\'' +
                    ", totalPages=" + totalPages +
                    ", newsData=" + newsData +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here, totalCount then totalPages then newsData, must match the
            // DataBean(Parcel) constructor.
            dest.writeString(this.totalCount);
            dest.writeInt(this.totalPages);
            // writeList stores each element with a type tag, so NewsDataBean items are written as
            // Parcelables, and a null list is written as length -1.
            dest.writeList(this.newsData);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.totalCount = in.readString();
            this.totalPages = in.readInt();
            // A fresh list is created before readList, so a newsData written as null comes back as
            // an empty list, not null.
            this.newsData = new ArrayList<NewsDataBean>();
            in.readList(this.newsData, NewsDataBean.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public static class NewsDataBean implements Parcelable {
            @SerializedName("imgID")
            public String imgID;
            @SerializedName("title")
            public String title;
            @SerializedName("author")
            public String author;
            @SerializedName("logo")
            public String logo;
            @SerializedName("num")
            public int num;
            @SerializedName("imgList")
            public List<String> imgList;

            @Override
            public String toString() {
                return "NewsDataBean{" +
                        "imgID='" + imgID + '\'' +
                        ", title='" + title + '\'' +
                        ", author='" + author + '\'' +
                        ", logo='" + logo + '\'' +
                        ", num=" + num +
                        ", imgList=" + imgList +
                        '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.imgID);
                dest.writeString(this.title);
                dest.writeString(this.author);
                dest.writeString(this.logo);
                dest.writeInt(this.num);
                // writeStringList marks a null list with length -1 and createStringArrayList turns
                // that back into null, so imgList keeps the difference between null and empty.
                dest.writeStringList(this.imgList);
            }

            public NewsDataBean() {
            }

            protected NewsDataBean(Parcel in) {
                this.imgID = in.readString();
                this.title = in.readString();
                this.author = in.readString();
                this.logo = in.readString();
                this.num = in.readInt();
                this.imgList = in.createStringArrayList();
            }

            public static final Creator<NewsDataBean> CREATOR = new Creator<NewsDataBean>() {
                @Override
                public NewsDataBean createFromParcel(Parcel source) {
                    return new NewsDataBean(source);
                }

                @Override
                public NewsDataBean[] newArray(int size) {
                    return new NewsDataBean[size];
                }
            };
        }
    }
}
