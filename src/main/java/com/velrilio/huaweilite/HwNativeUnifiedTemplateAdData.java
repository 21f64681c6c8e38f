/*
 * Wraps one native ad object as the mediation SDK's custom native ad data: the constructor copies
 * the title, description, call-to-action text, icon URL and an interaction type from the ad, and
 * later calls all work on that same stored ad. bindViewForInteraction places one NativeView inside
 * the host's root view, registers the ad on it, and routes dislike, feedback-failure and close
 * events back to the mediation layer as dislike callbacks. The video control calls pass through to
 * the ad's video operator, and only when the ad has video. destroy releases the view and the ad
 * and clears both fields, so later calls that check the ad return early.
 */
package com.velrilio.huaweilite;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.huawei.hms.ads.AdFeedbackListener;
import com.huawei.hms.ads.AppDownloadButton;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomNativeAdData;

import java.util.List;

public class HwNativeUnifiedTemplateAdData extends WMCustomNativeAdData {

    private static final String TAG = "huaweilite" + ".HwNativeTemplateAdData";
    private NativeAd mNativeAd;
    private NativeView mNativeView;
    private AppDownloadButton mAppDownloadButton;

    public static final int CREATIVE_TYPE_SDK_TEMPLATE = 99;

    /**
     * A null ad leaves every field null and skips all setters; the methods below that use the ad
     * check for null first, so such an instance does nothing.
     */
    public HwNativeUnifiedTemplateAdData(NativeAd ad) {
        if (ad == null) {
            return;
        }
        mNativeAd = ad;

        setIsExpressAd(false);
        setIsNativeDrawAd(false);
        setAdPatternType(0);
        // Interaction type is 1 when the ad carries app info and 0 otherwise.
        setInteractionType(mNativeAd.getAppInfo() != null ? 1 : 0); //interaction type

        setTitle(mNativeAd.getTitle());//ad title
        setDesc(mNativeAd.getDescription());//ad description
        setCTAText(mNativeAd.getCallToAction());// Button text
        // The icon URL is set only when both the icon and its URI exist; otherwise the inherited
        // value stays unchanged.
        if (mNativeAd.getIcon() != null && mNativeAd.getIcon().getUri() != null) {
            setIconUrl(mNativeAd.getIcon().getUri().toString());// icon url
        }
    }

