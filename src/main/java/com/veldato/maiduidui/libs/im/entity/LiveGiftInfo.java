/*
 * Describes one gift: its id, name, image links, type, count, star value and a send tag. Two
 * methods add logic on top of plain fields: canLoadSVGA tests the animation image's extension, and
 * getGiftName fills in a default name the first time it finds none.
 */
package com.veldato.maiduidui.libs.im.entity;

import android.text.TextUtils;

public class LiveGiftInfo {

    private String uuid;
    private String giftName;
    private String previewImage;
    private String gifImage;
    private String specialImage;
    private int giftType;
    private int num;
    private int starValue = 0;
    /**
     * Null by default; ChatMsgEntity.isDoubleSendGift returns true only when this is non-empty.
     */
    private String sendTag = null;

    /**
     * The check needs a non-empty path and is case-sensitive: "a.svga" gives true, while "a.SVGA",
     * "a.gif", null and "" give false, the last two without calling endsWith.
     */
    public boolean canLoadSVGA() {
        if (TextUtils.isEmpty(gifImage)) {
            return false;
        }

        return gifImage.endsWith(".svga");
    }

    public String getGiftName() {
        // A null or empty name is replaced by a fixed default and written back to the field, so
        // later reads and toString show the default too.
        if (TextUtils.isEmpty(giftName)) {
            giftName = "礼物";
        }

        return giftName;
    }

    public String getGifImage() {
        return gifImage;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getNum() {
        return num;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public String getSendTag() {
        return sendTag;
    }

    public String getSpecialImage() {
        return specialImage;
    }

    public int getStarValue() {
        return starValue;
    }

    public String getUuid() {
        return uuid;
    }

    public void setGifImage(String gifImage) {
        this.gifImage = gifImage;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public void setSendTag(String sendTag) {
        this.sendTag = sendTag;
    }

    public void setSpecialImage(String specialImage) {
        this.specialImage = specialImage;
    }

    public void setStarValue(int starValue) {
        this.starValue = starValue;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Reads fields directly, so giftName prints as null unless getGiftName or setGiftName
        // filled it; sendTag is not included.
        return "LiveGiftInfo{" +
                "uuid='" + uuid + '\'' +
                ", giftName='" + giftName + '\'' +
                ", previewImage='" + previewImage + '\'' +
                ", gifImage='" + gifImage + '\'' +
                ", specialImage='" + specialImage + '\'' +
                ", giftType=" + giftType +
                ", num=" + num +
                ", starValue=" + starValue +
                '}';
    }
}
