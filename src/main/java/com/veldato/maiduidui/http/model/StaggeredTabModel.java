/*
 * Plain data holder for one tab entry: title, subtitle, an image URL with its width and height, a
 * numeric type, and a module uuid, tab uuid and item uuid. It has no logic, only getters and
 * setters for those fields. The position fields and the StaggeredModel reference have no accessors
 * in this class.
 */
package com.veldato.maiduidui.http.model;

public class StaggeredTabModel {
    private String moduleUuid;
    private long waterfallTabUuid;
    private String title;
    private String subTitle;
    private String imageURL;
    private int height;
    private int width;
    private int type;

    /**
     * Unlike moduleUuid, which is a String, this uuid and waterfallTabUuid are stored as long.
     */
    private long uuid;

    private int itemPosition;
    private int moduleItemPosition;
    private boolean isItemFirstPosition;
    private boolean isItemLastPosition;

    /**
     * Marked transient, so serializers that honor the modifier leave this reference out; it points
     * to a StaggeredModel instead of holding values of its own.
     */
    @Deprecated
    private transient StaggeredModel moduleWaterfallTab;

    public int getHeight() {
        return height;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUuid() {
        return uuid;
    }

    public long getWaterfallTabUuid() {
        return waterfallTabUuid;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setWaterfallTabUuid(long waterfallTabUuid) {
        this.waterfallTabUuid = waterfallTabUuid;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
