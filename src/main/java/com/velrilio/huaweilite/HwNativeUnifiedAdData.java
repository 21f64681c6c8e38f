/*
 * Adapts a Huawei HMS NativeAd to the WMCustomNativeAdData model: the constructor copies text,
 * icon, image, app-info, pattern and interaction fields once, up front. The caller then binds
 * views. bindViewForInteraction creates the shared NativeView, reports the show and wires click,
 * call-to-action, download and dislike handlers. bindMediaView relies on that NativeView and only
 * acts for video creatives, while bindImageViews loads image URLs into the caller's ImageViews.
 * Feedback, close-button and video-lifecycle events from HMS are forwarded to the callNativeAd*
 * callbacks. destroy releases and nulls both HMS objects, so later calls fall through their null
 * checks and do nothing.
 */
package com.velrilio.huaweilite;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.czhj.sdk.common.utils.ImageManager;
import com.huawei.hms.ads.AdFeedbackListener;
import com.huawei.hms.ads.AppDownloadButton;
import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.MediaContent;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.core.api.ad.feed.WMImage;
import com.velrilio.sdk.custom.WMCustomNativeAdData;
import com.velrilio.sdk.natives.WMNativePrivacyInfo;

import java.util.ArrayList;
import java.util.List;

public class HwNativeUnifiedAdData extends WMCustomNativeAdData {
    private static final String TAG = "huaweilite.HwNativeUnifiedAdData";
    /**
     * Cached by getAppDownloadButton and reused by bindViewForInteraction, so both hand out the
     * same instance until destroy clears it.
     */
    private AppDownloadButton mAppDownloadButton;
    /**
     * Created lazily by bindViewForInteraction; bindMediaView and setListener need it non-null, so
     * interaction binding must come first.
     */
    private NativeView mNativeView;
    private NativeAd mNativeAd;

    public HwNativeUnifiedAdData(NativeAd nativeAd) {
        if (nativeAd != null) {
            this.mNativeAd = nativeAd;
            // mNativeAd must already be assigned here, because getAdPatternType,
            // getInteractionType and both image getters read the field and return 0 or null while
            // it is null; a null nativeAd leaves every field unset.
            setAdPatternType(getAdPatternType());
            setInteractionType(getInteractionType());
            setImageUrlList(getImageUrlList());
            setImageList(getImageList());
            setIsExpressAd(false);
            setIsNativeDrawAd(false);

            // 基本信息
            setTitle(nativeAd.getTitle());
            setDesc(nativeAd.getDescription());
            setCTAText(nativeAd.getCallToAction());
            // The icon URL is set only when an icon exists, and becomes null when the icon has no
            // URI.
            if (nativeAd.getIcon() != null) {
                setIconUrl(nativeAd.getIcon().getUri() != null ? nativeAd.getIcon().getUri().toString() : null);
            }

            // 应用信息
            if (nativeAd.getAppInfo() != null) {
                setAppInfo(new WMNativePrivacyInfo(
                        nativeAd.getAppInfo().getAppName(),
                        nativeAd.getAppInfo().getVersionName(),
                        nativeAd.getAppInfo().getFileSize(),
                        nativeAd.getAppInfo().getPkgName(),
                        nativeAd.getAppInfo().getDeveloperName(),
                        nativeAd.getAppInfo().getPrivacyLink(),
                        "",
                        nativeAd.getAppInfo().getPermissionUrl(),
                        nativeAd.getAppInfo().getAppDetailUrl()
                ));
            }
        }
    }

    private int getAdPatternType() {
        if (mNativeAd == null) {
            return 0;
        }

        // Maps creative types to pattern values: for example 106 gives 4, 108 gives 3 and an
        // unlisted value such as 5 gives 0. The 6/106 group is the same one bindMediaView treats
        // as video.
        int creativeType = mNativeAd.getCreativeType();

        // 将华为 creativeType 映射为 WindMill 的广告样式
        switch (creativeType) {
            case 2:
            case 3:
            case 102:
            case 103:
                return 2;

            case 6:
            case 106:
                return 4;

            case 7:
            case 10:
            case 107:
            case 110:
                return 1;

            case 8:
            case 108:
                return 3;

            default:
                return 0;
        }
    }

