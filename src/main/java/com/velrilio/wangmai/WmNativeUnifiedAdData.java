/*
 * Adapts one wangmai native ad response to the host SDK's custom native ad model. The constructor
 * copies text, icon, images, video size, pattern type, interaction type and download-app details
 * from the response's base info into the parent's setters, and loads the logo bitmap in the
 * background. The bind methods then pass views to the response: images through ImageManager, a
 * video view built into the media container, and click and impression registration that may wrap
 * the caller's container in one built by the SDK. The video bean stored by bindMediaView is the
 * state that the video control methods act on.
 */
package com.velrilio.wangmai;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.czhj.sdk.common.utils.ImageManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.wangmai.common.nativepot.AdBaseInfo;
import com.wangmai.common.nativepot.NativeWMResponse;
import com.wangmai.common.nativepot.WMVideoBean;
import com.wangmai.common.nativepot.WMVideoListener;
import com.wangmai.common.nativepot.WMVideoOption;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomNativeAdData;
import com.velrilio.sdk.natives.WMNativePrivacyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * wangmai 平台的非模板信息流适配
 */
public class WmNativeUnifiedAdData extends WMCustomNativeAdData {

    private static final String TAG = "wangmai." + WmNativeUnifiedAdData.class.getSimpleName();

    /**
     * Null before construction with a null response and after destroy; most bind methods then
     * return early.
     */
    private NativeWMResponse nativeResponse;
    /**
     * Set only by bindMediaView, so the video control methods do nothing until a video view has
     * been built.
     */
    private WMVideoBean videoBean;
    private AdBaseInfo baseInfo;

    /**
     * With a null response nothing is set. With null base info the response is kept but every
     * field setter is skipped, and bindImageViews and bindMediaView then return early.
     */
    public WmNativeUnifiedAdData(NativeWMResponse response, Context context) {
        this.nativeResponse = response;
        if (response != null) {
            baseInfo = response.getBaseInfo();
            if (baseInfo == null) {
                return;
            }
            setTitle(baseInfo.getTitle());
            setDesc(baseInfo.getDesc());
            setIconUrl(baseInfo.getIconURL());
            if (context != null && !TextUtils.isEmpty(baseInfo.getAdLogoUrl())) {
                // The load is asynchronous, so setAdLogo may run after the constructor has
                // returned. If the load fails, the logo stays unset.
                ImageManager.with(context).getBitmap(baseInfo.getAdLogoUrl(), new ImageManager.BitmapLoadedListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        setAdLogo(bitmap);
                    }

                    @Override
                    public void onBitmapLoadFailed() {

                    }
                });
            }
            // The URL list wins. A lone image URL is wrapped in a one-element list. If both are
            // missing, the image list is never set.
            if (baseInfo.getImageUrls() != null && !baseInfo.getImageUrls().isEmpty()) {
                setImageUrlList(baseInfo.getImageUrls());
            } else if (baseInfo.getImageUrl() != null) {
                List<String> imageUrls = new ArrayList<>();
                imageUrls.add(baseInfo.getImageUrl());
                setImageUrlList(imageUrls);
            }
            setVideoWidth(baseInfo.getVideoWidth());
            setVideoHeight(baseInfo.getVideoHeight());
            // Pattern types are VIDEO to 4, NORMAL with more than one list URL to 3, and any other
            // NORMAL to 2, including the single-URL fallback. Anything else, null included, maps
            // to 0. For example, NORMAL with three URLs gives 3.
            AdBaseInfo.MaterialType materialType = baseInfo.getMaterialType();
            if (materialType == AdBaseInfo.MaterialType.VIDEO) {
                setAdPatternType(4);
            } else if (materialType == AdBaseInfo.MaterialType.NORMAL) {
                if (baseInfo.getImageUrls() != null && baseInfo.getImageUrls().size() > 1) {
                    setAdPatternType(3);
                } else {
                    setAdPatternType(2);
                }
            } else {
                setAdPatternType(0);
            }

            // Only DOWNLOAD gives interaction type 1 and the first label. Every other type gives 0
            // and the second label.
            if (baseInfo.getInteractionType() == AdBaseInfo.InteractionType.DOWNLOAD) {
                setInteractionType(1);
                setCTAText("开始下载");
            } else {
                setInteractionType(0);
                setCTAText("查看详情");
            }

