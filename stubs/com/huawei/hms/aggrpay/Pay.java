// Stand-in for the Huawei aggregated-payment SDK's entry point (no registry serves it): payment is
// not rebuilt, so the client it hands out never pays.
package com.huawei.hms.aggrpay;

import android.app.Activity;

public final class Pay {
    private Pay() {
    }

    public static AggrPayClient getPayClient(Activity activity) {
        return new AggrPayClient(activity);
    }
}
