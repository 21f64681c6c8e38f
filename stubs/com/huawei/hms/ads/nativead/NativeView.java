// Stand-in for the HMS ads SDK's native-ad host view (com.huawei.hms.ads, not served by any registry): a plain container; no ad is tracked.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdFeedbackListener;
import com.huawei.hms.ads.AppDownloadButton;

public class NativeView extends FrameLayout {
    public interface AdCloseBtnClickListener {
        void onCloseBtnClick();
    }

    private NativeAd nativeAd;
    private MediaView mediaView;
    private View callToActionView;
    private AdFeedbackListener adFeedbackListener;
    private AdCloseBtnClickListener adCloseBtnClickListener;

    public NativeView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public boolean register(AppDownloadButton button) {
        return false;
    }

    public void setAdFeedbackListener(AdFeedbackListener listener) {
        this.adFeedbackListener = listener;
    }

    public void setAdCloseBtnClickListener(AdCloseBtnClickListener listener) {
        this.adCloseBtnClickListener = listener;
    }

    /** No ad is shown, so there is no feedback to offer. */
    public void showFeedback(View anchor) {
    }

    public void destroy() {
        nativeAd = null;
        adFeedbackListener = null;
        adCloseBtnClickListener = null;
    }
}
