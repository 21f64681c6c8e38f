/*
 * Holds the extra overlay data for a vod resource: two corner number strings and a start–end
 * location range, plus the vod and saction uuids it belongs to. isEmpty decides from the range and
 * the two strings whether the extension holds anything usable. The two uuid fields are transient,
 * so serializing the object keeps only the numbers and the range, and the uuids must be set again
 * afterwards.
 */
package com.veldato.maiduidui.libs.repository.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * vod资源的扩展模型
 */
public class VodExtendModel implements Serializable {
    /**
     * vod uuid
     */
    private transient String vodUuid;

    /**
     * saction uuid。
     */
    private transient String sactionUuid;

    /**
     * 右上角数字。
     */
    private String upperRightNumber;

    /**
     * 右下角数字。
     */
    private String lowerRightNumber;

    /**
     * 位置-开始。
     */
    private int locationStart;

    /**
     * 位置-结束。
     */
    private int locationEnd;

    /**
     * 位置区间无效或右上角、右下角数字均为空时视为空
     */
    public boolean isEmpty() {
        // A range with both ends at zero or below counts as unset. For example, start 0 and end 0
        // returns true here.
        if (locationStart <= 0 && locationEnd <= 0) {
            return true;
        }
        // A reversed or zero-width range is also empty: start 10 with end 5, or start 5 with end
        // 5, returns true.
        if (locationEnd <= locationStart) {
            return true;
        }
        // TextUtils.isEmpty is true for null or "", so the range passes only when at least one
        // corner string has text. For example, start 3, end 8 and upper "12" returns false.
        if (TextUtils.isEmpty(upperRightNumber) && TextUtils.isEmpty(lowerRightNumber)) {
            return true;
        }
        return false;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    public String getSactionUuid() {
        return sactionUuid;
    }

    public void setSactionUuid(String sactionUuid) {
        this.sactionUuid = sactionUuid;
    }

    public String getUpperRightNumber() {
        return upperRightNumber;
    }

    public void setUpperRightNumber(String upperRightNumber) {
        this.upperRightNumber = upperRightNumber;
    }

    public String getLowerRightNumber() {
        return lowerRightNumber;
    }

    public void setLowerRightNumber(String lowerRightNumber) {
        this.lowerRightNumber = lowerRightNumber;
    }

    public int getLocationStart() {
        return locationStart;
    }

    public void setLocationStart(int locationStart) {
        this.locationStart = locationStart;
    }

    public int getLocationEnd() {
        return locationEnd;
    }

    public void setLocationEnd(int locationEnd) {
        this.locationEnd = locationEnd;
    }
}
