// Stand-in for the HMS ads SDK's bidding-report listener (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads;

public interface ReportUrlListener {
    void reportSuccess();

    void reportFailed(String event, int code);
}
