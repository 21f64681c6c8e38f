/*
 * Extends MddGoodsModel with purchase counts, sales totals and a selection flag. All values are
 * stored as given with no validation, so zero or negative values pass through unchanged.
 */
package com.veldato.maiduidui.http.model;

public class TopUpGoodModel extends MddGoodsModel {

    private int buyCount;
    private int buyNumStatus;
    /**
     * Plain boolean that defaults to false; it is read through isSelected and written through
     * setSelected.
     */
    private boolean isSelected;
    /**
     * num and the two totals are long while buyCount stays int, so only these three can hold
     * values beyond the int range.
     */
    private long num;
    private long totalSaleNum;
    private long totalSalePrice;

    public int getBuyCount() {
        return buyCount;
    }

    public int getBuyNumStatus() {
        return buyNumStatus;
    }

    public long getNum() {
        return num;
    }

    public long getTotalSaleNum() {
        return totalSaleNum;
    }

    public long getTotalSalePrice() {
        return totalSalePrice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setBuyNumStatus(int buyNumStatus) {
        this.buyNumStatus = buyNumStatus;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setTotalSaleNum(long totalSaleNum) {
        this.totalSaleNum = totalSaleNum;
    }

    public void setTotalSalePrice(long totalSalePrice) {
        this.totalSalePrice = totalSalePrice;
    }

}
