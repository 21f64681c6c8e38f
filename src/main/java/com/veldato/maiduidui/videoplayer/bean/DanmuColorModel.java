/*
 * Models one danmu color option: its color strings, order, level, and flags for default, owned and
 * VIP. The color getters parse hex strings with a white fallback, so a malformed entry never
 * throws to the caller. For a VIP option, ownership is read from two integer flags in LegacySpUtil
 * storage instead of isPossess. Every VIP option also shares one storage key.
 */
package com.veldato.maiduidui.videoplayer.bean;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.List;

import app.util5.LegacySpUtil;

public class DanmuColorModel {

    /**
     * Marked transient so it stays out of serialized form; it is the fallback for a missing list
     * and for unparsable colors.
     */
    private final transient String DEFAULT_COLOR = "#FFFFFF";

    private List<String> colorList;
    private int isDefault;
    private int isPossess;
    private int isVip;
    private int level;
    private String name;
    private int seq;
    private long uuid;

    /**
     * Always returns at least two colors, so a gradient can be built from a single color: a null
     * or empty list gives white twice, ["#FF0000"] gives red twice, and three strings give three
     * entries, with any bad one replaced by white.
     */
    public int[] getColorIntArray() {
        int colorDef = Color.parseColor(DEFAULT_COLOR);
        if (null == colorList || colorList.size() < 1) {
            return new int[]{colorDef, colorDef};
        } else if (colorList.size() < 2) {
            int colorInt;
            try {
                colorInt = Color.parseColor(colorList.get(0));
            } catch (Exception e) {
                colorInt = colorDef;
            }
            return new int[]{colorInt, colorInt};
        }

        int[] list = new int[colorList.size()];
        for (int i = 0; i < colorList.size(); i++) {
            try {
                list[i] = Color.parseColor(colorList.get(i));
            } catch (Exception e) {
                list[i] = colorDef;
            }
        }
        return list;
    }

    /**
     * 获取权限
     */
    public int getIsPossess() {
        // For a VIP option, either the IS_EXPERIENCE flag or the VOD_VIP flag set to 1 grants it;
        // otherwise the result is 0, whatever isPossess holds.
        if (isVip == 1) {
            if (isVipExperience()) {
                return 1;
            } else if (isVodVipUser()){
                return 1;
            }
            return 0;
        }
        return isPossess;
    }

    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    /**
     * sp存储的唯一键
     */
    public String getSpKey() {
        // Every VIP option maps to the single key VIP, while other options use their uuid in
        // decimal, so uuid 12 gives "12".
        if (isVip == 1) {
            return "VIP";
        } else {
            return String.valueOf(uuid);
        }
    }

    /**
     * Returns the first string as stored, without validating it; getStartColorInt does the parsing
     * and falls back to white.
     */
    public String getStartColor() {
        return null != colorList && colorList.size() > 0 ? colorList.get(0) : DEFAULT_COLOR;
    }

    public int getStartColorInt() {
        int color;
        try {
            color = Color.parseColor(getStartColor());
        } catch (Exception e) {
            color = Color.parseColor(DEFAULT_COLOR);
        }
        return color;
    }
    public List<String> getColorList() {
        return colorList;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getLevel() {
        return level;
    }

    public int getSeq() {
        return seq;
    }

    public long getUuid() {
        return uuid;
    }

    public boolean isGradient() {
        return colorList != null && colorList.size() > 1;
    }

    public boolean isVipExperience() {
        int isVipExperience = LegacySpUtil.getInt("IS_EXPERIENCE", 0);
        return isVipExperience == 1;
    }

    public boolean isVodVipUser() {
        int isVipExperience = LegacySpUtil.getInt("VOD_VIP", 0);
        return isVipExperience == 1;
    }

    public void setColorList(List<String> colorList) {
        this.colorList = colorList;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsPossess(int isPossess) {
        this.isPossess = isPossess;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

}
