/*
 * Describes one selectable bitrate: a type level, a list index, a video size, VIP flags, local and
 * selected markers, display titles and a three-state switch-disable flag. The constructor is
 * private, so other code gets instances from createNone or by deserialization, where Gson fills
 * title from the key rateName. initRateSetting can later overwrite both titles, and getSmallTitle
 * chooses which one to show. compareTo orders by type with the highest first, and toBitrateDigitP
 * turns the type into a resolution label.
 */
package com.veldato.maiduidui.videoplayer.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.libs.repository.model.RateSettingModel;

import java.io.Serializable;

public class MddBitrateModel implements Comparable<MddBitrateModel>, Serializable {
    private int index;
    private long videoSize;
    private boolean isLocalBitrate;
    private boolean isSelected;
    /**
     * Kept as an int, not a boolean; this class checks no range on it.
     */
    private int isVipBitrate;
    private int isYearVipBitrate;
    /**
     * Serialized under the JSON key rateName, not title, so renaming the field is harmless but
     * changing this key breaks parsing.
     */
    @SerializedName("rateName")
    private String title = "默认";
    /**
     * Null until set; getSmallTitle skips it when it is null or empty.
     */
    private String smallTitle = null;
    private int useType = 0;

    // null未设置，true禁用，false未禁用
    private Boolean disableMddSwitchBitrate = null;
    /**
     * Ordering key for compareTo and the selector in toBitrateDigitP; defaults to 0.
     */
    private int type;

    private MddBitrateModel() {}

    /**
     * 显示标题，优先smallTitle，其次title
     */
    public String getSmallTitle() {
        // TextUtils.isEmpty treats both null and "" as empty, so an empty smallTitle falls through
        // to title, and if both are empty the result is "默认".
        if (!TextUtils.isEmpty(smallTitle)) {
            return smallTitle;
        }
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return "默认";
    }

    /**
     * A null model leaves both titles untouched; otherwise both are replaced by whatever the model
     * returns, even null, and getSmallTitle then falls back past it.
     */
    public void initRateSetting(RateSettingModel rateSettingModel) {
        if (rateSettingModel == null) {
            return;
        }
        title = rateSettingModel.getRateName();
        smallTitle = rateSettingModel.getRateTitle();
    }

    @Override
    public int compareTo(MddBitrateModel o) {
        // Descending by type: with this.type 1 and o.type 3 the result is 2, so this sorts after o
        // and a sorted list starts with the highest type.
        return o.type - this.type;
    }

    /**
     * The instance keeps every default: type 0, index 0, title "默认", smallTitle null, all flags
     * false and switch-disable unset.
     */
    public static MddBitrateModel createNone() {
        return new MddBitrateModel();
    }

    public static final int TYPE_NO_LOGIN = 0; //未登录状态
    public static final int TYPE_DEF = 1; //普通
    public static final int TYPE_VIP = 2; //vip
    public static final int TYPE_YEAR_VIP = 3; //年费vip

    /**
     * Negative inputs collapse to "-1": -5 gives "-1", while 2 gives "2".
     */
    public static String getLogBitrateType(int bitrateType) {
        if (bitrateType > -1) {
            return String.valueOf(bitrateType);
        }
        return String.valueOf(-1);
    }

    /**
     * Returns the flag to the unset state, which isDisableMddSwitchBitrate reads as false.
     */
    public void clearDisableMddSwitchBitrate() {
        this.disableMddSwitchBitrate = null;
    }

    public int getIndex() {
        return index;
    }

    public int getIsVipBitrate() {
        return isVipBitrate;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public int getIsYearVipBitrate() {
        return isYearVipBitrate;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUseType() {
        return useType;
    }

    public boolean isDisableMddSwitchBitrate() {
        // Unset (null) reads as false, so only an explicit setDisableMddSwitchBitrate(true) makes
        // this true.
        return disableMddSwitchBitrate != null && disableMddSwitchBitrate;
    }

    public boolean isLocalBitrate() {
        return isLocalBitrate;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDisableMddSwitchBitrate(boolean disableMddSwitchBitrate) {
        this.disableMddSwitchBitrate = disableMddSwitchBitrate;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsLocalBitrate(boolean isLocalBitrate) {
        this.isLocalBitrate = isLocalBitrate;
    }

    public void setIsVipBitrate(int isVipBitrate) {
        this.isVipBitrate = isVipBitrate;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setIsYearVipBitrate(int isYearVipBitrate) {
        this.isYearVipBitrate = isYearVipBitrate;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSmallTitle(String smallTitle) {
        this.smallTitle = smallTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    /**
     * Both CN methods return the raw title with no fallback, so they can return null where
     * getSmallTitle would not.
     */
    public String toBitrateCN() {
        return title;
    }

    public String toBitrateCN2() {
        return title;
    }

    public String toBitrateDigitP() {
        // Maps type to a label, e.g. 2 gives "720P"; -1 and any value outside 0 to 6 give "P".
        if (type == -1) {
            return "P";
        } else if (type == 0) {
            return "240P";
        } else if (type == 1) {
            return "480P";
        } else if (type == 2) {
            return "720P";
        } else if (type == 3) {
            return "1080P";
        } else if (type == 4) {
            return "blue";
        } else if (type == 5) {
            return "four";
        } else if (type == 6) {
            return "fourPlus";
        }
        return "P";
    }

    public String toLogString() {
        // Prints the raw smallTitle field, so an unset one shows as "null" here.
        return String.format("[%s-%s,type=%s,index=%s]", smallTitle, title, type, index);
    }

    @Override
    public String toString() {
        // Leaves out isYearVipBitrate and the switch-disable flag.
        return "MddBitrateModel{" +
                "type=" + type +
                ", index=" + index +
                ", videoSize=" + videoSize +
                ", title='" + title + '\'' +
                ", smallTitle='" + smallTitle + '\'' +
                ", isSelected=" + isSelected +
                ", isLocalBitrate=" + isLocalBitrate +
                ", isVipBitrate=" + isVipBitrate +
                ", useType=" + useType +
                '}';
    }
}
