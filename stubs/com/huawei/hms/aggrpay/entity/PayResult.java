// Stand-in for the Huawei aggregated-payment result (no registry serves the SDK).
package com.huawei.hms.aggrpay.entity;

public class PayResult {
    private final String returnCode;
    private final String errMsg;

    public PayResult(String returnCode, String errMsg) {
        this.returnCode = returnCode;
        this.errMsg = errMsg;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
