/*
 * Shows one image ad in the player's pause-ad slot and forwards its show, click and close events.
 * Callers store candidate ads with setPauseAdModels and a PauseAdCallback with setCallback before
 * calling showPauseAd. In MODE_DIRECT the first candidate is displayed. In MODE_MONITORED a
 * brand-limit query picks the ad by UUID, and monitoring links are reported through a
 * MonitoringLinkController created in the constructor. displayPauseAd reuses one lazily inflated
 * VideoCenterAdView, converts the chosen ad into a VodPatchModel and sizes it from the video view;
 * onDestroy drops the player references and releases the monitoring controller.
 */
package app.dlna2;

import ad.reward.ItemCallback;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.callback2.PatchListener;
import app.callback2.VideoPlayerCallbackAdapter;
import app.util5.DisplayUtils;
import app.util5.Logger2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.controller.MonitoringLinkController;
import com.veldato.maiduidui.db.entity.AdBrandQueryBean;
import com.veldato.maiduidui.http.model.VodPauseAdModel;
import com.veldato.maiduidui.util.AdBrandLimitHelper;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.VodPatchModel;
import com.veldato.maiduidui.videoplayer.view.VideoBasePauseAdView;
import com.veldato.maiduidui.videoplayer.view.VideoCenterAdView;

import java.util.ArrayList;
import java.util.List;

public class PauseAdController implements app.callback2.PauseAdController {

    public static final int MODE_DIRECT = 0;//直接展示第一条广告
    public static final int MODE_MONITORED = 1;//查询后展示并上报监播

    public int mode;//MODE_DIRECT 或 MODE_MONITORED
    public BaseActivity activity;
    public MddVideoView videoView;
    public PauseAdCallback listener;
    /**
     * Set through setListener; told through onPauseAdClosed when the ad view reports a close.
     */
    public PauseAdListener2 patchListener;
    //广告
    public List<VodPauseAdModel> pauseAdModels;
    /**
     * Inflated on the first display and reused afterwards, so later displays only detach it,
     * re-add it and replace its patch model.
     */
    public VideoCenterAdView adView;
    //监播相关
    public MonitoringLinkController monitoringLink = null;
    /**
     * Receives onPatchShow, onPatchClick and onPatchClose for the displayed ad; nulled by
     * onDestroy, so ad events after that are not forwarded.
     */
    public VideoPlayerCallbackAdapter callback;

    public static final String LOG_TAG = "v";


    /**
     * In MODE_MONITORED the monitoring controller is created and started here, because the ad
     * listener dereferences monitoringLink without a null check whenever mode is MODE_MONITORED.
     */
    public PauseAdController(BaseActivity activity, int mode, MddVideoView videoView, VideoPlayerCallbackAdapter callback) {
        this.activity = activity;
        this.videoView = videoView;
        this.mode = mode;
        this.callback = callback;
        if (mode == MODE_MONITORED) {
            monitoringLink = new MonitoringLinkController(activity);
            monitoringLink.onCreate(null);
        }
    }


    /**
     * Last size passed to setPauseAdContainerSize, stored even when no ad view exists yet.
     */
    public int containerWidth = 0;
    public int containerHeight = 0;

    @Override
    public void onPauseAdShown(int seekPosition) {

    }

    /**
     * Routes by orientation: portrait goes to onPauseAdShown and landscape goes to
     * setPauseAdPosition, both of which have empty bodies here.
     */
    @Override
    public void onPauseAdHidden(int seekPosition) {
        if (DisplayUtils.isPortrait(activity)) {
            onPauseAdShown(seekPosition);
        } else {
            setPauseAdPosition(seekPosition);
        }
    }


    public int getMode() {
        return this.mode;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }


