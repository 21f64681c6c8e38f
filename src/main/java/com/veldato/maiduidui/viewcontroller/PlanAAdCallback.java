/*
 * Provides the Plan A handling for the video ad controller's ad callbacks. It builds the ad
 * request config from the controller's insert-ad A/B model, and it reports the ad's click and
 * display monitoring links on load and display events. It keeps no state of its own: it fills the
 * controller's abTestInsertAdModel on first use and updates the controller's static skip fields.
 * When an ad finishes, it resumes playback of the content.
 */
package com.veldato.maiduidui.viewcontroller;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.abtest.AbTestStrategy;
import com.veldato.maiduidui.model.AbTestInsertAdModel;
import com.veldato.maiduidui.model.AppInfoModel;

import com.veldato.maiduidui.log.LogManager;

import app.common.ShareAppChecker;
import app.common.ServerClock;

import app.common2.DeviceInfo;
import app.common2.PreferenceUtils;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomConfigBean;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption;

import org.jetbrains.annotations.NotNull;

/**
 * Extends the controller's inner adapter, so each instance is bound to one controller; onAdStart
 * and onAdEnd are overridden with empty bodies, so the adapter's versions never run for this plan.
 */
public class PlanAAdCallback extends VideoAdController.AdCallbackAdapter {

    private final VideoAdController videoAdController;
    public PlanAAdCallback(VideoAdController controller) {
        // This qualified superclass call makes controller the enclosing instance of the inner
        // AdCallbackAdapter, and the adapter's constructor receives null.
        controller.super(null);
        videoAdController = controller;
    }

    @Override
    public void onAdLoaded(MddCustomAdBean body) {
        // The redirect type is a boxed value, so the null check comes first to avoid an unboxing
        // exception; only redirect type 2 stamps the controller's static skip uuid and the current
        // server time, and this runs before the adapter's own handling.
        Integer redirectType = body.getRedirectType();
        if(redirectType != null && redirectType == 2) {
            VideoAdController.setSkipSactionUuid(videoAdController.sactionUuid);
            VideoAdController.setSkipSactionTime(ServerClock.nowServerTime());
        }

        super.onAdLoaded(body);
        // Both click monitoring links are reported only for material type 1, after the adapter has
        // handled the load.
        if(body.getMaterialType() == 1) {
            videoAdController.monitoringLinkController.reportMonitoring(body.getClickMonitoringLink1());
            videoAdController.monitoringLinkController.reportMonitoring(body.getClickMonitoringLink2());
        }
    }

    @Override
    public void onAdStart(@NotNull String msg) {
    }

    @Override
    public void onAdEnd() {
    }

    @Override
    public void onAdProgress(int curPosition) {
        super.onAdProgress(curPosition);
    }


    @NotNull
    @Override
    public MddCustomConfigBean buildConfig() {
        // The model is cached on the controller, so only the first call asks AbTestStrategy; if
        // that returns null, a default-constructed model is stored, and later calls reuse it
        // instead of fetching again.
        if (null == videoAdController.abTestInsertAdModel) {
            videoAdController.abTestInsertAdModel = AbTestStrategy.INSTANCE.getInsertAdModel();
        }
        if (null == videoAdController.abTestInsertAdModel) {
            videoAdController.abTestInsertAdModel = new AbTestInsertAdModel();
        }
        String ubixIdAndroid = "";
        int totalDuration = 0;
        int vodType = videoAdController.vodType;
        // vodType 1 reads the movie id and duration, 2 reads the variety ones, and any other
        // value, such as 0 or 3, falls back to drama.
        switch (vodType) {
            case 1:
                ubixIdAndroid = videoAdController.abTestInsertAdModel.getMovieUbixIdAndroid();
                totalDuration = videoAdController.abTestInsertAdModel.getMovieTotalDuration();
                break;
            case 2:
                ubixIdAndroid = videoAdController.abTestInsertAdModel.getVarietyUbixIdAndroid();
                totalDuration = videoAdController.abTestInsertAdModel.getVarietyTotalDuration();
                break;
            default:
                ubixIdAndroid = videoAdController.abTestInsertAdModel.getDramaUbixIdAndroid();
                totalDuration = videoAdController.abTestInsertAdModel.getDramaTotalDuration();
                break;
        }
        // Counts as true when the preference was never written; the same value goes into both
        // AdOption and the config.
        boolean recommendSwitch = PreferenceUtils.getBoolean("RECOMMEND_SWITCH", true);
        AdOption adOption = new AdOption(
                LogManager.oaid,
                DeviceInfo.getAndroidIdCompat(videoAdController.activity),
                ShareAppChecker.getSavedPackages(),
                recommendSwitch,
                DeviceInfo.getTdChannelId(videoAdController.activity),
                AbTestStrategy.INSTANCE.getTestParams(),
                AppInfoModel.UNIQUE_ID
        );
        // The seventh argument, which Plan B fills from the model's show-ad interval, is fixed at
        // 0 here.
        return new MddCustomConfigBean(videoAdController.abTestInsertAdModel.getAdSource(),
                videoAdController.abTestInsertAdModel.getAdMddUuid(),
                videoAdController.abTestInsertAdModel.getAdMddIdAnd(), ubixIdAndroid,
                totalDuration,
                videoAdController.abTestInsertAdModel.getCacheTime(),
                0,
                videoAdController.abTestInsertAdModel.getMddClickType(),
                videoAdController.abTestInsertAdModel.getTimeOut(),
                recommendSwitch,
                adOption,
                videoAdController.abTestInsertAdModel.getLoadAdCount(),
                videoAdController.abTestInsertAdModel.getRequestTimeOut());
    }

    @Override
    public void onAdFinished() {


        // The current break's time, when one exists, is marked shown, as DefaultAdCallback does
        // when an ad closes.
        if (null != videoAdController.adInsertTimeData) {
            // Both levels are null-checked, so a missing schedule or current point only skips the
            // marking; resumeContent below runs in every case.
            if (null != videoAdController.adInsertTimeData.getCurrentPoint()) {
                videoAdController.adInsertTimeData.markShown(videoAdController.adInsertTimeData.getCurrentPoint().getKind());
            }
        }

        videoAdController.resumeContent();
    }


    @Override
    public void onAdEvent(String eventType, @Nullable MddCustomAdBean body) {
        super.onAdEvent(eventType, body);
        // Display links are reported only for a non-null body with material type 1, after the
        // adapter has handled the event.
        if(body != null) {
            if(body.getMaterialType() == 1) {
                videoAdController.monitoringLinkController.reportMonitoring(body.getDisplayMonitoringLink1());
                videoAdController.monitoringLinkController.reportMonitoring(body.getDisplayMonitoringLink2());
            }
        }
    }

}
