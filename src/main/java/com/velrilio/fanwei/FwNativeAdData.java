/*
 * Wraps one loaded third-party ad as the host's native ad data. The constructor copies the eCPM
 * and then either the assets of a self-render ad (title, description, button text, images, icon)
 * or the view of an express ad. It also installs an interaction listener that forwards clicks,
 * shows, dismissals and render results to the host. Later binding calls register the host's views,
 * attach the media view and video listener and start rendering, while the playback methods forward
 * to the ad. The isSelfRender flag fixed at construction decides which paths apply, and destroy
 * nulls the ad, which the methods after construction check before using it.
 */
package com.velrilio.fanwei;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.czhj.sdk.common.utils.ImageManager;
import com.ptg.adsdk.lib.interf.NativeAdvertData;
import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.interf.PtgVideoAdListener;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.PtgImageInfo;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.core.api.ad.feed.WMImage;
import com.velrilio.sdk.custom.WMCustomNativeAdData;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class FwNativeAdData extends WMCustomNativeAdData {
    private static final String TAG = "fanwei.NativeAdData";

    /**
     * Non-final so that destroy can null it; methods called after construction check it for null
     * before use.
     */
    private PtgNativeExpressAd ptgNativeExpressAd;
    /**
     * Read once from the ad. It decides whether asset fields or an express view are exposed, and
     * whether render() or bindViewForInteraction starts rendering.
     */
    private final boolean isSelfRender;

    /**
     * The ad must be non-null, since it is dereferenced immediately.
     */
    public FwNativeAdData(PtgNativeExpressAd ad, Context context) {
        this.ptgNativeExpressAd = ad;
        isSelfRender = ptgNativeExpressAd.isSelfRender();
        // The eCPM is stored as a string, so 120 becomes "120".
        setEcpm(String.valueOf(ptgNativeExpressAd.getEcpm()));

        LogFactory.getLogger().i(TAG, () -> "isSelfRender: " + isSelfRender);
        if (isSelfRender){
            NativeAdvertData advertData = ptgNativeExpressAd.getAdvertData();
            // If a self-render ad has no advert data, no assets and no pattern type are set.
            if (advertData != null){
                setTitle(advertData.getTitle());
                setDesc(advertData.getDesc());

                String ctaText = advertData.getButtonText();
                // A null or empty button text falls back to a fixed default label.
                setCTAText(TextUtils.isEmpty(ctaText) ? "查看详情" : ctaText);

                List<PtgImageInfo> imageList = advertData.getImageList();
                // Each image is wrapped in order; a null or empty list leaves the image list
                // unset.
                if (imageList != null && !imageList.isEmpty()){
                    List<WMImage> wmImageList = new ArrayList<>();
                    for (PtgImageInfo info : imageList){
                        wmImageList.add(convertImage(info));
                    }
                    setImageList(wmImageList);
                }

                setIconUrl(advertData.getLogo());

                // Pattern type 4 is used for video ads and 2 otherwise; the express branch below
                // applies the same rule.
                if (ptgNativeExpressAd.isVideo()){
                    setAdPatternType(4);
                }else{
                    setAdPatternType(2);
                }
            }
        }else{
            if (ptgNativeExpressAd.isVideo()){
                setAdPatternType(4);
            }else{
                setAdPatternType(2);
            }
            // The express view may be replaced later in onRenderSuccess by the view the SDK
            // reports.
            setExpressAdView(ptgNativeExpressAd.getExpressAdView());
        }

        // Express mode is the inverse of self-render, and draw mode is always off.
        setIsExpressAd(!isSelfRender);
        setIsNativeDrawAd(false);

        ptgNativeExpressAd.setExpressInteractionListener(new PtgNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                LogFactory.getLogger().i(TAG, () -> "onAdClicked");
                callNativeAdClick();
            }

            @Override
            public void onAdDismiss() {
                LogFactory.getLogger().i(TAG, () -> "onAdDismiss");
                // A dismissal is reported to the host as a dislike selection with the fixed
                // arguments 0, "fanwei" and true.
                callNativeAdDislikeSelect(0, "fanwei", true);
            }

            @Override
            public void onAdShow() {
                LogFactory.getLogger().i(TAG, () -> "onAdShow");
                callNativeAdShow();
            }

            @Override
            public void onRenderFail(AdError error) {
                LogFactory.getLogger().i(TAG, () -> "onRenderFail: " + (error == null ? "null" : error.getErrorCode() + ":" + error.getMessage()));
                TBError tbError = TBError.ERROR_ADN_SHOW.copy();
                // The SDK error code and message are appended when present, so code 5 with
                // "timeout" appends "; onRenderFail: 5; timeout".
                tbError.setMessage(tbError.getMessage() + (error == null ? "; onRenderFail" : String.format("; onRenderFail: %d; %s", error.getErrorCode(), error.getMessage())));
                callNativeAdShowError(new WMAdapterError(tbError.getErrorCode(), tbError.getMessage()));
            }

            @Override
            public void onRenderSuccess(View view) {
                LogFactory.getLogger().i(TAG, () -> "onRenderSuccess");
                // Only express ads pass the rendered view on, because self-render ads are drawn by
                // the host. Width and height are the view's measured size, or 0 when the view is
                // null.
                if (!isSelfRender){
                    setExpressAdView(view);
                    setIsExpressAd(true);
                    callNativeAdRenderSuccess(view, view != null ? view.getMeasuredWidth() : 0f, view != null ? view.getMeasuredHeight() : 0f);
                }
            }
        });

        // A self-render video ad may expose a custom video hook, which is adapted so the host
        // player can fetch the URL and report playback events back.
        if (isSelfRender && ptgNativeExpressAd.isVideo()){
            PtgNativeExpressAd.CustomizeVideo customizeVideo = ptgNativeExpressAd.getCustomizeVideo();
            if (customizeVideo != null){
                setCustomizeVideo(new WMNativeAdData.CustomizeVideo() {
                    @Override
                    public String getVideoUrl() {
                        return customizeVideo.getVideoUrl();
                    }

                    @Override
                    public void reportVideoCompleted() {
                        customizeVideo.reportVideoComplete();
                    }

                    @Override
                    public void reportVideoError(long playPos, int errorCode, int extra) {
                        // Playback position and error codes are not forwarded; the SDK call is
                        // made without arguments.
                        customizeVideo.reportVideoError();
                    }

                    @Override
                    public void reportVideoPause(long playPos) {
                        customizeVideo.reportVideoPause();
                    }

                    @Override
                    public void reportVideoPreload() {
                        //doNothing
                    }

                    @Override
                    public void reportVideoResume(long playPos) {
                        customizeVideo.reportVideoResume();
                    }

                    @Override
                    public void reportVideoStart() {
                        customizeVideo.reportVideoStart();
                    }
                });
            }
        }
    }

    @Override
    public void bindImageViews(Context context, List<ImageView> imageViews, int placeHoldId) {
        LogFactory.getLogger().i(TAG, () -> "bindImageViews" + (imageViews == null ? "" : ("; imageViews size: " + imageViews.size())));
        // Only the first image is loaded, into the first ImageView; express ads, missing advert
        // data and a null or empty view list do nothing.
        if (isSelfRender && ptgNativeExpressAd != null && ptgNativeExpressAd.getAdvertData() != null && imageViews != null && !imageViews.isEmpty()){
            List<PtgImageInfo> imageList = ptgNativeExpressAd.getAdvertData().getImageList();
            if (imageList != null && !imageList.isEmpty()){
                String imageUrl = imageList.get(0).getImageUrl();

                if (!TextUtils.isEmpty(imageUrl)) {
                    // The placeholder id is shown both while loading and on a load error.
                    ImageManager.with(context).load(imageUrl).placeholder(placeHoldId).error(placeHoldId).into(imageViews.get(0));
                }
            }
        }
    }

    @Override
    public void bindMediaView(Context context, ViewGroup mediaViewContainer) {
        if (ptgNativeExpressAd != null){
            LogFactory.getLogger().i(TAG, () -> "bindMediaView");
            View mediaView = ptgNativeExpressAd.getMediaView();
            if (mediaView != null && mediaViewContainer != null){
                // The media view is removed from any old parent and the container is cleared, so
                // the container holds just this view and Android does not reject a view that
                // already has a parent.
                if (mediaView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                }
                mediaViewContainer.removeAllViews();
                mediaViewContainer.addView(mediaView);
            }
            // The video listener is set on every call, even when no media view was attached, and
            // relays each SDK video event to the matching host callback.
            ptgNativeExpressAd.setVideoAdListener(new PtgVideoAdListener() {
                @Override
                public void onVideoError(int what, String message) {
                    TBError error = TBError.ERROR_ADN_SHOW.copy();
                    // For what 3 and message "io", the text "; onVideoError: 3; io" is appended to
                    // the base message.
                    error.setMessage(error.getMessage() + String.format("; onVideoError: %d; %s", what, message));
                    callNativeAdVideoError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
                }

                @Override
                public void onVideoComplete() {
                    callNativeAdVideoCompleted();
                }

                @Override
                public void onVideoPause() {
                    callNativeAdVideoPause();
                }

                @Override
                public void onVideoProgressUpdate(long progress, long duration) {
                    callNativeAdVideoProgressUpdate(progress, duration);
                }

                @Override
                public void onVideoResume() {
                    callNativeAdVideoResume();
                }

                @Override
                public void onVideoStart() {
                    callNativeAdVideoStart();
                }
            });
        }
    }

    @Override
    public void bindViewForInteraction(Context context, View nativeAdView, List<View> clickViews, List<View> creativeViews, View dislikeView) {
        if (ptgNativeExpressAd != null) {
            // This adds to the caller's own list, which therefore must be modifiable and grows on
            // each call.
            clickViews.addAll(creativeViews); // 创意视图也需要响应广告事件
            // The cast requires nativeAdView to be a ViewGroup; anything else throws
            // ClassCastException.
            ptgNativeExpressAd.registerAdvertViews((ViewGroup) nativeAdView, clickViews, creativeViews, dislikeView);
            // Self-render ads render here, after their views are registered; express ads render
            // through render() instead.
            if (isSelfRender){
                ptgNativeExpressAd.render();
            }
        }
    }

    @Override
    public void bindDislikeDialog(Activity activity) {
        super.bindDislikeDialog(activity);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The ad is destroyed before its advert data, and nulling the field makes the later
        // null-checked calls skip the ad.
        if (ptgNativeExpressAd != null){
            ptgNativeExpressAd.destroy();
            if (ptgNativeExpressAd.getAdvertData() != null){
                ptgNativeExpressAd.getAdvertData().destroy();
            }
            ptgNativeExpressAd = null;
        }
    }

    @Override
    public long getVideoDuration() {
        // The advert data duration is multiplied by 1000 in long arithmetic, so 15 becomes 15000;
        // without advert data the superclass value is returned.
        return ptgNativeExpressAd != null && ptgNativeExpressAd.getAdvertData() != null ? ptgNativeExpressAd.getAdvertData().getDuration() * 1000L : super.getVideoDuration();
    }

    @Override
    public Object getOriginNativeAdData() {
        return ptgNativeExpressAd;
    }

    @Override
    public void pauseVideo() {
        if (ptgNativeExpressAd != null){
            ptgNativeExpressAd.pauseVideo();
        }
    }

    @Override
    public void render() {
        // Only express ads render here; self-render ads render in bindViewForInteraction.
        if (ptgNativeExpressAd != null && !isSelfRender){
            ptgNativeExpressAd.render();
        }
    }

    @Override
    public void resumeVideo() {
        if (ptgNativeExpressAd != null){
            // Resuming calls startVideo, because playback here is driven only through startVideo
            // and pauseVideo.
            ptgNativeExpressAd.startVideo();
        }
    }

    @Override
    public void setVideoMute(boolean isMute) {
        //doNothing
    }

    @Override
    public void startVideo() {
        if (ptgNativeExpressAd != null){
            ptgNativeExpressAd.startVideo();
        }
    }

    @Override
    public void stopVideo() {
        if (ptgNativeExpressAd != null){
            // Stopping only pauses playback; the ad is not released.
            ptgNativeExpressAd.pauseVideo();
        }
    }

    /**
     * Wraps an SDK image so each getter reads the info on demand and tolerates null, giving sizes
     * of 0 and an empty URL.
     */
    private WMImage convertImage(PtgImageInfo imageInfo){
        return new WMImage() {
            @Override
            public int getHeight() {
                return imageInfo != null ? imageInfo.getHeight() : 0;
            }

            @Override
            public String getImageUrl() {
                return imageInfo != null ? imageInfo.getImageUrl() : "";
            }

            @Override
            public int getWidth() {
                return imageInfo != null ? imageInfo.getWidth() : 0;
            }

            @Override
            public boolean isValid() {
                // Valid only when the info exists and its URL is non-null; an empty URL still
                // counts as valid.
                return imageInfo != null && imageInfo.getImageUrl() != null;
            }
        };
    }

}