    @Override
    public void showPauseAd(VideoBasePauseAdView pauseAdView, int seekPosition) {
        // With no candidate ads, nothing is displayed; the callback is notified through
        // onPauseAdClick and the method returns.
        if (pauseAdModels == null || pauseAdModels.size() == 0) {
            if (listener != null) {
                listener.onPauseAdClick();
            }
            return;
        }

        // Direct mode skips any query and always takes index 0, so list order decides which ad
        // appears.
        if (mode == MODE_DIRECT) {
            displayPauseAd(pauseAdView, pauseAdModels.get(0), seekPosition);
        } else {
            //按查询结果匹配要展示的广告
            AdBrandLimitHelper.Companion.fetchAndRecordFirstAvailableAd(
                    VodPauseAdModel.paresToQueryBean(pauseAdModels),
                    new ItemCallback<AdBrandQueryBean>() {
                        @Override
                        public void accept(AdBrandQueryBean adBrandQueryBean) {
                            // A null result means the query found no ad to show; the callback is
                            // notified the same way as for an empty list.
                            if (adBrandQueryBean == null) {
                                if (listener != null) {
                                    listener.onPauseAdClick();
                                }
                                return;
                            }
                            VodPauseAdModel patchModel = null;
                            // Linear search by UUID; on duplicate UUIDs the earliest entry in
                            // pauseAdModels wins.
                            for (VodPauseAdModel pauseAdModel : pauseAdModels) {
                                if (TextUtils.equals(adBrandQueryBean.getAdUuid(), pauseAdModel.getUuid())
                                ) {
                                    patchModel = pauseAdModel;
                                    break;
                                }
                            }

                            // The query returned a UUID that none of the stored candidates
                            // carries, for example because the list was replaced while the query
                            // was running.
                            if (patchModel == null) {
                                if (listener != null) {
                                    listener.onPauseAdClick();
                                }
                                return;
                            }
                            displayPauseAd(pauseAdView, patchModel, seekPosition);
                        }
                    }
            );
        }
    }


    /**
     * After this, ad events no longer reach the player callback or the close listener, and the
     * monitoring controller is released and nulled.
     */
    @Override
    public void onDestroy() {
        callback = null;
        videoView = null;
        patchListener = null;
        if (monitoringLink != null) {
            monitoringLink.onDestroy();
            monitoringLink = null;
        }
    }


    @Override
    public void setPauseAdVisible(VideoBasePauseAdView pauseAdView, boolean hideAd) {

    }


    /**
     * Does nothing when the pause view says ads are hidden. Otherwise it empties the container,
     * adds the shared ad view centred with wrap-content size, hands it a one-item patch list built
     * from pauseAdModel, sizes it from the video view and makes the view, container and image
     * visible. seekPositionForStatistics is not read here.
     */
    public final void displayPauseAd(VideoBasePauseAdView pauseAdView, VodPauseAdModel pauseAdModel, int seekPositionForStatistics) {

        if (pauseAdView.isHideAd()) {
            return;
        }

        FrameLayout layoutPauseAd = pauseAdView.getLayoutPauseAd();
        // Clears whatever the container held before, so only this ad view remains in it.
        layoutPauseAd.removeAllViews();
        if (adView == null) {
            adView = (VideoCenterAdView) LayoutInflater.from(activity).inflate(R.layout.video_center_ad_viewstub, null);
            adView.setOnVideoCenterAdViewListener(new PatchListener() {
                @Override
                public void onPatchShow(VodPatchModel patchModel) {
                    if (callback != null) {
                        callback.onPatchShow(patchModel);
                    }
                    // Monitored mode reports two monitoring links per event through
                    // monitoringLink; direct mode reports nothing.
                    if (mode == MODE_MONITORED) monitoringLink.reportMonitoring(patchModel.getClickMonitoringLink1());
                    if (mode == MODE_MONITORED) monitoringLink.reportMonitoring(patchModel.getClickMonitoringLink2());
                }

                @Override
                public void onPatchClick(VodPatchModel patchModel) {
                    if (callback != null) {
                        callback.onPatchClick(patchModel);
                    }
                    if (mode == MODE_MONITORED) monitoringLink.reportMonitoring(patchModel.getDisplayMonitoringLink1());
                    if (mode == MODE_MONITORED) monitoringLink.reportMonitoring(patchModel.getDisplayMonitoringLink2());
                }

                // A close goes to both the close listener and the player callback; no monitoring
                // link is reported for it.
                @Override
                public void onPatchClose(VodPatchModel patchModel) {
                    if (patchListener != null) {
                        patchListener.onPauseAdClosed();
                    }
                    if (callback != null) {
                        callback.onPatchClose(patchModel);
                    }
                }
            });
        }

        // The reused view may still be attached to a container from an earlier display, and
        // addView throws IllegalStateException for a view that already has a parent.
        if (adView.getParent() != null) {
            ((ViewGroup) (adView.getParent())).removeView(adView);
        }

        // The container is forced to wrap content so it shrinks to the ad view's size.
        ViewGroup.LayoutParams layoutParams = layoutPauseAd.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutPauseAd.setLayoutParams(layoutParams);
        }

        FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        adViewParams.gravity = Gravity.CENTER;
        layoutPauseAd.addView(adView, adViewParams);
        // The ad view takes a list, so the single ad is copied field by field into a VodPatchModel
        // and wrapped in a one-element list; status is always set to 1.
        List<VodPatchModel> videoPauseAds = new ArrayList<>();
        VodPatchModel model = new VodPatchModel();
        model.setRequestLogId(pauseAdModel.getRequestLogId());
        model.setUuid(pauseAdModel.getUuid());
        model.setRedirectType(pauseAdModel.getRedirectType());
        model.setObjectData(pauseAdModel.getRedirectValue());
        model.setImage(pauseAdModel.getSourceUrl());
        model.setMddUrl(pauseAdModel.getRouteUrl());
        model.setResourceId(pauseAdModel.getResourceId());
        model.setStatus(1);
        model.setDisplayMonitoringLink1(pauseAdModel.getDisplayMonitoringLink1());
        model.setClickMonitoringLink1(pauseAdModel.getClickMonitoringLink1());
        model.setDisplayMonitoringLink2(pauseAdModel.getDisplayMonitoringLink2());
        model.setClickMonitoringLink2(pauseAdModel.getClickMonitoringLink2());
        model.setExperimentalGroupUuid(pauseAdModel.getExperimentalGroupUuid());
        model.setExperimentalGroupName(pauseAdModel.getExperimentalGroupName());

        videoPauseAds.add(model);

        adView.setPatchModels(videoPauseAds);

        // Orientation 0 or 3 sizes from height alone: height 720 gives 720*8/9 = 640 wide and 360
        // high. Other orientations use the smaller side: 1080x1920 gives min 1080, so 960 by 540.
        // After onDestroy the view is left at its earlier size.
        if (videoView != null) {
            int heightPixels = videoView.getInitVideoViewHeight();
            int widthPixels = videoView.getInitVideoViewWidth();
            if (videoView.getVideoOrientation() == 0
                    || videoView.getVideoOrientation() == 3
            ) {
                adView.setAdSize(heightPixels * 8 / 9, heightPixels / 2);
            } else {
                int min = Math.min(widthPixels, heightPixels);
                adView.setAdSize(min * 8 / 9, min / 2);
            }
        }

        pauseAdView.setVisibility(View.VISIBLE);
        layoutPauseAd.setVisibility(View.VISIBLE);
        adView.setAdImageViewVisiable(true);
    }


    @Override
    public void setListener(PauseAdListener2 patchListener) {
        this.patchListener = patchListener;
    }

    public void setPauseAdModels(List<VodPauseAdModel> list) {
        pauseAdModels = list;
    }

    @Override
    public void setMute(boolean mute) {

    }

    @Override
    public void setCallback(PauseAdCallback listener) {
        this.listener = listener;
    }


    @Override
    public void setPauseAdPosition(int seekPosition) {
    }


    /**
     * Stores the size first; when no ad view has been inflated yet it returns there, and the next
     * display sizes the view from the video view.
     */
    @Override
    public void setPauseAdContainerSize(int width, int height, boolean landscape) {
        containerWidth = width;
        containerHeight = height;
        if (adView == null) {
            return;
        }
        Logger2.log(String.format("mdd player onLayout 广告横屏 %s %s", width, height));
        adView.setAdSize(width, height);

    }

}
