/*
 * Bridges the mediation splash contract to the HMS SplashAd. loadAd configures and loads the ad,
 * showAd places its SplashView in the host container and starts it, and destroyAd detaches the
 * listeners and resets state. Three flags are shared between the SDK listeners and the activity
 * lifecycle hooks: isShow marks that display has begun, isClick marks a tap, and isPause marks
 * that the splash activity paused after that tap. The close is reported either from onResume, when
 * the user returns after a click, or from onAdDismissed. Both paths clear isShow and isPause, so
 * one display reports at most one close.
 */
package com.velrilio.huaweilite;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.annotation.GlobalApi;
import com.huawei.hms.ads.splash.SplashAd;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.huawei.hms.ads.splash.listener.SplashListener;
import com.huawei.hms.ads.splash.listener.SplashLoadListener;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SplashAdAdapter extends WMCustomSplashAdapter {

    private static final String TAG = "huaweilite." + SplashAdAdapter.class.getSimpleName();
    private String placementId;
    private SplashAd splashAd;
    /**
     * Held weakly so the adapter does not keep the loading Activity alive; the lifecycle hooks
     * compare against its class name.
     */
    private WeakReference<Context> currentContext;
    /**
     * Reset by loadAd, by destroyAd and by each close path, so one display's state does not carry
     * into the next.
     */
    private boolean isPause, isShow, isClick;

    @Override
    public void destroyAd() {
        // Listeners are removed from both the view and the ad before the reference is dropped, so
        // late SDK callbacks no longer reach this adapter.
        super.destroyAd();
        if (splashAd != null) {
            SplashView splashView = splashAd.getSplashView();
            if (splashView != null) {
                splashView.setAdDisplayListener(null);
                splashView.setSplashListener(null);
                splashView.setSplashLoadListener(null);
            }
            splashAd.setSplashListener(null);
            splashAd = null;
        }
        isPause = false;
        isShow = false;
        isClick = false;
    }

    @Override
    public void loadAd(Context context, Map<String, Object> map, Map<String, Object> map1) {
        try {
            isPause = false;
            isShow = false;
            isClick = false;
            // Read from the second map, like the reward adapter. A null or empty id fails with
            // internal code 141, and a cast failure ends in the catch with code 142.
            placementId = (String) map1.get("placementId");
            LogFactory.getLogger().i(TAG, () -> "loadAd: " + placementId);
            if (TextUtils.isEmpty(placementId)) {
                TBError error = TBError.ERROR_ADN_LOAD.copy();
                int internalCode = 141;
                error.setInternalCode(internalCode);
                String message = error.getMessage();
                message = message + ": " + "传入的渠道代码位等参数为空";
                error.setMessage(message);
                callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));
                return;
            }
            // The orientation starts at 1. An Integer under the orientation key in the first map
            // is used as given, while a non-Integer value there leaves 1. Without the key, a
            // landscape configuration gives 0; for example, no key on a landscape screen yields 0.
            int orientation = 1;
            if (map.containsKey("orientation")) {
                Object obj = map.get("orientation");
                if (obj instanceof Integer) {
                    orientation = (int) obj;
                }
            } else {
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    orientation = 0;
                } else {
                    orientation = 1;
                }
            }
            int finalOrientation = orientation;
            LogFactory.getLogger().i(TAG, () -> "setAdParam orientation: " + finalOrientation);


            int bidding = this.getBiddingType();
            AdParam splashAdParam = AdapterProxy.createAdParamBuilder(bidding, placementId, this.getBidTimeout(), getBidFloor(), getBidFloorCurrency(), getCurrency(), getBanPkgNames()).build();

            currentContext = new WeakReference<>(context);
            splashAd = new SplashAd(context);
            splashAd.setAdParam(placementId, orientation, splashAdParam);
            // An Integer of 0, 1 or 2 is passed through. Other integers set nothing but are still
            // logged, and a non-Integer value sets nothing at all. Without the key the focus type
            // is 1.
            if (map.containsKey("AUDIO_FOCUS_TYPE")) {
                Object AUDIO_FOCUS_TYPE = map.get("AUDIO_FOCUS_TYPE");
                if (AUDIO_FOCUS_TYPE instanceof Integer) {
                    int audioFocusType = (int) AUDIO_FOCUS_TYPE;

                    switch (audioFocusType) {
                        case 0:
                            splashAd.setAudioFocusType(0);
                            break;
                        case 1:
                            splashAd.setAudioFocusType(1);
                            break;
                        case 2:
                            splashAd.setAudioFocusType(2);
                            break;
                    }
                    LogFactory.getLogger().i(TAG, () -> "setAudioFocusType: " + AUDIO_FOCUS_TYPE);
                }
            } else {
                splashAd.setAudioFocusType(1);
                LogFactory.getLogger().i(TAG, () -> "setAudioFocusType: 1");
            }

            // onAdDismissed closes only while isShow is true, so a dismissal after onResume has
            // already closed the ad reports nothing.
            splashAd.setSplashListener(new SplashListener() {

                @Override
                public void onAdDismissed() {
                    if (isShow) {
                        isShow = false;
                        isPause = false;
                        isClick = false;
                        callSplashAdClosed();
                    }
                }
                @Override
                public void onAdShowStart() {
                    isShow = true;
                    LogFactory.getLogger().i(TAG, () -> "onAdShowStart");
                }

                @Override
                public void onAdError(int errorCode) {
                    // Display errors arriving here are reported as show errors, not as load
                    // failures.
                    callSplashAdShowError(new WMAdapterError(errorCode, "onAdError"));
                }
            });

            splashAd.loadAd(new SplashLoadListener() {
                @Override
                public void onAdFailed(int errorCode) {
                    LogFactory.getLogger().i(TAG, () -> "onAdFailedToLoad: " + errorCode);
                    callLoadFail(new WMAdapterError(errorCode, "onAdFailedToLoad"));
                }

                @Override
                public void onAdLoaded() {
                    // Same price rule as the reward adapter for bidding type 1: the price is
                    // multiplied by 100 and sent as a string, or 0 is sent when the SDK gives no
                    // price. It is always reported before callLoadSuccess.
                    if (getBiddingType() == 1) {
                        BiddingInfo biddingInfo = splashAd.getBiddingInfo();
                        if (biddingInfo != null && biddingInfo.getPrice() != null) {
                            BidPrice price = new BidPrice(String.valueOf(biddingInfo.getPrice() * 100f), biddingInfo.getCur());
                            callLoadBiddingSuccess(price);
                        } else {
                            callLoadBiddingSuccess(new BidPrice("0"));
                        }
                    }
                    callLoadSuccess();
                }
            });
        } catch (Throwable th) {
            if (LogFactory.getLogger().isDebug()) {
                th.printStackTrace();
            }
            TBError error = TBError.ERROR_ADN_LOAD.copy();
            error.setInternalCode(142);
            error.setMessage(error.getMessage() + ": " + "调用三方 load 方法异常崩溃: " + th.getMessage());
            callLoadFail(new WMAdapterError(error.getErrorCode(), error.getExtraErrorCode(), error.getMessage()));

        }
    }

    /**
     * Matches by class name rather than by instance, and only a pause that follows a click sets
     * isPause. A null activity compares as an empty name and never matches.
     */
    @Override
    public void onPause(Activity activity) {
        // 点击广告后离开开屏页面时记录暂停状态
        if (currentContext != null && currentContext.get() != null && currentContext.get() instanceof Activity) {
            String onPauseActivityName = activity != null ? activity.getClass().getName() : "";
            String currentActivityName = currentContext.get().getClass().getName();
            if (onPauseActivityName.equals(currentActivityName)) {
                LogFactory.getLogger().i(TAG, () -> " onPause " + onPauseActivityName);
                if (isClick) {
                    isPause = true;
                }
            }
        }
    }

    /**
     * When isPause is set and the resumed activity has the stored class, all flags reset and the
     * close is reported here. Otherwise, while the ad is showing, the stored reference moves to
     * the resumed activity, so later checks compare against that activity instead.
     */
    @Override
    public void onResume(Activity activity) {
        // 点击跳转后回到开屏页面时关闭广告
        if (currentContext != null && currentContext.get() != null && currentContext.get() instanceof Activity) {
            if (isPause) {
                String onResumeActivityName = activity != null ? activity.getClass().getName() : "";
                String currentActivityName = currentContext.get().getClass().getName();
                if (onResumeActivityName.equals(currentActivityName)) {
                    isPause = false;
                    isShow = false;
                    isClick = false;
                    callSplashAdClosed();
                }
            } else if (isShow) {
                currentContext = new WeakReference<>(activity);
            }
        }
    }

    @Override
    public void showAd(ViewGroup container, Map<String, Object> map) {
        try {
            LogFactory.getLogger().i(TAG, () -> "showAd: " + placementId);
            // isShow is set before the view is attached, so a dismissal that arrives during setup
            // is still reported as a close.
            if (isReady()) {
                isShow = true;
                SplashView splashView = splashAd.getSplashView();
                // Clearing the container first leaves the splash view as its only child. The view
                // is then added with RelativeLayout params that fill both dimensions.
                container.removeAllViews();
                splashView.setAdDisplayListener(new SplashAdDisplayListener() {
                    @GlobalApi
                    @Override
                    public void onAdClick() {
                        // Recording the click lets the next onPause of the splash activity set
                        // isPause.
                        isClick = true;
                        callSplashAdClick();
                    }

                    @GlobalApi
                    @Override
                    public void onAdShowed() {
                        isShow = true;
                        callSplashAdShow();
                    }
                });
                container.addView(splashView, new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                LogFactory.getLogger().i(TAG, () -> " presentVideoAd");
                container.bringToFront();

                // The loaded state is checked again just before display starts, and isShowSlogan
                // is passed as the slogan flag.
                if (splashAd.isLoaded()) {
                    // 是否展示 slogan
                    splashAd.showAd(isShowSlogan);
                }

            } else {
                TBError error = TBError.ERROR_ADN_NOT_READY.copy();
                callSplashAdShowError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
            }
        } catch (Throwable th) {
            if (LogFactory.getLogger().isDebug()) {
                th.printStackTrace();
            }
            // Any exception while showing becomes a show error with internal code 163 as its
            // second field, and the exception message is stored as the internal message.
            TBError error = TBError.ERROR_ADN_SHOW.copy();
            error.setInternalCode(163);
            error.setMessage(error.getMessage() + "; " + "渠道展示崩溃异常");
            error.setInternalMsg(th.getMessage());
            callSplashAdShowError(new WMAdapterError(error.getErrorCode(), String.valueOf(error.getInternalCode()), error.getMessage()));
        }
    }

    @Override
    public Object getChannelObject() {
        // Returns the raw SDK splash ad, which is null before loadAd and after destroyAd.
        return splashAd;
    }
    @Override
    public Map<String, Object> getMediaExtraOption() {
        return super.getMediaExtraOption();
    }

    @Override
    public boolean isReady() {
        return splashAd != null && splashAd.isLoaded();
    }

    /**
     * Starts as false and is passed to SplashAd.showAd as the slogan flag.
     */
    private boolean isShowSlogan = false;

    /**
     * These remaining lifecycle hooks only log the activity class name, or an empty name for null.
     */
    @Override
    public void onStart(Activity activity) {
        LogFactory.getLogger().i(TAG, () -> " onStart " + (activity != null ? activity.getClass().getName() : ""));
    }

    @Override
    public void onStop(Activity activity) {
        LogFactory.getLogger().i(TAG, () -> " onStop " + (activity != null ? activity.getClass().getName() : ""));
    }

    @Override
    public void onCreate(Activity activity) {
        LogFactory.getLogger().i(TAG, () -> " onCreate " + (activity != null ? activity.getClass().getName() : ""));
    }

    @Override
    public void onDestroy(Activity activity) {
        LogFactory.getLogger().i(TAG, () -> " onDestroy " + (activity != null ? activity.getClass().getName() : ""));
    }

    @Override
    public void notifyBiddingResult(WMBidResult bidResult) {
        // Passes the current splash ad, possibly null, and the auction result to the shared Utils
        // helper.
        Utils.notifyBiddingResult(splashAd, bidResult);
    }
}
