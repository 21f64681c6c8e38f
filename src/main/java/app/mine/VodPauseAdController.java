/*
 * Chooses and renders the ad shown over a paused video. setAds supplies the candidates. showAd
 * renders the first one in single mode; in multi mode it lets AdLimitManager pick one and matches
 * it back by uuid, calling closeListener whenever there is nothing to show. renderPauseAd inflates
 * one VideoCenterAdView on first use, moves it into the pause container, feeds it a VodPatchModel
 * copied from the chosen ad and sizes it from the video view's initial dimensions. The ad view's
 * callbacks go to the player controller, and in multi mode to a MonitoringLinkController that
 * exists only in that mode.
 */
package app.mine;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.controller.MonitoringLinkController;
import com.veldato.maiduidui.db.entity.AdBrandQueryBean;
import com.veldato.maiduidui.http.model.VodPauseAdModel;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.videoplayer.bean.VodPatchModel;
import com.veldato.maiduidui.videoplayer.view.VideoBasePauseAdView;
import com.veldato.maiduidui.videoplayer.view.VideoCenterAdView;

import app.common.AdLimitManager;
import app.common2.DebugLog;
import app.common2.DensityUtils;
import app.player3.PatchListener;
import app.player3.PauseAdController;
import app.player3.PauseAdController.PauseAdCloseListener;
import app.player3.PauseAdController.PauseAdEndListener;
import app.player3.VodPlayerController;