    private List<WMImage> getImageList() {
        if (mNativeAd != null && mNativeAd.getImages() != null) {
            List<WMImage> imageList = new ArrayList<>();
            List<Image> originalImages = mNativeAd.getImages();
            for (Image originalImage : originalImages) {
                // Each wrapper reads the HMS Image on every call instead of copying values, and
                // entries without a URI are kept and only flagged by isValid. With three images
                // where the second has no URI, this list has 3 entries while getImageUrlList
                // returns 2.
                imageList.add(new WMImage() {
                    @Override
                    public boolean isValid() {
                        // An entry is valid only when it has a non-empty image URI.
                        return originalImage.getUri() != null && !TextUtils.isEmpty(originalImage.getUri().toString());
                    }

                    @Override
                    public String getImageUrl() {
                        return originalImage.getUri() != null ? originalImage.getUri().toString() : null;
                    }

                    @Override
                    public int getWidth() {
                        return originalImage.getWidth();
                    }

                    @Override
                    public int getHeight() {
                        return originalImage.getHeight();
                    }
                });
            }
            return imageList;
        }
        // Null, not an empty list, when there is no ad or the ad has no image list; an empty image
        // list yields an empty result.
        return null;
    }

    private List<String> getImageUrlList() {
        if (mNativeAd != null && mNativeAd.getImages() != null) {
            List<String> urlList = new ArrayList<>();
            List<Image> images = mNativeAd.getImages();
            for (Image image : images) {
                // Skips images whose URI is missing or prints as empty, so indexes here may not
                // line up with getImages().
                if (image.getUri() != null && !TextUtils.isEmpty(image.getUri().toString())) {
                    urlList.add(image.getUri().toString());
                }
            }
            return urlList;
        }
        return null;
    }

    /**
     * Requires mNativeView to be non-null. It is called from both bind methods, and each call
     * installs fresh listeners on the same NativeView.
     */
    private void setListener() {
        mNativeView.setAdFeedbackListener(new AdFeedbackListener() {
            @Override
            public void onAdDisliked() {
                LogFactory.getLogger().i(TAG, () -> "onAdDisliked");
                // A dislike is reported as a selection with index 0 and the adapter tag; the same
                // call is the fallback when showing feedback throws.
                callNativeAdDislikeSelect(0, "huaweilite", true);
            }

            @Override
            public void onAdFeedbackShowFailed() {
                LogFactory.getLogger().i(TAG, () -> "onAdFeedbackShowFailed");
                // A failed feedback panel and a close-button tap both end in the dislike-dismiss
                // callback; onAdLiked below only logs.
                callNativeAdDislikeDismiss();
            }

            @Override
            public void onAdLiked() {
                LogFactory.getLogger().i(TAG, () -> "feed onAdLiked");
            }
        });

        mNativeView.setAdCloseBtnClickListener(() -> {
                LogFactory.getLogger().i(TAG, () -> "onCloseBtnClick");
                callNativeAdDislikeDismiss();
            });
    }

    @Override
    public void bindImageViews(Context context, List<ImageView> list, int i) {
        // Returns without loading anything when the ad, the target views or the ad's images are
        // missing or empty; i is used as both placeholder and error resource.
        if (mNativeAd == null || list == null || list.isEmpty()) {
            return;
        }

        List<Image> images = mNativeAd.getImages();
        if (images == null || images.isEmpty()) {
            return;
        }

        // Single-image types load only images[0] into views[0]; the multi-image types pair views
        // and images by index; every other type, video included, loads nothing.
        int creativeType = mNativeAd.getCreativeType();

        // 处理单图类型
        if (creativeType == 2 || creativeType == 3 ||
            creativeType == 102 || creativeType == 103 ||
            creativeType == 7 || creativeType == 10 ||
            creativeType == 107 || creativeType == 110) {
            if (!images.isEmpty() && !list.isEmpty()) {
                Image image = images.get(0);
                if (image.getUri() != null && !TextUtils.isEmpty(image.getUri().toString())) {
                    ImageManager.with(context)
                            .load(image.getUri().toString())
                            .placeholder(i)
                            .error(i)
                            .into(list.get(0));
                }
            }
        }
        // 处理多图类型
        else if (creativeType == 8 || creativeType == 108) {
            // Stops at the shorter list: 3 views and 2 images load 2, and the third view keeps its
            // current drawable.
            int imageCount = Math.min(list.size(), images.size());
            for (int idx = 0; idx < imageCount; idx++) {
                ImageView view = list.get(idx);
                Image image = images.get(idx);
                if (image.getUri() != null && !TextUtils.isEmpty(image.getUri().toString())) {
                    ImageManager.with(context)
                            .load(image.getUri().toString())
                            .placeholder(i)
                            .error(i)
                            .into(view);
                }
            }
        }
    }

