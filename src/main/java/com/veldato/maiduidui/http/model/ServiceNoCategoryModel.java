/*
 * Holds one category of service entries: a name, a uuid, a cover image, a module name and uuid,
 * two int positions and a nested list of ServiceNoModel. name and serviceList carry the
 * TransformHKParam annotation. The boolean selected state is false until setSelected is called.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;

import java.util.List;

public class ServiceNoCategoryModel {
    private String coverImage;
    /**
     * itemPosition and moduleItemPosition are plain ints with no range check, and they stay 0
     * until set.
     */
    private int itemPosition;
    private int moduleItemPosition;
    private String moduleName;
    private String moduleUuid;


    @TransformHKParam
    private String name;
    private boolean isSelected;
    @TransformHKParam
    private List<ServiceNoModel> serviceList;
    private String uuid;

    public String getCoverImage() {
        return coverImage;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public int getModuleItemPosition() {
        return moduleItemPosition;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleUuid() {
        return moduleUuid;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list directly, so caller changes affect this object; null if never set.
     */
    public List<ServiceNoModel> getServiceList() {
        return serviceList;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Reads the same field that setSelected writes; the setter name drops the is prefix of the
     * field.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setModuleItemPosition(int moduleItemPosition) {
        this.moduleItemPosition = moduleItemPosition;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleUuid(String moduleUuid) {
        this.moduleUuid = moduleUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setServiceList(List<ServiceNoModel> serviceList) {
        this.serviceList = serviceList;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
