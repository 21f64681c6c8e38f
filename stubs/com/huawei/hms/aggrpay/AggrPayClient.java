// Stand-in for the Huawei aggregated-payment client (no registry serves it): there is no payment
// service here, so every order answers the failure code and no payment ever succeeds.
package com.huawei.hms.aggrpay;

import android.app.Activity;

import com.huawei.hms.aggrpay.entity.PayResult;

public class AggrPayClient {
    /** The failure code: payment is not available. */
    public static final String CODE_NOT_AVAILABLE = "-1";

    private final Activity activity;

    AggrPayClient(Activity activity) {
        this.activity = activity;
    }

    public PayResult pay(String orderInfo) {
        return new PayResult(CODE_NOT_AVAILABLE, "payment not available");
    }
}
