/*
 * Gathers a service's detail data: type, VOD uuid, introduction, an image total, and lists of
 * articles, dramas, stars, variety items, name/value pairs and images. Five list getters replace a
 * null field with a stored empty ArrayList, so callers can iterate or add without a null check.
 * getDramaInfoBeanList does not do this and may return null. imageTotal is stored on its own and
 * is not derived from imageList. Three nested beans hold star, name/value and image entries.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.ArticleModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetServiceDataModel {

    private int serviceType;
    private String vodUuid;
    private String introduction;
    private int imageTotal;
    private List<ArticleModel> articleList;
    private List<VideoContentModel> dramaList;
    private List<StarBean> starList;
    private List<VideoContentModel> varietyList;
    private List<NameBean> dramaInfoBeanList;
    private List<ImageBean> imageList;

    /**
     * Creates the list once and keeps it, so items added to the returned list stay in this model.
     * getDramaList, getImageList, getStarList and getVarietyList follow the same pattern.
     */
    public List<ArticleModel> getArticleList() {
        if (articleList == null) {
            articleList = new ArrayList<>();
        }
        return articleList;
    }

    public List<VideoContentModel> getDramaList() {
        if (dramaList == null) {
            dramaList = new ArrayList<>();
        }
        return dramaList;
    }

    public List<ImageBean> getImageList() {
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        return imageList;
    }

    public List<StarBean> getStarList() {
        if (starList == null) {
            starList = new ArrayList<>();
        }
        return starList;
    }

    public List<VideoContentModel> getVarietyList() {
        if (varietyList == null) {
            varietyList = new ArrayList<>();
        }
        return varietyList;
    }

    /**
     * Unlike the other list getters, this returns the field as is, so a missing value comes back
     * null.
     */
    public List<NameBean> getDramaInfoBeanList() {
        return dramaInfoBeanList;
    }

    /**
     * A separate stored count, not computed from getImageList().size(), so the two can differ.
     */
    public int getImageTotal() {
        return imageTotal;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    /**
     * Setting null is allowed here and in the other list setters. The matching lazy getter then
     * hands out a fresh empty list on its next read.
     */
    public void setArticleList(List<ArticleModel> articleList) {
        this.articleList = articleList;
    }

    public void setDramaInfoBeanList(List<NameBean> dramaInfoBeanList) {
        this.dramaInfoBeanList = dramaInfoBeanList;
    }

    public void setDramaList(List<VideoContentModel> dramaList) {
        this.dramaList = dramaList;
    }

    public void setImageList(List<ImageBean> imageList) {
        this.imageList = imageList;
    }

    public void setImageTotal(int imageTotal) {
        this.imageTotal = imageTotal;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setStarList(List<StarBean> starList) {
        this.starList = starList;
    }

    public void setVarietyList(List<VideoContentModel> varietyList) {
        this.varietyList = varietyList;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    /**
     * Star entry: uuid, name, service uuid, int star type, avatar URL and role name, all stored
     * without checks.
     */
    public static class StarBean {

        private String starUuid;
        private String name;
        private String serviceUuid;
        private int starType;
        private String headimgurl;
        private String roleName;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getName() {
            return name;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getServiceUuid() {
            return serviceUuid;
        }

        public int getStarType() {
            return starType;
        }

        public String getStarUuid() {
            return starUuid;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setServiceUuid(String serviceUuid) {
            this.serviceUuid = serviceUuid;
        }

        public void setStarType(int starType) {
            this.starType = starType;
        }

        public void setStarUuid(String starUuid) {
            this.starUuid = starUuid;
        }
    }

    /**
     * Implements Serializable and exposes public fields next to its accessors, so values can be
     * read or written either way.
     */
    public static class NameBean implements Serializable {

        public String name;
        public String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Image entry: width and height are ints that read 0 when absent, plus the image URL.
     */
    public static class ImageBean {

        private int width;
        private int height;
        private String imageUrl;

        public int getHeight() {
            return height;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
