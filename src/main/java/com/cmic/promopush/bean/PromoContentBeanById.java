/*
 * Holds one promo slot parsed from a JSON object, keeping the raw JSON text alongside the
 * extracted fields. The constructor reads every field except extField with optString, so missing
 * keys become empty strings. extField stays null until setExtField is called. isImageWindow and
 * isVideoWindow classify the item from adPosType and creativeType, and isDataInvalid uses them to
 * reject items whose media address is missing or is not an .mp4.
 */
package com.cmic.promopush.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 单个广告位数据
 *
 */
public class PromoContentBeanById implements Serializable {
    public static final String IMAGE ="1";
    public static final String IMAGE_TEXT ="4";
    private String jsonString;
    private String actId;
    private String contactId;
    /**扩展字段*/
    private String extField;
    /**
     * adPosType and creativeType are compared as strings. isImageWindow treats "4" with "1" as an
     * image pop-up, and isVideoWindow treats "4" with "2" as a video pop-up.
     */
    private String adPosType;
    private String creativeType;
    /***跳转链接*/
    private String goUrl;
    /***图片，视频链接*/
    private String adUrl;
    /***提示语*/
    private String notifyTitle;
    /***提示语*/
    private String notifyText;
    /**可点击区域类型;0-全区域;1-部分区域*/
    private String hotAreaType;
    /**可点击区域宽度*/
    private String hotAreaWidth;
    /*可点击区域高度*/
    private String hotAreaHeight;
    /*可点击区域起始坐标x*/
    private String hotAreaX;
    /**可点击区域起始坐标y*/
    private String hotAreaY;

    /**图片创意*/
    public static final String BANNER="1";
    /**视频创意*/
    public static final String VIDEO="2";
    /**文字创意*/
    public static final String TEXT="3";
    /**开屏广告*/
    public static final String OPENSCREEN="3";
    /**信息流广告*/
    public static final String INFOFLOW="2";
    /**插屏广告*/
    public static final String INSERTSCREEN="4";
    /**系统通知栏广告*/
    public static final String NOTIFICATION="5";
    /**全部区域*/
    public static final String HOT_AREA_ALL="0";
    /**部分区域*/
    public static final String HOT_AREA_PART="1";

    /**
     * Values are read as strings, so a numeric JSON value such as 300 is stored as "300". The
     * one-argument optString used for actId also gives "" when the key is missing.
     */
    public PromoContentBeanById(JSONObject itemObj) {
        jsonString = itemObj.toString();
        actId = itemObj.optString("actId");
        goUrl = itemObj.optString("goUrl", "");
        adUrl = itemObj.optString("adUrl", "");
        contactId = itemObj.optString("contactId", "");
        adPosType = itemObj.optString("adPosType", "");
        creativeType = itemObj.optString("creativeType", "");
        notifyText = itemObj.optString("notifyText", "");
        notifyTitle = itemObj.optString("notifyTitle", "");
        hotAreaType=itemObj.optString("hotAreaType", "");
        hotAreaWidth=itemObj.optString("hotAreaWidth", "");
        hotAreaHeight=itemObj.optString("hotAreaHeight", "");
        hotAreaX=itemObj.optString("hotAreaX", "");
        hotAreaY=itemObj.optString("hotAreaY", "");
    }

    public String getActId() {
        return actId;
    }

    public String getAdPosType() {
        return adPosType;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getContactId() {
        return contactId;
    }

    public String getCreativeType() {
        return creativeType;
    }

    public String getExtField() {
        return extField;
    }

    public String getGoUrl() {
        return goUrl;
    }

    public String getHotAreaHeight() {
        return hotAreaHeight;
    }

    public String getHotAreaType() {
        return hotAreaType;
    }

    public String getHotAreaWidth() {
        return hotAreaWidth;
    }

    public String getHotAreaX() {
        return hotAreaX;
    }

    public String getHotAreaY() {
        return hotAreaY;
    }

    public String getJsonString() {
        return jsonString;
    }

    public String getNotifyText() {
        return notifyText;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    /**
     * 后台给的数据是否缺图片地址或视频地址
     */
    public boolean isDataInvalid(){
        // An image pop-up with an empty adUrl is invalid. A video pop-up is invalid unless adUrl
        // contains ".mp4" anywhere, so "a.mp4?x=1" passes and "a.mov" fails. Items with any other
        // adPosType and creativeType pair are never invalid here.
        return (isImageWindow()&&TextUtils.isEmpty(getAdUrl()))||(isVideoWindow()&&!adUrl.contains(".mp4"));
    }

    /**
     * 是否图片弹窗
     */
    public boolean isImageWindow() {
        // Calls equals on the fields, so a null adPosType or creativeType set through the setters
        // throws; the constructor never leaves them null.
        return adPosType.equals("4")&&creativeType.equals("1");
    }


    public boolean isVideoWindow() {
        return adPosType.equals("4")&&creativeType.equals("2");
    }


    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setAdPosType(String adPosType) {
        this.adPosType = adPosType;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setCreativeType(String creativeType) {
        this.creativeType = creativeType;
    }

    public void setExtField(String extField) {
        this.extField = extField;
    }

    public void setGoUrl(String goUrl) {
        this.goUrl = goUrl;
    }

    public void setHotAreaHeight(String hotAreaHeight) {
        this.hotAreaHeight = hotAreaHeight;
    }

    public void setHotAreaType(String hotAreaType) {
        this.hotAreaType = hotAreaType;
    }

    public void setHotAreaWidth(String hotAreaWidth) {
        this.hotAreaWidth = hotAreaWidth;
    }

    public void setHotAreaX(String hotAreaX) {
        this.hotAreaX = hotAreaX;
    }

    public void setHotAreaY(String hotAreaY) {
        this.hotAreaY = hotAreaY;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public void setNotifyText(String notifyText) {
        this.notifyText = notifyText;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }
}
