/*
 * Describes one gift as offered in a live room: identity, images, price, stock, star value, kind
 * codes and a validity window. It only stores values; the meaning of each code comes from the
 * field comments, and no method here checks them.
 */
package com.veldato.maiduidui.http.model;

public class LiveGiftInfo {
    private String uuid;
    private String name;
    private String specialImage;//礼物特效资源
    private String previewImage;//礼物展示图
    private String gifImage;//礼物展示GIF图
    private int price;//礼物价格
    /**
     * -1 stands for unlimited, so a sold-out test must treat -1 apart from 0 and from positive
     * counts.
     */
    private int stock;//无限库存：-1 其他为具体数量
    private int starValue;//星值
    /**
     * Blind boxes are marked in two fields, 2 here and 8 in giftType, so code that detects them
     * must know which field it reads.
     */
    private int isEven;//1表示多送2次，100表示多送5次，0表示普通礼物，2表示盲盒
    private int giftType;//1普通礼物2定制礼物3幸运礼物 4守护礼物 5计时礼物 6抽奖礼物 8盲盒礼物
    private int isLimited;
    private int isPermanent;//是否永久有效
    /**
     * Both validity bounds are kept as text and never parsed here, so any time comparison needs
     * the caller to parse them.
     */
    private String validStartTime;
    private String validEndTime;
    private String giftCode;//礼物编号 对应本地资源 ID
    /**
     * Differs from name: name belongs to this gift, while giftName is the shared name that message
     * text keeps when one type-3 download yields several gifts with different names.
     */
    private String giftName;//全局礼物名称,下载类型为3礼物后产生多个礼物且名称不同，消息中的提示沿用全局礼物名称


    public String getGifImage() {
        return gifImage;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getIsEven() {
        return isEven;
    }

    public int getIsLimited() {
        return isLimited;
    }

    public int getIsPermanent() {
        return isPermanent;
    }

    public String getName() {
        return name;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public int getPrice() {
        return price;
    }

    public String getSpecialImage() {
        return specialImage;
    }

    public int getStarValue() {
        return starValue;
    }

    public int getStock() {
        return stock;
    }

    public String getUuid() {
        return uuid;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public void setGifImage(String gifImage) {
        this.gifImage = gifImage;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setIsEven(int isEven) {
        this.isEven = isEven;
    }

    public void setIsLimited(int isLimited) {
        this.isLimited = isLimited;
    }

    public void setIsPermanent(int isPermanent) {
        this.isPermanent = isPermanent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSpecialImage(String specialImage) {
        this.specialImage = specialImage;
    }

    public void setStarValue(int starValue) {
        this.starValue = starValue;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }
}
