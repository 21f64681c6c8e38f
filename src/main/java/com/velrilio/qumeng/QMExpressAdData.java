/*
 * Wraps one SDK ad object as an express native ad for the mediation framework. The constructor
 * copies the title and description and, when given a context, creates a FrameLayout as the express
 * view. It also maps the SDK material and interaction types to the framework's codes and forwards
 * video state events. render binds the SDK ad into that FrameLayout and reports render success
 * with its measured size, and bindDislikeDialog forwards SDK event 2 as a dislike selection. With
 * a null ad object the constructor returns early, so render and bindDislikeDialog then do nothing.
 */
package com.velrilio.qumeng;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qumeng.advlib.core.IMultiAdObject;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomNativeAdData;

import java.util.List;

public class QMExpressAdData extends WMCustomNativeAdData {

    private final String TAG = "QMExpressAdData";
    /**
     * Null when built with a null ad or after destroy; each method that calls into it checks for
     * null first.
     */
    private IMultiAdObject mNativeAd;
    /**
     * Created only when the constructor gets a non-null context; without it, render does nothing.
     */
    private ViewGroup viewGroup;

    public QMExpressAdData(Context context, IMultiAdObject adObject) {
        this.mNativeAd = adObject;
        if (adObject == null) {
            return;
        }
        setTitle(adObject.getTitle());
        setDesc(adObject.getDesc());
        setIsNativeDrawAd(false);
        setIsExpressAd(true);
        setIsNativeDrawAd(false);

        if (context != null) {
            viewGroup = new FrameLayout(context);
            setExpressAdView(viewGroup);
        }

        int materialType = adObject.getMaterialType(); // 三方素材类型映射为广告样式
        // Material types 1 and 2 keep their values, 0 becomes 3, 9 or 4 becomes 4, and anything
        // else becomes 0; for example, material 0 gives pattern type 3.
        if (materialType == 1) {
            setAdPatternType(1);
        } else if (materialType == 2) {
            setAdPatternType(2);
        } else if (materialType == 0) {
            setAdPatternType(3);
        } else if (materialType == 9 || adObject.getMaterialType() == 4) {
            setAdPatternType(4);
        } else {
            setAdPatternType(0);
        }

        int adActionType = adObject.getInteractionType(); // 三方交互类型映射
        // Interaction types 1 and 2 are swapped (1 gives 2, 2 gives 1), and every other value
        // becomes 0.
        if (adActionType == 1 ){
            setInteractionType(2);
        } else if (adActionType == 2){
            setInteractionType(1);
        } else {
            setInteractionType(0);
        }

        // Video events are forwarded as they arrive; onVideoStop has no framework callback and is
        // dropped.
        adObject.setOnMediaStateListener(new IMultiAdObject.MediaStateListener() {
            @Override
            public void onVideoCompleted() {
                callNativeAdVideoCompleted();
            }

            @Override
            public void onVideoPause() {
                callNativeAdVideoPause();
            }

            @Override
            public void onVideoReady() {
                callNativeAdVideoLoad();
            }

            @Override
            public void onVideoResume() {
                callNativeAdVideoResume();
            }

            @Override
            public void onVideoStart() {
                // 视频开始播放回调
                callNativeAdVideoStart();
            }

            @Override
            public void onVideoStop() {
            }
        });
    }

    @Override
    public void bindDislikeDialog(Activity activity) {
        // 注册关闭事件，activity 未使用
        if (mNativeAd != null) {
            // Only event code 2 is forwarded, as dislike selection 0 with reason "qm"; other codes
            // are only logged.
            mNativeAd.setADStateListener(new IMultiAdObject.ADStateListener() {
                @Override
                public void onAdEvent(int i, Bundle bundle) {
                    LogFactory.getLogger().i(TAG, () -> "onAdEvent: " + i);
                    if (i == 2) {
                        callNativeAdDislikeSelect(0, "qm", true);
                    }
                }
            });
        }
    }

    @Override
    public void render() {
        // Needs both the ad and the frame from the constructor. Exposure, click and failure events
        // reach the framework later through this listener.
        if(mNativeAd != null && viewGroup != null){
            mNativeAd.bindView(viewGroup,  new IMultiAdObject.ADEventListener() {
                @Override
                public void onADExposed() {
                    LogFactory.getLogger().i(TAG, () -> "onAdShow");
                    callNativeAdShow();
                }

                @Override
                public void onAdClick() {
                    LogFactory.getLogger().i(TAG, () -> "onAdClicked");
                    callNativeAdClick();
                }

                @Override
                public void onAdFailed(String s) {
                    LogFactory.getLogger().i(TAG, () -> "onRenderFail: " + s);
                    // Render failures go out as show errors under ERROR_ADN_SHOW's code, with the
                    // SDK message appended.
                    TBError tbError =  TBError.ERROR_ADN_SHOW.copy();
                    tbError.setMessage(tbError.getMessage() + "; onRenderFail, msg:" + s);
                    callNativeAdShowError(new WMAdapterError(tbError.getErrorCode(), tbError.getMessage()));
                }
            });
            // Success is reported right after bindView, with the frame's measured size at that
            // moment, which is 0 by 0 if the frame has not been measured yet.
            callNativeAdRenderSuccess(viewGroup, viewGroup.getMeasuredWidth(), viewGroup.getMeasuredHeight());
        }
    }

    @Override
    public void bindViewForInteraction(Context context, View nativeView, List<View> clickViews, List<View> creativeViews, View videoView) {
        // 用不到
    }

    @Override
    public void bindMediaView(Context context, ViewGroup viewGroup) {
        // 用不到
    }

    @Override
    public void bindImageViews(Context context, List<ImageView> list, int i) {
        // 用不到
    }

    @Override
    public void destroy() {
        // The base cleanup runs first, then the SDK object is released and dropped, so later
        // render or dislike calls do nothing.
        super.destroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    @Override
    public Object getOriginNativeAdData() {
        // Returns the raw SDK object, or null after destroy or when constructed without one.
        return mNativeAd;
    }
}
