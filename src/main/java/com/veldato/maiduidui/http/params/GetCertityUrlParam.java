/*
 * Carries the identity fields for a real-name certification address request; card type, number and
 * name are fixed by the constructor and can be replaced by setters.
 */
package com.veldato.maiduidui.http.params;

/**
 * 获取实名认证地址
 */
public class GetCertityUrlParam extends BaseParam {

    /**
     * 证件类型code
     */
    private int cardType;
    /**
     * 证件号
     */
    private String cardNum;
    /**
     * 真实姓名
     */
    private String realName;

    /**
     * 操作类型，不参与序列化
     */
    private transient int action;

    /**
     * There is no no-argument constructor, so every instance starts with all three identity fields
     * given, while action stays 0 until setAction is called.
     */
    public GetCertityUrlParam(int cardType, String cardNum, String realName) {
        this.cardType = cardType;
        this.cardNum = cardNum;
        this.realName = realName;
    }

    public int getAction() {
        return action;
    }

    public String getCardNum() {
        return cardNum;
    }

    public int getCardType() {
        return cardType;
    }

    public String getRealName() {
        return realName;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