            AdBaseInfo.WMDownloadAppInfo appInfo = baseInfo.getDownloadAppInfo();
            if (appInfo != null) {
                // The fourth and seventh arguments are passed as empty strings.
                setAppInfo(new WMNativePrivacyInfo(appInfo.getAppName(), appInfo.getAppVersion(), appInfo.getAppSize(),
                        "", appInfo.getAppDeveloper(), appInfo.getPrivacyUrl(), "", appInfo.getPermissionUrl(), appInfo.getAppDescUrl()));
            }
            setIsExpressAd(false);
            setIsNativeDrawAd(false);
        }
    }


    @Override
    public void bindImageViews(Context context, List<ImageView> imageViews, int placeholderId) {
        // Uses the base info read at construction. Nothing is bound after destroy or for an empty
        // view list.
        if (nativeResponse == null || baseInfo == null || imageViews == null || imageViews.isEmpty()) {
            return;
        }
        List<String> imageUrls = baseInfo.getImageUrls();
        String imageUrl = baseInfo.getImageUrl();
        if (imageUrls != null && !imageUrls.isEmpty()) {
            // Binds pairwise up to the shorter list. With three views and two URLs, the third view
            // is left as it was. An empty URL also leaves its view unchanged.
            int count = Math.min(imageViews.size(), imageUrls.size());
            for (int i = 0; i < count; i++) {
                String url = imageUrls.get(i);
                if (!TextUtils.isEmpty(url)) {
                    ImageManager.with(context)
                            .load(url)
                            .placeholder(placeholderId)
                            .error(placeholderId)
                            .into(imageViews.get(i));
                }
            }
        } else {
            // The single-URL fallback fills only the first view.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageManager.with(context)
                        .load(imageUrl)
                        .placeholder(placeholderId)
                        .error(placeholderId)
                        .into(imageViews.get(0));
            }
        }
    }

    @Override
    public void bindMediaView(Context context, ViewGroup container) {
        if (nativeResponse != null && baseInfo != null) {
            // Non-video material leaves the container untouched. Each call builds a new video
            // view, set to autoplay muted, and replaces the stored bean.
            if (baseInfo.getMaterialType() == AdBaseInfo.MaterialType.VIDEO) {
                WMVideoOption videoOption = new WMVideoOption();
                videoOption.setAutoPlay(true);
                videoOption.setSilence(true);
                // The SDK's stop event is reported to the host as a pause.
                videoBean = nativeResponse.buildVideoView(videoOption, new WMVideoListener() {
                    @Override
                    public void onStart() {
                        callNativeAdVideoStart();
                    }

                    @Override
                    public void onError(String code) {
                        // The video code is appended to the message of a copy of ERROR_ADN_SHOW.
                        // For example, code 1001 gives "<message>; onVideoError: 1001".
                        TBError tbError = TBError.ERROR_ADN_SHOW.copy();
                        tbError.setMessage(tbError.getMessage() + "; onVideoError: " + code);
                        callNativeAdVideoError(new WMAdapterError(tbError.getErrorCode(), tbError.getMessage()));
                    }

                    @Override
                    public void onStop() {
                        callNativeAdVideoPause();
                    }

                    @Override
                    public void onComplete() {
                        callNativeAdVideoCompleted();
                    }
                });
                // The container is cleared only when a view was produced, so a failed build keeps
                // the existing content.
                if (videoBean != null && videoBean.getVideoView() != null) {
                    container.removeAllViews();
                    container.addView(videoBean.getVideoView());
                }
            }

        }
    }

    @Override
    public void bindViewForInteraction(Context context, View adContainer, List<View> clickViews, List<View> creativeViews, View dislikeView) {
        if (nativeResponse == null) {
            return;
        }
        // Click views and creative views are merged and registered alike as clickable.
        List<View> views = new ArrayList<>();
        if (clickViews != null) {
            views.addAll(clickViews);
        }
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        // When the SDK supplies a wrapper, adContainer is detached first so it can be placed
        // inside the wrapper. The wrapper then takes adContainer's old index and layout params,
        // keeping its position in the layout.
        ViewGroup vg = nativeResponse.buildContainer();
        if (vg != null) {
            ViewGroup parentView = null;
            ViewGroup.LayoutParams params = adContainer.getLayoutParams();
            int index = -1;
            if(adContainer.getParent() instanceof ViewGroup) {
                parentView = (ViewGroup) adContainer.getParent();
                index = parentView.indexOfChild(adContainer);
                parentView.removeView(adContainer);
            }
            nativeResponse.bindToAdContainer(vg, adContainer);
            nativeResponse.registerClickableViews(views);
            nativeResponse.notifyAdViewShow();
            // If adContainer had no parent, the wrapper is bound and reported as shown but is
            // never attached to any view.
            if(parentView != null && index >= 0) {
                parentView.addView(vg, index, params);
            }
        } else {
            // Without a wrapper, the container is bound to itself only when it is a ViewGroup.
            // Click registration and the show notice still happen either way.
            if(adContainer instanceof ViewGroup) {
                nativeResponse.bindToAdContainer((ViewGroup)adContainer, adContainer);
            }
            nativeResponse.registerClickableViews(views);
            nativeResponse.notifyAdViewShow();
        }
        if (dislikeView != null) {
            // A tap reports a dislike with index 0 and reason "wangmai", then passes the click to
            // the Sensors Data auto-track helper.
            dislikeView.setOnClickListener(v -> {
                LogFactory.getLogger().i(TAG, () -> "onAdClosed");
                callNativeAdDislikeSelect(0, "wangmai", true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public void bindDislikeDialog(Activity activity) {

    }

    /**
     * Drops all three references, so later bind calls return early and the video controls do
     * nothing.
     */
    @Override
    public void destroy() {
        super.destroy();
        nativeResponse = null;
        baseInfo = null;
        videoBean = null;
    }

    @Override
    public Object getOriginNativeAdData() {
        // Returns the raw SDK response, or null after destroy.
        return nativeResponse;
    }

    @Override
    public Map<String, Object> getMediaExtraOption() {
        return super.getMediaExtraOption();
    }

    @Override
    public void pauseVideo() {
        // This and the following control methods forward to the SDK's video control only when
        // bindMediaView produced one. Mute maps to setSilence.
        if (videoBean != null && videoBean.getVideoControl() != null) {
            videoBean.getVideoControl().pause();
        }
    }

    @Override
    public void resumeVideo() {
        if (videoBean != null && videoBean.getVideoControl() != null) {
            videoBean.getVideoControl().resume();
        }
    }

    @Override
    public void setVideoMute(boolean mute) {
        if (videoBean != null && videoBean.getVideoControl() != null) {
            videoBean.getVideoControl().setSilence(mute);
        }
    }

    @Override
    public void startVideo() {
        if (videoBean != null && videoBean.getVideoControl() != null) {
            videoBean.getVideoControl().start();
        }
    }

    @Override
    public void stopVideo() {
        if (videoBean != null && videoBean.getVideoControl() != null) {
            videoBean.getVideoControl().stop();
        }
    }

    @Override
    public void render() {
        super.render();
    }
}
