// Stand-in for the HMS ads SDK's feedback listener (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads;

public interface AdFeedbackListener {
    void onAdLiked();

    void onAdDisliked();

    void onAdFeedbackShowFailed();
}
