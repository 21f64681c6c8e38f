/*
 * Represents one privilege or a child of one: a code, a display name, an image, an ownership flag
 * and an optional list of children of the same type. Two transient levels are filled in on the
 * client: unlockPlatformLevel by getMergePrivilegeList and minUnlockPlatformLevel by
 * getAllPlatformLevelRight. Java serialization skips both.
 */
package com.veldato.maiduidui.http.model;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class PlatformLevelRightModel {

    private String code; // 对应code码

    private List<PlatformLevelRightModel> data; // 子项列表，例如彩色弹幕、头像挂件
    private String imgUrl; // 特权图片地址
    private int isPossess; // 是否拥有该特权， 1为是

    private String name; // 名称

    private transient int unlockPlatformLevel; // 解锁该特权的对应等级(拥有该特权的等级)
    private transient int minUnlockPlatformLevel; // 解锁该特权的最小等级(拥有该特权的最小等级),比如拥有A特权的有 3 4 5 6.那么值为3
    private long uuid;

    /**
     * 请不要自己直接调用
     */
    public void setMinUnlockPlatformLevel(int minUnlockPlatformLevel) {
        this.minUnlockPlatformLevel = minUnlockPlatformLevel;
    }

    /**
     * 解锁该特权的最小等级(拥有该特权的最小等级)
     */
    public int getMinUnlockPlatformLevel() {
        return minUnlockPlatformLevel;
    }

    public int getUnlockPlatformLevel() {
        return unlockPlatformLevel;
    }

    public void setUnlockPlatformLevel(int unlockPlatformLevel) {
        this.unlockPlatformLevel = unlockPlatformLevel;
    }

    /**
     * For colour_barrage, appends the suffix to the raw name; a null name gives the text null
     * followed by the suffix. Dedup keys use this form.
     */
    public String getName() {
        if ("colour_barrage".equals(code)) {
            return name + "弹幕";
        }
        return name;
    }

    public int getIsPossess() {
        return isPossess;
    }

    public void setIsPossess(int isPossess) {
        this.isPossess = isPossess;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<PlatformLevelRightModel> getData() {
        return data;
    }

    public void setData(List<PlatformLevelRightModel> data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlatformLevelRightModel that = (PlatformLevelRightModel) o;
        return TextUtils.equals(name, that.name) && TextUtils.equals(code, that.code);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new String[]{name, code});
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
