/*
 * Plain data holder for one subject category: uuid, Chinese and English titles, a cover image, and
 * the position of the item within its list and nested sub-list together with the owning module's
 * uuid. It has no logic beyond getters and setters.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;

public class SubjectCategoryModel {
    private String uuid;
    /**
     * Only title carries TransformHKParam; enTitle and the other fields do not.
     */
    @TransformHKParam
    private String title;
    private String enTitle;
    private String coverImage;

    private int itemPosition; //位置索引
    private int moduleItemPosition; //内嵌子列表位置索引
    /**
     * Stored with the two position indexes above, so an item can be placed by module and by
     * position within it.
     */
    private String moduleUuid;

    public String getCoverImage() {
        return coverImage;
    }

    public String getEnTitle() {
        return enTitle;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public int getModuleItemPosition() {
        return moduleItemPosition;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setEnTitle(String enTitle) {
        this.enTitle = enTitle;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setModuleItemPosition(int moduleItemPosition) {
        this.moduleItemPosition = moduleItemPosition;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
