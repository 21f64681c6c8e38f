/*
 * Carries the order uuid for an order check, along with two transient boolean flags kept only on
 * the object. The two-argument constructor leaves isJustCheckPayState false. The three-argument
 * constructor sets all three fields.
 */
package com.veldato.maiduidui.http.params;

public class CheckOrderParam extends BaseParam {

    /**
     * The only non-transient field, so it is the only value that serializers honoring the modifier
     * include.
     */
    private String orderUuid;
    private transient boolean isPaySuccess; //本地判断-- 是否支付成功 true 支付成功
    private transient boolean isJustCheckPayState = false; //是否只是检测支付结果


    public CheckOrderParam(String orderUuid, boolean isPaySuccess) {
        this.orderUuid = orderUuid;
        this.isPaySuccess = isPaySuccess;
    }

    public CheckOrderParam(String orderUuid, boolean isPaySuccess, boolean isJustCheckPayState) {
        this.orderUuid = orderUuid;
        this.isPaySuccess = isPaySuccess;
        this.isJustCheckPayState = isJustCheckPayState;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public boolean isJustCheckPayState() {
        return isJustCheckPayState;
    }

    public boolean isPaySuccess() {
        return isPaySuccess;
    }

    public void setJustCheckPayState(boolean justCheckPayState) {
        isJustCheckPayState = justCheckPayState;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setPaySuccess(boolean paySuccess) {
        isPaySuccess = paySuccess;
    }
}
