/*
 * Serializable holder for one related video entry: its type, a count, its uuid, title and
 * subtitle, two image values and a list of genre strings. It contains only getters and setters, so
 * any meaning of vodType or num is decided by the code that reads them.
 */
package com.veldato.maiduidui.libs.repository.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RelationVodInfoModel implements Serializable {

    private int vodType;
    private int num;
    private String vodUuid;
    private String title;
    private String subtitle;
    private String downImage;
    private String sideImage;

    /**
     * Gson fills this from the JSON key genre. The field has no initializer, so when that key is
     * absent the list stays null, not empty, and callers must check for null.
     */
    @SerializedName("genre")
    private List<String> genreList;

    public String getDownImage() {
        return downImage;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the returned list
     * show up in this object.
     */
    public List<String> getGenreList() {
        return genreList;
    }

    public int getNum() {
        return num;
    }

    public String getSideImage() {
        return sideImage;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getVodType() {
        return vodType;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setDownImage(String downImage) {
        this.downImage = downImage;
    }

    public void setGenreList(List<String> genreList) {
        this.genreList = genreList;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSideImage(String sideImage) {
        this.sideImage = sideImage;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
