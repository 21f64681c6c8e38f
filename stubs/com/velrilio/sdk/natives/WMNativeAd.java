// Stand-in for the mediation SDK's native ad loader (com.velrilio.sdk, not served by any registry): a
// load answers "no ad" through the listener, on the main thread.
package com.velrilio.sdk.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrilio.sdk.WMAdFilter;
import com.velrilio.sdk.WMAdSourceStatusListener;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads nothing: each loadAd, whatever adCount, appends one ERROR_NO_AD message to the live list
 * getLoadFailMessages returns and posts onError on the main looper if a listener is set.
 */
public class WMNativeAd {
    public interface NativeAdLoadListener {
        void onFeedAdLoad(String placementId);

        void onError(WindMillError error, String placementId);
    }

    private final WMNativeAdRequest request;
    private NativeAdLoadListener nativeAdLoadListener;
    private WMAdSourceStatusListener adSourceStatusListener;
    private WMAdFilter filter;
    private final List<String> loadFailMessages = new ArrayList<>();

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.nativeAdLoadListener = listener;
    }

    public void setAdSourceStatusListener(WMAdSourceStatusListener listener) {
        this.adSourceStatusListener = listener;
    }

    public void setFilter(WMAdFilter filter) {
        this.filter = filter;
    }

    public void loadAd(int adCount) {
        loadFailMessages.add(WindMillError.ERROR_NO_AD.toString());
        final NativeAdLoadListener listener = nativeAdLoadListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onError(WindMillError.ERROR_NO_AD, request.getPlacementId()));
        }
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return Collections.emptyList();
    }

    public List<AdInfo> checkValidAdCaches() {
        return Collections.emptyList();
    }

    public List<String> getLoadFailMessages() {
        return loadFailMessages;
    }

    public void destroy() {
        nativeAdLoadListener = null;
        adSourceStatusListener = null;
    }
}
