/*
 * Describes one VOD list item: ids, name, cover image, comment count, int flags for hot, selected
 * and top, a VOD type and a layout type. Objects come from create, which parses a map, or from a
 * constructor followed by setters.
 */
package com.veldato.maiduidui.http.model;

import java.util.Map;

import app.util5.JsonUtils2;

import org.json.JSONObject;

public class VodModel {
    private int commentNum;
    private String coverImage;
    private int isHot;
    private int isSelected;
    private int isTop;
    /**
     * The no-arg constructor sets this to -1 rather than the int default of 0, so an item whose
     * layout was never set reads -1 and not layout 0.
     */
    private int layoutType;
    private String name;
    private String serviceNumName;
    private String uuid;
    private int vodType;
    private String vodUuid;

    public VodModel() {
        this.layoutType = -1;
    }

    /**
     * Wraps the map in an org.json JSONObject, turns that into JSON text and parses the text with
     * JsonUtils2.fromJson3. The map's keys and values therefore go through a JSON round trip
     * instead of being copied field by field.
     */
    public static VodModel create(Map map) {
        return JsonUtils2.fromJson3(VodModel.class, new JSONObject(map).toString());
    }

    /**
     * Sets only layoutType; every other field keeps its Java default, which is null for strings
     * and 0 for ints.
     */
    public VodModel(int layoutType) {
        this.layoutType = layoutType;
    }

    public int getCommentNum() {
        return this.commentNum;
    }

    public String getCoverImage() {
        return this.coverImage;
    }

    public int getIsHot() {
        return this.isHot;
    }

    public int getIsSelected() {
        return this.isSelected;
    }

    public int getIsTop() {
        return this.isTop;
    }

    public int getLayoutType() {
        return this.layoutType;
    }

    public String getName() {
        return this.name;
    }

    public String getServiceNumName() {
        return this.serviceNumName;
    }

    public String getUuid() {
        return this.uuid;
    }

    public int getVodType() {
        return this.vodType;
    }

    public String getVodUuid() {
        return this.vodUuid;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServiceNumName(String serviceNumName) {
        this.serviceNumName = serviceNumName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