    @Override
    public void bindViewForInteraction(Context context, View root, List<View> clickableViews, List<View> creativeViews, View closeButton) {
        if (mNativeAd == null) {
            LogFactory.getLogger().w(TAG, () -> "bindViewForInteraction: mNativeAd is null");
            return;
        }
        // The NativeView is created once and reused on later binds. It is added to root only when
        // root is a ViewGroup, and then it fills root in both directions; a plain View root gets a
        // NativeView that is not attached here.
        if (mNativeView == null) {
            mNativeView = new NativeView(context);
            if (root instanceof ViewGroup) {
                ((ViewGroup) root).addView(mNativeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // The ad is registered on every call, including when an already created view is bound
        // again.
        mNativeView.setNativeAd(mNativeAd);//Register native ad information.
        mNativeView.setAdFeedbackListener(new AdFeedbackListener() {
            /**
             * Called when a user clicks the dislike button but does not fill in the dislike feedback.
             */
            @Override
            public void onAdDisliked() {
                LogFactory.getLogger().i(TAG, () -> "onAdDisliked");
                // A dislike without written feedback is reported through callNativeAdDislikeSelect
                // with 0, the channel name and true.
                callNativeAdDislikeSelect(0, "huaweilite", true);
            }

            /**
             * Displays the ad feedback display failure callback.
             */
            @Override
            public void onAdFeedbackShowFailed() {
                LogFactory.getLogger().i(TAG, () -> "onAdFeedbackShowFailed");
                //错误回调
                callNativeAdDislikeDismiss();
            }

            /**
             * Called when the user clicks the like button.
             */
            @Override
            public void onAdLiked() {
                LogFactory.getLogger().i(TAG, () -> "onAdLiked");
                //喜欢回调
            }
        });

        // Both the view's own close button and a failed feedback panel end in a dislike dismissal.
        mNativeView.setAdCloseBtnClickListener(() -> {
            LogFactory.getLogger().i(TAG, () -> "onCloseBtnClick");
            //关闭广告
            callNativeAdDislikeDismiss();
        });
        if (closeButton != null) {
            // The lambda captures the view in a local copy, so it keeps acting on the view bound
            // here even after destroy clears the field.
            final NativeView finalNativeView = mNativeView;
            closeButton.setOnClickListener(v -> {
                try {
                    // Show the feedback panel anchored to the clicked view
                    finalNativeView.showFeedback(v);
                    // The dislike-show callback fires only if showFeedback returns without
                    // throwing.
                    callNativeAdDislikeShow();
                }catch (Exception e) {
                    LogFactory.getLogger().e(TAG, () -> "showFeedback error: " + e.getMessage());
                    // If the panel cannot be shown, the click is reported at once as a dislike
                    // selection, the same report that onAdDisliked makes.
                    callNativeAdDislikeSelect(0, "huaweilite", true);
                }
                // The auto-track click event is recorded on both the success path and the failure
                // path.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public void render() {
    }

    @Override
    public void bindImageViews(Context context, List<ImageView> imageViews, int logoResId) {
    }

    @Override
    public void bindDislikeDialog(final Activity mActivity) {
    }

    @Override
    public void bindMediaView(Context context, ViewGroup containerView) {
    }

    @Override
    public void pauseVideo() {
        if (mNativeAd == null) {
            return;
        }
        // Each video method uses the same guard chain: with no ad, no operator or no video, the
        // call does nothing.
        VideoOperator mVideoOperator = mNativeAd.getVideoOperator();
        if (mVideoOperator == null) {
            return;
        }
        if (mVideoOperator.hasVideo()) {
            mVideoOperator.pause();
        }
    }

    @Override
    public void resumeVideo() {
        if (mNativeAd == null) {
            return;
        }
        VideoOperator mVideoOperator = mNativeAd.getVideoOperator();
        if (mVideoOperator == null) {
            return;
        }
        if (mVideoOperator.hasVideo()) {
            // Resuming and starting both map to play on the operator.
            mVideoOperator.play();
        }
    }

    @Override
    public void setVideoMute(boolean isSilence) {
        if (mNativeAd == null) {
            return;
        }
        VideoOperator mVideoOperator = mNativeAd.getVideoOperator();
        if (mVideoOperator == null) {
            return;
        }
        if (mVideoOperator.hasVideo()) {
            mVideoOperator.mute(isSilence);
        }
    }

    @Override
    public void startVideo() {
        if (mNativeAd == null) {
            return;
        }
        VideoOperator mVideoOperator = mNativeAd.getVideoOperator();
        if (mVideoOperator == null) {
            return;
        }
        if (mVideoOperator.hasVideo()) {
            mVideoOperator.play();
        }
    }

    @Override
    public void stopVideo() {
        if (mNativeAd == null) {
            return;
        }
        VideoOperator mVideoOperator = mNativeAd.getVideoOperator();
        if (mVideoOperator == null) {
            return;
        }
        if (mVideoOperator.hasVideo()) {
            mVideoOperator.stop();
        }
    }

    @Override
    public long getVideoDuration() {
        // Uses the duration from the ad's video when there is one; otherwise it returns the base
        // class value.
        if (mNativeAd != null && mNativeAd.getVideo() != null) {
            return mNativeAd.getVideo().getDuration();
        }
        return super.getVideoDuration();
    }

    @Override
    public View getAppDownloadButton(Context context) {
        // The button is created at most once and cached until destroy. Ads without app info get
        // null.
        if (mAppDownloadButton != null) {
            return mAppDownloadButton;
        }
        if (mNativeAd != null && mNativeAd.getAppInfo() != null) {
            mAppDownloadButton = new AppDownloadButton(context);
            return mAppDownloadButton;
        }
        return null;
    }

    @Override
    public Object getOriginNativeAdData() {
        return mNativeAd;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first. Then the view and the ad are destroyed and nulled, so later
        // calls see null and return early. The cached download button is only dropped.
        super.destroy();
        if (mNativeView != null) {
            mNativeView.destroy();
            mNativeView = null;
        }
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        mAppDownloadButton = null;
    }
}
