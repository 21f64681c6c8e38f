/*
 * Carries one analytics event, with category, action, label, value, tab id and two sequence
 * numbers, between Android components as a Parcelable. The writer and the Parcel constructor move
 * the seven fields in the same order, and CREATOR uses that constructor to rebuild instances.
 */
package com.veldato.maiduidui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DotModel implements Parcelable {
    private String category;
    private String action;
    private String label;
    private String value;
    private String tabId;
    private int seq;
    private int moduleSeq;

    /**
     * Android looks up this static field by name to unparcel DotModel instances.
     */
    public static final Creator<DotModel> CREATOR = new Creator<DotModel>() {
        @Override
        public DotModel createFromParcel(Parcel in) {
            return new DotModel(in);
        }

        @Override
        public DotModel[] newArray(int size) {
            return new DotModel[size];
        }
    };

    public DotModel() {
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is category, action, label, value, tabId, seq, moduleSeq; adding or reordering a
     * field requires the same change in the Parcel constructor, or values shift into the wrong
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(action);
        dest.writeString(label);
        dest.writeString(value);
        dest.writeString(tabId);
        dest.writeInt(seq);
        dest.writeInt(moduleSeq);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; null strings written by writeString come
     * back as null.
     */
    public DotModel(Parcel in) {
        category = in.readString();
        action = in.readString();
        label = in.readString();
        value = in.readString();
        tabId = in.readString();
        seq = in.readInt();
        moduleSeq = in.readInt();
    }

    public String getAction() {
        return action;
    }

    public String getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    public int getModuleSeq() {
        return moduleSeq;
    }

    public int getSeq() {
        return seq;
    }

    public String getTabId() {
        return tabId;
    }

    public String getValue() {
        return value;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setModuleSeq(int moduleSeq) {
        this.moduleSeq = moduleSeq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