    @Override
    public void bindMediaView(Context context, ViewGroup viewGroup) {
        // 仅视频素材需要挂载 MediaView
        if (mNativeAd == null || mNativeView == null || viewGroup == null) {
            return;
        }

        // Returns early unless bindViewForInteraction has already created mNativeView, and only
        // creative types 6 and 106 go on to get a MediaView.
        int creativeType = mNativeAd.getCreativeType();
        boolean isVideoAd = creativeType == 6 ||
                           creativeType == 106;

        LogFactory.getLogger().i(TAG, () -> "bindMediaView creativeType=" + creativeType + ", isVideoAd=" + isVideoAd);

        if (!isVideoAd) {
            LogFactory.getLogger().w(TAG, () -> "bindMediaView: not a video ad, skip");
            return;
        }

        MediaView mediaView = new MediaView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Clears every existing child of the container before adding the MediaView, so the
        // container should be dedicated to the video.
        viewGroup.removeAllViews();
        viewGroup.addView(mediaView, layoutParams);

        // The media view is attached to the NativeView before setNativeAd is called again, so the
        // ad is re-registered with the media view in place.
        mNativeView.setMediaView(mediaView);
        mNativeView.setNativeAd(mNativeAd);

        MediaContent mediaContent = mNativeAd.getMediaContent();
        if (mediaContent != null) {
            mediaView.setMediaContent(mediaContent);
        }

        VideoOperator videoOperator = mNativeAd.getVideoOperator();
        if (videoOperator != null) {
            // HMS play is forwarded as the resume callback and start as the start callback; mute
            // changes are passed to the base listener without a callback.
            videoOperator.setVideoLifecycleListener(new VideoOperator.VideoLifecycleListener() {
                @Override
                public void onVideoEnd() {
                    LogFactory.getLogger().i(TAG, () -> "onVideoCompleted()");
                    callNativeAdVideoCompleted();
                }

                @Override
                public void onVideoPause() {
                    LogFactory.getLogger().i(TAG, () -> "onVideoPause()");
                    callNativeAdVideoPause();
                }

                @Override
                public void onVideoPlay() {
                    LogFactory.getLogger().i(TAG, () -> "onVideoPlay()");
                    callNativeAdVideoResume();
                }

                @Override
                public void onVideoStart() {
                    LogFactory.getLogger().i(TAG, () -> "onVideoStart()");
                    callNativeAdVideoStart();
                }

                @Override
                public void onVideoMute(boolean isMute) {
                    super.onVideoMute(isMute);
                }
            });
        }

        // Re-installs the feedback and close listeners after the NativeView has been set up for
        // video.
        setListener();
    }

