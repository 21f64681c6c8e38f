/*
 * Describes one optional add-on item offered alongside a goods item: its price, agreement settings
 * and a client-side checked flag. MddGoodsModel reads the checked flag and salePrice of each entry
 * to decide whether add-ons are selected and to add their prices to the total.
 */
package com.veldato.maiduidui.http.model;

public class MddStrategyAdditionalGoodsModel {
    private String goodsImage;
    private String goodsName;
    private String goodsUuid;
    /**
     * Decimal string that MddGoodsModel parses leniently when summing; null or unparseable values
     * count as zero.
     */
    private String salePrice;//合作商品(默认价格，为兑吧和麦钱带来的商品价格)
    private String ipdId;

    private int showUnionMchAgreement;
    private String unionMchAgreementName;//协议标题
    private String unionMchAgreementUrl;//协议URL

    /**
     * Boxed Integer, so it can be null, unlike the int fields, which default to 0.
     */
    private Integer uuid;

    /**
     * Transient selection state, false by default. It is set through setChecked and read by
     * MddGoodsModel when deciding selection and totalling prices.
     */
    private transient boolean isChecked;// true -勾选

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsUuid() {
        return goodsUuid;
    }

    public void setGoodsUuid(String goodsUuid) {
        this.goodsUuid = goodsUuid;
    }

    public String getIpdId() {
        return ipdId;
    }

    public void setIpdId(String ipdId) {
        this.ipdId = ipdId;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getShowUnionMchAgreement() {
        return showUnionMchAgreement;
    }

    public void setShowUnionMchAgreement(int showUnionMchAgreement) {
        this.showUnionMchAgreement = showUnionMchAgreement;
    }

    public String getUnionMchAgreementName() {
        return unionMchAgreementName;
    }

    public void setUnionMchAgreementName(String unionMchAgreementName) {
        this.unionMchAgreementName = unionMchAgreementName;
    }

    public String getUnionMchAgreementUrl() {
        return unionMchAgreementUrl;
    }

    public void setUnionMchAgreementUrl(String unionMchAgreementUrl) {
        this.unionMchAgreementUrl = unionMchAgreementUrl;
    }

    public Integer getUuid() {
        return uuid;
    }

    public void setUuid(Integer uuid) {
        this.uuid = uuid;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
