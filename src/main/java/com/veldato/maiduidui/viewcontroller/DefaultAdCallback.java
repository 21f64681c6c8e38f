/*
 * Builds the ad configuration for ads inserted during playback and handles that ad's events for
 * one VideoAdController. buildConfig reads the controller's cached insert-ad model, filling it on
 * first use, picks the slot id and total duration by the controller's vodType, and packs them with
 * device and recommendation options into an MddCustomConfigBean. Click and exposure events run the
 * base handling and, for material type 1, report two monitoring links each. Closing the ad marks
 * the current break as shown and resumes content playback.
 */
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
 * read through VideoAdController's package-visible fields.
 */
public class DefaultAdCallback extends VideoAdController.BaseAdOperationCallback {
    /**
     * BaseAdOperationCallback is an inner class of VideoAdController, so the qualified super call
     * binds this callback to the given controller instance; null is passed as the base
     * constructor's argument.
     */
    public DefaultAdCallback(VideoAdController videoAdController) {
        videoAdController.super(null);
        this.videoAdController = videoAdController;
    }

    @NotNull
    @Override
    public MddCustomConfigBean buildConfig() {
        // The model is cached on the controller, so later calls reuse it. The strategy lookup is
        // tried first, then an empty default model, so every getter below runs on a non-null
        // model.
        if (videoAdController.abTestInsertAdModel == null) videoAdController.abTestInsertAdModel = AbTestStrategy.INSTANCE.getInsertAdModel();
        if (videoAdController.abTestInsertAdModel == null) videoAdController.abTestInsertAdModel = new AbTestInsertAdModel();
        String adUbixIdAndroid;
        int adTotalDuration;
        // vodType 1 uses the movie values, 2 the variety values, and any other value, such as 0 or
        // 3, falls through to the drama values.
        switch (videoAdController.vodType) {
            case 1:
                adUbixIdAndroid = videoAdController.abTestInsertAdModel.getMovieUbixIdAndroid();
                adTotalDuration = videoAdController.abTestInsertAdModel.getMovieTotalDuration();
                break;
            case 2:
                adUbixIdAndroid = videoAdController.abTestInsertAdModel.getVarietyUbixIdAndroid();
                adTotalDuration = videoAdController.abTestInsertAdModel.getVarietyTotalDuration();
                break;
            default:
                adUbixIdAndroid = videoAdController.abTestInsertAdModel.getDramaUbixIdAndroid();
                adTotalDuration = videoAdController.abTestInsertAdModel.getDramaTotalDuration();
        }
        // 是否启用智能推荐
        boolean enableRecommend = LegacySpUtil.getBooleanOrDefault("RECOMMEND_SWITCH", true);
        // Device id, channel id, saved packages and the A/B test params and config JSON are
        // bundled once and passed whole into the config bean.
        AdOption adOption = new AdOption(LogManager.clientId, DeviceInfo.getAndroidIdFor(videoAdController.activity),
                ShareAppChecker.getSavedPackages(),
                enableRecommend,
                DeviceInfo.getTdChannelId(videoAdController.activity),
                AbTestStrategy.INSTANCE.getTestParams(),
                AbTestStrategy.INSTANCE.getConfigJson());
        // The seventh argument is a fixed 0 here, where PreModelAdCallback passes its model's
        // show-ad interval.
        return new MddCustomConfigBean(videoAdController.abTestInsertAdModel.getAdSource(),
                videoAdController.abTestInsertAdModel.getAdMddUuid(),
                videoAdController.abTestInsertAdModel.getAdMddIdAnd(),
                adUbixIdAndroid,
                adTotalDuration,
                videoAdController.abTestInsertAdModel.getCacheTime(),
                0,
                videoAdController.abTestInsertAdModel.getMddClickType(),
                videoAdController.abTestInsertAdModel.getTimeOut(),
                enableRecommend,
                adOption,
                videoAdController.abTestInsertAdModel.getLoadAdCount(),
                videoAdController.abTestInsertAdModel.getRequestTimeOut()
        );
    }

    /**
     * Ready and error events are ignored for this ad and the base handling is not called.
     */
    @Override
    public void onAdReady() {
    }

    @Override
    public void onAdError(@NotNull String s) {
    }

    @Override
    public void onAdClicked(MddCustomAdBean bean) {
        // getRedirectType returns a boxed Integer, so it is null-checked before the comparison
        // unboxes it. For redirect type 2 the controller's sactionUuid and the current server time
        // are stored statically on VideoAdController before the base click handling runs.
        if (bean.getRedirectType() != null && bean.getRedirectType() == 2) {
            VideoAdController.setSkipSactionUuid(DefaultAdCallback.this.videoAdController.sactionUuid);
            VideoAdController.setSkipSactionTime(ServerTimeHolder.getServerTime());
        }
        super.onAdClicked(bean);
        // Only material type 1 reports click monitoring; both links are sent, first link 1 then
        // link 2.
        boolean supportMonitor = bean.getMaterialType() == 1;
        if (supportMonitor) {
            videoAdController.monitoringLinkController.reportMonitoring(bean.getClickMonitoringLink1());
            videoAdController.monitoringLinkController.reportMonitoring(bean.getClickMonitoringLink2());
        }
    }

    @Override
    public void onAdExposed(String adId, @Nullable MddCustomAdBean bean) {
        super.onAdExposed(adId, bean);
        // The bean may be null here, so it is checked before its material type is read; a null
        // bean reports nothing.
        boolean supportMonitor = bean != null && bean.getMaterialType() == 1;
        if (supportMonitor) {
            videoAdController.monitoringLinkController.reportMonitoring(bean.getDisplayMonitoringLink1());
            videoAdController.monitoringLinkController.reportMonitoring(bean.getDisplayMonitoringLink2());
        }
    }

    @Override
    public void onAdClosed() {
        // The current break's kind, when one exists, is marked shown before content
        // playback resumes. super is not called.
        if (videoAdController.adInsertTimeData != null
                && videoAdController.adInsertTimeData.getCurrentPoint() != null) {
            videoAdController.adInsertTimeData.markShown(videoAdController.adInsertTimeData.getCurrentPoint().getKind());
        }
        // Content resumes even when there is no break data or no current point.
        videoAdController.resumeContent();
    }

    @Override
    public void onAdProgress(int currentPos) {
        // Adds nothing beyond the base progress handling.
        super.onAdProgress(currentPos);
    }

    /**
     * The controller whose package-visible state this callback reads and writes.
     */
    private final VideoAdController videoAdController;
}