    @Override
    public void bindViewForInteraction(Context context, View view, List<View> clickViews, List<View> creativeViews, View dislikeView) {
        // 若未存在 NativeView，则初始化一个并添加到父容器
        if (mNativeView == null) {
            // view is cast to ViewGroup, so the root passed in must be a ViewGroup; the NativeView
            // is created once, filling the width with wrap-content height, and reused on later
            // binds.
            mNativeView = new NativeView(context);
            ((ViewGroup) view).addView(mNativeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (mNativeAd != null && mNativeView != null) {
            // 合并点击视图列表
            List<View> finalClickViews = new ArrayList<>();
            if (clickViews != null) {
                finalClickViews.addAll(clickViews);
            }
            // 设置 CallToActionView（通常是按钮）
            if (creativeViews != null && !creativeViews.isEmpty()) {
                // Only the first creative view becomes the call-to-action view; the rest of the
                // list is ignored.
                mNativeView.setCallToActionView(creativeViews.get(0));
            }
            // 注册广告数据
            mNativeView.setNativeAd(mNativeAd);
            LogFactory.getLogger().i(TAG, () -> "callNativeAdShow");
            // The show callback fires here, at bind time, before any click listeners exist.
            callNativeAdShow();
            // 遍历 clickViews 设置点击事件
            for (View clickable : finalClickViews) {
                // Every non-null click view gets a listener except the one registered as the
                // call-to-action view.
                if (clickable != null && (creativeViews == null || creativeViews.isEmpty() || clickable != creativeViews.get(0))) {
                    clickable.setOnClickListener(v -> {
                            try {
                                // If triggerClick throws, callNativeAdClick is skipped and the
                                // error is logged, but the click is still passed to the auto-track
                                // helper below.
                                mNativeAd.triggerClick(null);
                                callNativeAdClick();
                                LogFactory.getLogger().i(TAG, () -> "onAdClicked: " + v.getClass().getSimpleName());
                            } catch (Exception e) {
                                LogFactory.getLogger().e(TAG, () -> "onAdClicked error: " + e.getMessage());
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                }
            }
            // 设置下载按钮
            AppDownloadButton downloadButton = (AppDownloadButton) getAppDownloadButton(context);
            // The button exists only when the ad carries app info; it is registered with the
            // NativeView, made visible and told to refresh its install state.
            mAppDownloadButton = downloadButton;
            if (downloadButton != null) {
                mNativeView.register(downloadButton);
                mAppDownloadButton.setVisibility(View.VISIBLE);
                mAppDownloadButton.refreshAppStatus();
            }
            setListener();

            // 注册负反馈逻辑（使用点击后调用系统反馈）
            if (dislikeView != null) {
                // The lambda keeps this local reference, so it still points to the NativeView seen
                // at bind time after destroy clears the field.
                NativeView nativeView = mNativeView;
                dislikeView.setOnClickListener(v -> {
                    try {
                        nativeView.showFeedback(v);
                        callNativeAdDislikeShow();
                    } catch (Exception e) {
                        LogFactory.getLogger().e(TAG, () -> "showFeedback error: " + e.getMessage());
                        // When the feedback panel cannot be shown, the dislike is reported
                        // straight away with the same arguments as onAdDisliked.
                        callNativeAdDislikeSelect(0, "huaweilite", true);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }

    @Override public void render() {
    }

    @Override public Object getOriginNativeAdData() {
        // Hands out the raw HMS NativeAd, which is null after destroy.
        return mNativeAd;
    }

    @Override public void bindDislikeDialog(Activity activity) {
    }


    @Override public void destroy() {
        // The base class is cleaned up first; then the NativeView is destroyed before the
        // NativeAd, and each field is nulled so later calls take their early-return paths.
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

    @Override public View getAppDownloadButton(Context context) {
        // Returns the cached button when one exists; otherwise it creates one only for ads with
        // app info, the same condition that makes getInteractionType return 1.
        if (mAppDownloadButton != null) {
            return mAppDownloadButton;
        }

        if (mNativeAd != null && mNativeAd.getAppInfo() != null) {
            mAppDownloadButton = new AppDownloadButton(context);
            return mAppDownloadButton;
        }

        return null;
    }

    @Override public long getVideoDuration() {
        if (mNativeAd == null) {
            // Falls back to the base value when the ad is gone or has no video; otherwise it
            // returns the duration HMS reports.
            return super.getVideoDuration();
        }

        if (mNativeAd.getVideo() == null) {
            return super.getVideoDuration();
        }

        return mNativeAd.getVideo().getDuration();
    }

    @Override public void pauseVideo() {
        if (mNativeAd == null) {
            return;
        }

        VideoOperator videoOperator = mNativeAd.getVideoOperator();
        // Each video control returns silently unless the ad has a VideoOperator that reports a
        // video.
        if (videoOperator == null || !videoOperator.hasVideo()) {
            return;
        }

        videoOperator.pause();
    }

    @Override public void resumeVideo() {
        if (mNativeAd == null) {
            return;
        }

        VideoOperator videoOperator = mNativeAd.getVideoOperator();
        if (videoOperator == null || !videoOperator.hasVideo()) {
            return;
        }

        // Resume and start both call play, so they have the same effect on the player.
        videoOperator.play();
    }

    @Override public void startVideo() {
        if (mNativeAd == null) {
            return;
        }

        VideoOperator videoOperator = mNativeAd.getVideoOperator();
        if (videoOperator == null || !videoOperator.hasVideo()) {
            return;
        }

        videoOperator.play();
    }

    @Override public void stopVideo() {
        if (mNativeAd == null) {
            return;
        }

        VideoOperator videoOperator = mNativeAd.getVideoOperator();
        if (videoOperator == null || !videoOperator.hasVideo()) {
            return;
        }

        videoOperator.stop();
    }

    private int getInteractionType() {
        // 1 when the ad carries app info, 0 otherwise, including when there is no ad.
        if (mNativeAd != null && mNativeAd.getAppInfo() != null) {
            return 1;
        }
        return 0;
    }
}
