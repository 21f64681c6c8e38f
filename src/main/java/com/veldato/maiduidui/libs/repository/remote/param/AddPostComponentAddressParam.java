/*
 * Request body for attaching a delivery address to an award record, as five string fields with
 * plain getters and setters.
 */
package com.veldato.maiduidui.libs.repository.remote.param;

public class AddPostComponentAddressParam extends RemoteParam {
    // 礼品记录uuid
    private String awardRecordUuid;
    // 收货人姓名
    private String receiver;
    // 收货地址
    private String receiverAddress;
    // 收货人手机号
    private String receiverMobile;
    // 收货人所在地区
    private String receiverRegion;

    public String getAwardRecordUuid() {
        return awardRecordUuid;
    }
    public String getReceiver() {
        return receiver;
    }
    public String getReceiverAddress() {
        return receiverAddress;
    }
    public String getReceiverMobile() {
        return receiverMobile;
    }
    public String getReceiverRegion() {
        return receiverRegion;
    }
    /**
     * Setters store each value as given, with no trimming or format check; a field that is never
     * set stays null.
     */
    public void setAwardRecordUuid(String awardRecordUuid) {
        this.awardRecordUuid = awardRecordUuid;
    }
    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }
    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }
    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }
    public void setReceiverRegion(String receiverRegion) {
        this.receiverRegion = receiverRegion;
    }
}
