/*
 * Realm model for a saved picture set whose fields mirror MainPictureItem.DataBean.NewsDataBean
 * one for one, except that imgList holds PictureImage objects instead of strings.
 */
package com.garvinex.com.ruiyinews.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

// Getters and setters for the record's fields.
public class PictureRecord extends RealmObject
        implements Serializable {

    /**
     * PictureStore matches records on imgID and sorts them by it.
     */
    public String imgID;
    public String title;
    public String author;
    public String logo;
    public int num;
    /**
     * A list of linked PictureImage objects, each wrapping one image string, which is null on a
     * new record until setImgList runs.
     */
    public RealmList<PictureImage> imgList;

    public String getImgID() {
        return imgID;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setImgList(RealmList<PictureImage> imgList) {
        this.imgList = imgList;
    }

    public void setImgID(String imgID) {
        this.imgID = imgID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getNum() {
        return num;
    }

    public RealmList<PictureImage> getImgList(){
        return imgList;
    }
}
