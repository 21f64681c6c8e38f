/*
 * Holds a contract code set at construction, plus an order UUID and a check-only flag that start
 * as null and false. The latter two are transient, so Java serialization and serializers that
 * honour transient skip them and only the contract code is written.
 */
package com.veldato.maiduidui.http.params;

public class WeChatAppEntrustStatusParam extends BaseParam {


    /**
     * Not transient, so unlike the other two fields it is included when the object is serialized.
     */
    private long contractCode;

    /**
     * 订单编码
     */
    private transient String orderUuid;

    /**
     * 是否只是只检查约定状态
     */
    private transient boolean isJustCheckContractState = false;

    public WeChatAppEntrustStatusParam(long contractCode) {
        this.contractCode = contractCode;
    }

    public long getContractCode() {
        return contractCode;
    }

    public String getOrderUuid() {
        return orderUuid;
    }


    public boolean isJustCheckContractState() {
        return isJustCheckContractState;
    }

    public void setContractCode(long contractCode) {
        this.contractCode = contractCode;
    }

    public void setJustCheckContractState(boolean justCheckContractState) {
        isJustCheckContractState = justCheckContractState;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }
}
