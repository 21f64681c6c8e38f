// Stand-in for the HMS ads SDK's loaded native ad (com.huawei.hms.ads, not served by any registry). The stand-in never loads one.
package com.huawei.hms.ads.nativead;

import android.os.Bundle;

import com.huawei.hms.ads.AppInfo;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.ReportUrlListener;
import com.huawei.hms.ads.Video;
import com.huawei.hms.ads.VideoOperator;

import java.util.List;
import java.util.Map;

/**
 * Abstract native ad with no subclass here, so no instance exists and the loaded listener is never
 * called.
 */
public abstract class NativeAd {
    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract int getCreativeType();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract List<Image> getImages();

    public abstract AppInfo getAppInfo();

    public abstract Video getVideo();

    public abstract VideoOperator getVideoOperator();

    public abstract MediaContent getMediaContent();

    public abstract BiddingInfo getBiddingInfo();

    public abstract void triggerClick(Bundle extras);

    public abstract void sendBiddingSuccess(Map<String, Object> params, ReportUrlListener listener);

    public abstract void sendBiddingFailed(Map<String, Object> params, ReportUrlListener listener);

    public abstract void destroy();
}