import ad.ui.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class VodPauseAdController implements PauseAdController {


    /**
     * Candidate ads; when this is null or empty, showAd closes at once.
     */
    public List<VodPauseAdModel> ads;
    public BaseActivity activity;
    public MddVideoView videoView;


    public int getMode() {
        return mode;
    }

    /**
     * MODE_SINGLE or MODE_MULTI, set by the constructor; only multi mode creates a monitor and
     * fires monitoring links.
     */
    public int mode = 0; public VodPlayerController playerController;


    /**
     * Inflated on the first render and reused by later ones.
     */
    public VideoCenterAdView adView;

    public PauseAdCloseListener closeListener;

    public PauseAdEndListener pauseListener;

    /**
     * Non-null only in multi mode, from construction until onDestroy.
     */
    public MonitoringLinkController monitorController = null;

    @Override
    public void setCloseListener(PauseAdCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public static final String TAG = "s";

    public static final int MODE_SINGLE = 0;

    public static final int MODE_MULTI = 1;

    /**
     * Last size passed to onVisibilityChanged.
     */
    public int layoutWidth = 0;

    public int layoutHeight = 0;

    /**
     * Multi mode creates the monitoring controller and starts it with a null saved state.
     */
    public VodPauseAdController(BaseActivity activity, int mode, MddVideoView mddVideoView, VodPlayerController playerController) {
        this.activity = activity;
        this.videoView = mddVideoView;
        this.mode = mode;
        this.playerController = playerController;

        if (mode == MODE_MULTI) {
            monitorController = new MonitoringLinkController(activity);
            monitorController.onCreate(null);
        }

    }

    @Override
    public void onAdLoaded(VideoBasePauseAdView view, boolean hasAd) {

    }

    @Override
    public void onVisibilityChanged(int width, int height, boolean pause) {
        layoutWidth = width;
        layoutHeight = height;
        if (adView != null) {
            DebugLog.printDefault(String.format("mdd player onLayout 广告横屏 %s %s", width, height));
            adView.resizeAdLayout(width, height);
        }

    }

    /**
     * Goes to onCountdownTick in portrait and to onPositionChanged otherwise.
     */
    @Override
    public void onAdDismissed(int adType) {
        boolean portrait = DensityUtils.isPortrait(activity);
        if (portrait) {
            onCountdownTick(adType);
        } else {
            onPositionChanged(adType);
        }
    }


    @Override
    public void showAd(VideoBasePauseAdView view, int adType) {
        if (ads == null || ads.size() == 0) {
            if (closeListener != null) {
                closeListener.onClose();
            }
            return;
        }
        if (mode == MODE_SINGLE) {
            renderPauseAd(view, ads.get(0), adType);
            return;
        }
        // The ad list is turned into query beans, and the chosen bean's uuid is matched against
        // the list with TextUtils.equals, which accepts nulls. A null result or an unmatched uuid
        // closes the pause ad instead of rendering one.
        AdLimitManager.Helper.requestAndRecordFirst(VodPauseAdModel.paresToQueryBean(ads), new ResultCallback<AdBrandQueryBean>() {
            @Override
            public void onResult(AdBrandQueryBean adBrandQueryBean) {
                if (adBrandQueryBean == null) {
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                    return;
                }
                VodPauseAdModel adModel = null;
                for (VodPauseAdModel model : ads) {
                    if (TextUtils.equals(adBrandQueryBean.getAdUuid(), model.getUuid())) {
                        adModel = model;
                        break;
                    }
                }
                if (adModel == null) {
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                    return;
                }
                renderPauseAd(view, adModel, adType);

            }
        });

    }

    @Override
    public void onPositionChanged(int adType) {
    }

    @Override
    public void onCountdownTick(int adType) {

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Drops the video view and player references, and stops and releases the monitor.
     */
    @Override
    public void onDestroy() {
        videoView = null;
        playerController = null;
        pauseListener = null;
        if (monitorController != null) {
            monitorController.onDestroy();
            monitorController = null;
        }
    }

    @Override
    public void setEndListener(PauseAdEndListener pauseListener) {
        this.pauseListener = pauseListener;
    }

    /**
     * Does nothing when the pause view reports its ad as hidden; otherwise the container is
     * emptied before each render.
     */
    public final void renderPauseAd(VideoBasePauseAdView pauseAdView, VodPauseAdModel model, int adType) {
        if (pauseAdView.isHideAd()) {
            return;
        }
        FrameLayout layoutPauseAd = pauseAdView.getLayoutPauseAd();
        layoutPauseAd.removeAllViews();
        if (adView == null) {
            // Inflated without a parent. The listener set here reads mode, monitorController and
            // playerController when each callback fires, so it sees the nulls that onDestroy sets
            // later.
            adView = (VideoCenterAdView) LayoutInflater.from(activity).inflate(R.layout.video_center_ad_viewstub, null);
            adView.setOnVideoCenterAdViewListener(new PatchListener() {
                @Override
                public void onPatchShow(VodPatchModel model) {
                    if (playerController != null) {
                        playerController.onPatchShow(model);
                    }
                    if (mode == MODE_MULTI && monitorController != null) {
                        // In multi mode this callback fires both click monitoring links, and the
                        // exposure callback below fires both display links.
                        monitorController.reportLink(model.getClickMonitoringLink1());
                        monitorController.reportLink(model.getClickMonitoringLink2());
                    }
                }

                @Override
                public void onPatchExposure(VodPatchModel model) {
                    if (playerController != null) {
                        playerController.onPatchExposure(model);
                    }
                    if (mode == MODE_MULTI && monitorController != null) {
                        monitorController.reportLink(model.getDisplayMonitoringLink1());
                        monitorController.reportLink(model.getDisplayMonitoringLink2());
                    }
                }

                @Override
                public void onPatchClose(VodPatchModel model) {
                    if (pauseListener != null) {
                        pauseListener.onEnd();
                    }
                    if (playerController != null) {
                        playerController.onPatchClose(model);
                    }
                }

            });
        }


        // A view can have only one parent, so the reused ad view is removed from its previous
        // container before addView.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // The container wraps its content, and the ad is centered inside it.
        ViewGroup.LayoutParams lp = layoutPauseAd.getLayoutParams();
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutPauseAd.setLayoutParams(lp);
        }
        FrameLayout.LayoutParams adLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adLp.gravity = Gravity.CENTER;
        layoutPauseAd.addView(adView, adLp);

        // One patch model is built for each render, copying the identifiers, redirect target,
        // image, route, experiment group and all four monitoring links from the chosen ad.
        List<VodPatchModel> patchModels = new ArrayList<>();
        VodPatchModel patchModel1 = new VodPatchModel();
        patchModel1.setRequestLogId(model.getRequestLogId());
        patchModel1.setUuid(model.getUuid());
        patchModel1.setRedirectType(model.getRedirectType());
        patchModel1.setObjectData(model.getRedirectValue());
        patchModel1.setImage(model.getSourceUrl());
        patchModel1.setMddUrl(model.getRouteUrl());
        patchModel1.setResourceId(model.getResourceId());
        patchModel1.setStatus(1);
        patchModel1.setDisplayMonitoringLink1(model.getDisplayMonitoringLink1());
        patchModel1.setClickMonitoringLink1(model.getClickMonitoringLink1());
        patchModel1.setDisplayMonitoringLink2(model.getDisplayMonitoringLink2());
        patchModel1.setClickMonitoringLink2(model.getClickMonitoringLink2());
        patchModel1.setExperimentalGroupUuid(model.getExperimentalGroupUuid());
        patchModel1.setExperimentalGroupName(model.getExperimentalGroupName());
        patchModels.add(patchModel1);
        adView.setPatchModels(patchModels);

        if (this.videoView != null) {
            int initVideoViewHeight = this.videoView.getInitVideoViewHeight();
            int initVideoViewWidth = this.videoView.getInitVideoViewWidth();
            // For orientations other than 0 and 3 the base is the smaller of the initial width and
            // height; otherwise it is the initial height. The ad gets eight ninths of the base as
            // width and half of it as height, so a 1080 by 607 view yields 539 by 303 in either
            // branch, since integer division truncates 4856 / 9.
            if (this.videoView.getVideoOrientation() != 0 && this.videoView.getVideoOrientation() != 3) {
                initVideoViewWidth = Math.min(initVideoViewWidth, initVideoViewHeight);
                adView.resizeAdLayout(initVideoViewWidth * 8 / 9, initVideoViewWidth / 2);
            } else {
                adView.resizeAdLayout(initVideoViewHeight * 8 / 9, initVideoViewHeight / 2);
            }
        }

        // The pause view and its container become visible only after the ad has been fully set up.
        pauseAdView.setVisibility(View.VISIBLE);
        layoutPauseAd.setVisibility(View.VISIBLE);

        adView.setAdImageViewVisiable(true);
    }

    /**
     * Replaces the candidates that the next showAd call reads.
     */
    public void setAds(List<VodPauseAdModel> list) {
        this.ads = list;
    }

    @Override
    public void setMute(boolean mute) {

    }
}
