package com.veldato.maiduidui.viewcontroller;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.abtest.AbTestStrategy;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomConfigBean;
import com.veldato.maiduidui.model.AbTestInsertAdModel;

import com.veldato.maiduidui.log.LogManager;
import app.common.ServerTimeHolder;
import app.common.ShareAppChecker;
import app.util5.DeviceInfo;
import app.util5.LegacySpUtil;

import org.jetbrains.annotations.NotNull;

/**
 * Callback for the inserted ad, configured from AbTestInsertAdModel. The controller's state is
 * reached through static accessors on VideoAdController.
 */
public class DefaultAdCallback extends VideoAdController.BaseAdOperationCallback {
    public DefaultAdCallback(VideoAdController videoAdController) {
        // A qualified super call is needed because BaseAdOperationCallback is an inner class of
        // VideoAdController.
        videoAdController.super(null);
        this.videoAdController = videoAdController;
    }

    @NotNull
    @Override
    public MddCustomConfigBean buildConfig() {
        // The model is cached on the controller. If the strategy returns null, a default model is
        // stored instead, so the getters below never see null.
        if (VideoAdController.getAbTestInsertAdModel(videoAdController) == null) VideoAdController.setAbTestInsertAdModel(videoAdController, AbTestStrategy.instance.getInsertAdModel());
        if (VideoAdController.getAbTestInsertAdModel(videoAdController) == null) VideoAdController.setAbTestInsertAdModel(videoAdController, new AbTestInsertAdModel());
        String adUbixIdAndroid;
        int adTotalDuration;
        // Type 1 reads the movie fields and type 2 reads the variety fields. Every other value
        // reads the drama fields.
        switch (VideoAdController.getVodType2(videoAdController)) {
            case 1:
                adUbixIdAndroid = VideoAdController.getAbTestInsertAdModel(videoAdController).getMovieUbixIdAndroid();
                adTotalDuration = VideoAdController.getAbTestInsertAdModel(videoAdController).getMovieTotalDuration();
                break;
            case 2:
                adUbixIdAndroid = VideoAdController.getAbTestInsertAdModel(videoAdController).getVarietyUbixIdAndroid();
                adTotalDuration = VideoAdController.getAbTestInsertAdModel(videoAdController).getVarietyTotalDuration();
                break;
            default:
                adUbixIdAndroid = VideoAdController.getAbTestInsertAdModel(videoAdController).getDramaUbixIdAndroid();
                adTotalDuration = VideoAdController.getAbTestInsertAdModel(videoAdController).getDramaTotalDuration();
        }
        // 是否启用智能推荐
        boolean enableRecommend = LegacySpUtil.getBooleanOrDefault("RECOMMEND_SWITCH", true);
        AdOption adOption = new AdOption(LogManager.clientId, DeviceInfo.getAndroidIdFor(VideoAdController.getActivity(videoAdController)),
                ShareAppChecker.getSavedPackages(),
                enableRecommend,
                DeviceInfo.getTdChannelId(VideoAdController.getActivity(videoAdController)),
                AbTestStrategy.instance.getTestParams(),
                AbTestStrategy.instance.getConfigJson());
        // The seventh argument is fixed at 0 here, whereas PreModelAdCallback passes
        // getShowAdInterval in that position.
        return new MddCustomConfigBean(VideoAdController.getAbTestInsertAdModel(videoAdController).getAdSource(),
                VideoAdController.getAbTestInsertAdModel(videoAdController).getAdMddUuid(),
                VideoAdController.getAbTestInsertAdModel(videoAdController).getAdMddIdAnd(),
                adUbixIdAndroid,
                adTotalDuration,
                VideoAdController.getAbTestInsertAdModel(videoAdController).getCacheTime(),
                0,
                VideoAdController.getAbTestInsertAdModel(videoAdController).getMddClickType(),
                VideoAdController.getAbTestInsertAdModel(videoAdController).getTimeOut(),
                enableRecommend,
                adOption,
                VideoAdController.getAbTestInsertAdModel(videoAdController).getLoadAdCount(),
                VideoAdController.getAbTestInsertAdModel(videoAdController).getRequestTimeOut()
        );
    }

    /**
     * Ready and error do nothing for this ad and do not call super.
     */
    @Override
    public void onAdReady() {
    }

    @Override
    public void onAdError(@NotNull String s) {
    }

    @Override
    public void onAdClicked(MddCustomAdBean bean) {
        // Only redirect type 2 records the saction uuid and server time, and it does so before
        // super handles the click. A null redirect type skips this.
        if (bean.getRedirectType() != null && bean.getRedirectType() == 2) {
            VideoAdController.setSkipSactionUuid(DefaultAdCallback.this.videoAdController.sactionUuid);
            VideoAdController.setSkipSactionTime(ServerTimeHolder.getServerTime());
        }
        super.onAdClicked(bean);
        // Third-party monitoring links are reported only for material type 1, and both links are
        // sent.
        boolean supportMonitor = bean.getMaterialType() == 1;
        if (supportMonitor) {
            VideoAdController.getMonitoringLinkController(videoAdController).report(bean.getClickMonitoringLink1());
            VideoAdController.getMonitoringLinkController(videoAdController).report(bean.getClickMonitoringLink2());
        }
    }

    @Override
    public void onAdExposed(String adId, @Nullable MddCustomAdBean bean) {
        super.onAdExposed(adId, bean);
        boolean supportMonitor = bean != null && bean.getMaterialType() == 1;
        if (supportMonitor) {
            VideoAdController.getMonitoringLinkController(videoAdController).report(bean.getDisplayMonitoringLink1());
            VideoAdController.getMonitoringLinkController(videoAdController).report(bean.getDisplayMonitoringLink2());
        }
    }

    @Override
    public void onAdClosed() {
        // The insert timing is updated with the current value, when one exists, before content
        // playback resumes. super is not called.
        if (VideoAdController.getAdInsertTimeData(videoAdController) != null
                && VideoAdController.getAdInsertTimeData(videoAdController).getCurrent() != null) {
            VideoAdController.getAdInsertTimeData(videoAdController).update(VideoAdController.getAdInsertTimeData(videoAdController).getCurrent().getValue());
        }
        VideoAdController.resumeContentPlayback(videoAdController);
    }

    @Override
    public void onAdProgress(int currentPos) {
        super.onAdProgress(currentPos);
    }

    private final VideoAdController videoAdController;
}
