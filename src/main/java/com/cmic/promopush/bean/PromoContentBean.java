/*
 * Groups the promo items returned for one contact, keeping both the parsed PromoContentBeanById
 * list and the raw JSON text. Its helpers summarise the list: the actIds joined by commas, the
 * non-empty extFields joined by commas, and whether the first item is an image pop-up.
 * isLoadSuccess and eventReachState are plain values that callers set and read.
 */
package com.cmic.promopush.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 广告页集合
 */
public class PromoContentBean implements Serializable {
    private String contactId;
    /**
     * 广告数据结构
     */
    private List<PromoContentBeanById> promoContentBeanByIdList;

    /**
     * 广告结构转成json的字符串
     */
    private String jsonString;
    private String eventReachState;

    /**是否加载成功*/
    private boolean isLoadSuccess;

    public PromoContentBean(String contactId, List<PromoContentBeanById> promoContentBeanByIdList, String jsonString) {
        this.contactId = contactId;
        this.promoContentBeanByIdList = promoContentBeanByIdList;
        this.jsonString = jsonString;
    }

    /**
     * Joins each item's actId with commas and no trailing comma. For actIds "a", "b" and "c" it
     * returns "a,b,c", and a null or empty list gives "". A null actId is appended as the text
     * "null".
     */
    public String getActId() {
        String actid = "";
        if (promoContentBeanByIdList != null && promoContentBeanByIdList.size() > 0) {
            for (int i = 0; i < promoContentBeanByIdList.size(); i++) {
                actid = actid + promoContentBeanByIdList.get(i).getActId();
                if (i != promoContentBeanByIdList.size() - 1) {
                    actid = actid + ",";
                }
            }
        }
        return actid;
    }

    /**
     * Unlike getActId, this skips null or empty extFields. For "x", null and "y" it returns "x,y"
     * with no doubled comma, because a separator is added only once sb already holds text.
     */
    public String getAllExtfield() {
        StringBuilder sb = new StringBuilder();
        if (promoContentBeanByIdList != null && promoContentBeanByIdList.size() > 0) {
            for (PromoContentBeanById item : promoContentBeanByIdList) {
                if (!TextUtils.isEmpty(item.getExtField())) {
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.append(",");
                    }
                    sb.append(item.getExtField());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Only the first item decides; a null or empty list gives false.
     */
    public boolean isWindow() {
        if (promoContentBeanByIdList != null && promoContentBeanByIdList.size() > 0) {
            return promoContentBeanByIdList.get(0).isImageWindow();
        }
        return false;
    }


    public String getContactId() {
        return contactId;
    }

    public String getEventReachState() {
        return eventReachState;
    }

    public String getJsonString() {
        return jsonString;
    }

    public List<PromoContentBeanById> getPromoContentBeanByIdList() {
        return promoContentBeanByIdList;
    }

    public boolean isLoadSuccess() {
        return isLoadSuccess;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setEventReachState(String eventReachState) {
        this.eventReachState = eventReachState;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        isLoadSuccess = loadSuccess;
    }

    public void setPromoContentBeanByIdList(List<PromoContentBeanById> promoContentBeanByIdList) {
        this.promoContentBeanByIdList = promoContentBeanByIdList;
    }
}
