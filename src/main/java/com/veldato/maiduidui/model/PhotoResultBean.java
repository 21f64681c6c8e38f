/*
 * Mutable holder pairing a list of Photo objects with three identifier strings and an
 * original-picture flag, with no validation in any setter.
 */
package com.veldato.maiduidui.model;

import java.util.ArrayList;

public class PhotoResultBean {
    private boolean isOriginalPicture;
    private ArrayList<Photo> photoLists;
    private String uuid;
    private String uuidName;
    private String uuidType;

    public ArrayList<Photo> getPhotoLists() {
        return this.photoLists;
    }

    public String getUuid() {
        return this.uuid;
    }

    public String getUuidName() {
        return this.uuidName;
    }

    public String getUuidType() {
        return this.uuidType;
    }

    public boolean isOriginalPicture() {
        return this.isOriginalPicture;
    }

    public void setOriginalPicture(boolean isOriginalPicture) {
        this.isOriginalPicture = isOriginalPicture;
    }

    /**
     * Keeps the caller's list reference itself, so edits made later through that list or through
     * getPhotoLists show up in this bean.
     */
    public void setPhotoLists(ArrayList<Photo> photoLists) {
        this.photoLists = photoLists;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUuidName(String uuidName) {
        this.uuidName = uuidName;
    }

    public void setUuidType(String uuidType) {
        this.uuidType = uuidType;
    }
}
