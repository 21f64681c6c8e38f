/*
 * Describes one beauty or filter option for live video: its name, adjustable value, default value,
 * icons as both local drawable resources and remote URLs, and the BeautyType effect it drives. It
 * is Serializable, so it can be passed whole between Android components. toString lists every
 * field for logging.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.R;

import java.io.Serializable;

public class LiveBeautyModel implements Serializable {
    /**
     * Both local icons start as the default beauty drawables and change only through their
     * setters; iconUrl0 and iconUrl1 hold the remote icons for the normal and selected states.
     */
    private int iconResId = R.drawable.live_beauty_default;
    private int iconResIdSelected = R.drawable.live_beauty_default_selected;
    private int uuid;
    private String name;
    private int value;//美颜值
    private int type;
    private String iconUrl0;//普通状态的 icon
    private String iconUrl1;//选中状态的 icon
    private int defaultValue;
    /**
     * 0 allows adjusting and 1 locks the value, so a test for adjustability compares against 0.
     */
    private int isAllowModify;//控制美颜是否可调节 0 可调节 1不可调节
    private BeautyType beautyType;

    public int getDefaultValue() {
        return defaultValue;
    }

    /**
     * This getter and setFilterType read and write beautyType, which toString prints under the
     * beautyType label.
     */
    public BeautyType getFilterType() {
        return beautyType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getIconResIdSelected() {
        return iconResIdSelected;
    }

    public String getIconUrl0() {
        return iconUrl0;
    }

    public String getIconUrl1() {
        return iconUrl1;
    }

    public int getIsAllowModify() {
        return isAllowModify;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getUuid() {
        return uuid;
    }

    public int getValue() {
        return value;
    }

    public void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setFilterType(BeautyType beautyType) {
        this.beautyType = beautyType;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setIconResIdSelected(int iconResIdSelected) {
        this.iconResIdSelected = iconResIdSelected;
    }

    public void setIconUrl0(String iconUrl0) {
        this.iconUrl0 = iconUrl0;
    }

    public void setIconUrl1(String iconUrl1) {
        this.iconUrl1 = iconUrl1;
    }

    public void setIsAllowModify(int isAllowModify) {
        this.isAllowModify = isAllowModify;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "LiveBeautyModel{" +
                "iconResId=" + iconResId +
                ", iconResIdSelected=" + iconResIdSelected +
                ", uuid=" + uuid +
                ", name='" + name + '\'' +
                ", value=" + value +
                ", type=" + type +
                ", iconUrl0='" + iconUrl0 + '\'' +
                ", iconUrl1='" + iconUrl1 + '\'' +
                ", defaultValue=" + defaultValue +
                ", isAllowModify=" + isAllowModify +
                ", beautyType=" + beautyType +
                '}';
    }

    /**
     * Each constant's comment names its facial effect. Java serialization stores enum constants by
     * name, so renaming a constant stops a serialized LiveBeautyModel that holds the old name from
     * being read back.
     */
    public enum BeautyType {
        whitening,//美白
        red,//红润
        bigEyes,//大眼
        reduceFace,//瘦脸
        vFace,//V脸
        shortFace,//短脸
        reduceNose,//小鼻
        lightEyes,//亮眼
        whiteTooth,//白牙
        removeWrinkle,//去皱纹
        removeEyeBags,//去眼袋
        removeDecree,//去法令纹
        hairline,//发际线
        interpupillaryDistance,//瞳距
        canthus,//眼角
        mouthType,//嘴型
        theAlaeOfTheNose,//鼻翼
        nosePosition,//鼻子位置
        lipThickness,//嘴唇厚度
        faceShape,//脸型
        chin,//下巴
        beauty,//美颜
    }
}
