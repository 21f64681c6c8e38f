// Stand-in for the mediation SDK's custom native-ad data base (com.velrilio.sdk, not served by any
// registry): holds the assets an adapter sets and logs the ad events it reports. The stand-in SDK
// never loads a custom adapter, so no host listener is attached to it.
package com.velrilio.sdk.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.core.api.ad.feed.WMImage;
import com.velrilio.sdk.natives.WMNativeAdData;
import com.velrilio.sdk.natives.WMNativePrivacyInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class WMCustomNativeAdData {
    private static final String TAG = "WMCustomNativeAdData";

    private String ecpm;
    private String title;
    private String desc;
    private String ctaText;
    private String iconUrl;
    private List<WMImage> imageList;
    private List<String> imageUrlList;
    private int adPatternType;
    private int interactionType;
    private View expressAdView;
    private boolean expressAd;
    private boolean nativeDrawAd;
    private WMNativePrivacyInfo appInfo;
    private Bitmap adLogo;
    private WMNativeAdData.CustomizeVideo customizeVideo;
    private int videoWidth;
    private int videoHeight;
    private final Map<String, Object> mediaExtraOption = new HashMap<>();

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCTAText(String ctaText) {
        this.ctaText = ctaText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageList(List<WMImage> imageList) {
        this.imageList = imageList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public void setAdPatternType(int adPatternType) {
        this.adPatternType = adPatternType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setExpressAdView(View expressAdView) {
        this.expressAdView = expressAdView;
    }

    public void setIsExpressAd(boolean expressAd) {
        this.expressAd = expressAd;
    }

    public void setIsNativeDrawAd(boolean nativeDrawAd) {
        this.nativeDrawAd = nativeDrawAd;
    }

    public void setAppInfo(WMNativePrivacyInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setAdLogo(Bitmap adLogo) {
        this.adLogo = adLogo;
    }

    public void setCustomizeVideo(WMNativeAdData.CustomizeVideo customizeVideo) {
        this.customizeVideo = customizeVideo;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public Map<String, Object> getMediaExtraOption() {
        return mediaExtraOption;
    }

    public Object getOriginNativeAdData() {
        return null;
    }

    public long getVideoDuration() {
        return 0;
    }

    public View getAppDownloadButton(Context context) {
        return null;
    }

    public View getInteractionWidgetView(ViewGroup parent, int limitWidth, int limitHeight, int containerId) {
        return null;
    }

    public void render() {
    }

    public void bindViewForInteraction(Context context, View view, List<View> clickViews, List<View> creativeViews,
                                       View dislikeView) {
    }

    public void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes) {
    }

    public void bindMediaView(Context context, ViewGroup mediaLayout) {
    }

    public void bindDislikeDialog(Activity activity) {
    }

    public void startVideo() {
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void stopVideo() {
    }

    public void setVideoMute(boolean mute) {
    }

    public void destroy() {
    }

    public void callNativeAdShow() {
        event("show");
    }

    public void callNativeAdClick() {
        event("click");
    }

    public void callNativeAdShowError(WMAdapterError error) {
        event("show error " + error);
    }

    public void callNativeAdRenderSuccess(View view, float width, float height) {
        event("render success " + width + "x" + height);
    }

    public void callNativeAdDislikeShow() {
        event("dislike show");
    }

    public void callNativeAdDislikeSelect(int index, String reason, boolean enforce) {
        event("dislike select " + index + " " + reason);
    }

    public void callNativeAdDislikeDismiss() {
        event("dislike dismiss");
    }

    public void callNativeAdVideoLoad() {
        event("video load");
    }

    public void callNativeAdVideoStart() {
        event("video start");
    }

    public void callNativeAdVideoPause() {
        event("video pause");
    }

    public void callNativeAdVideoResume() {
        event("video resume");
    }

    public void callNativeAdVideoProgressUpdate(long current, long duration) {
    }

    public void callNativeAdVideoCompleted() {
        event("video completed");
    }

    public void callNativeAdVideoError(WMAdapterError error) {
        event("video error " + error);
    }

    private void event(String what) {
        Log.d(TAG, getClass().getName() + ": " + what);
    }
}
