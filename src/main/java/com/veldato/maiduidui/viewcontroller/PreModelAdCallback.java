/*
 * Builds the configuration for the ad shown before content and handles that ad's events for one
 * VideoAdController. buildConfig asks AbTestStrategy for a model keyed by the video's vod type,
 * third-party type and content duration, falls back to an empty model, picks the slot id and
 * duration by vodType, and adds the show interval and front-patch skip settings. Ready and error
 * events run the base handling and then notify the controller's vodAdCallback; click and exposure
 * events report monitoring links for material type 1. Collecting an ad passes the bean to the
 * controller's PreAdCollectionController once throttling, mode and login checks pass.
 */
package com.veldato.maiduidui.viewcontroller;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.abtest.AbTestStrategy;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomConfigBean;
import com.veldato.maiduidui.model.AbTestPreModel;
import com.veldato.maiduidui.util.UserSession;

import com.veldato.maiduidui.log.LogManager;
import app.common.ShareAppChecker;
import app.common.toast.ToastUtils;
import app.util5.ClickThrottle;
import app.util5.DeviceInfo;
import app.util5.LegacySpUtil;

import org.jetbrains.annotations.NotNull;

public class PreModelAdCallback extends VideoAdController.BaseAdOperationCallback {
    public PreModelAdCallback(VideoAdController videoAdController) {
        videoAdController.super(null);
        this.videoAdController = videoAdController;
    }

    @NotNull
    @Override
    public MddCustomConfigBean buildConfig() {
        // Unlike the inserted ad, the model is fetched fresh on every call and not cached. vodData
        // and its video content must be non-null here.
        AbTestPreModel abTestPreModel = AbTestStrategy.INSTANCE.getPreModel(videoAdController.vodData.getVodType(), videoAdController.vodData.getThirdPartyType(), videoAdController.vodData.getVideoContent().getDuration());
        if (abTestPreModel == null) abTestPreModel = new AbTestPreModel();
        String preUbixIdAndroid;
        int preTotalDuration;
        // Same choice as the inserted ad: 1 uses the movie values, 2 the variety values, and any
        // other value uses the drama values.
        switch (videoAdController.vodType) {
            case 1:
                preUbixIdAndroid = abTestPreModel.getMovieUbixIdAndroid();
                preTotalDuration = abTestPreModel.getMovieTotalDuration();
                break;
            case 2:
                preUbixIdAndroid = abTestPreModel.getVarietyUbixIdAndroid();
                preTotalDuration = abTestPreModel.getVarietyTotalDuration();
                break;
            default:
                preUbixIdAndroid = abTestPreModel.getDramaUbixIdAndroid();
                preTotalDuration = abTestPreModel.getDramaTotalDuration();
        }
        // 是否启用智能推荐
        boolean enableRecommend = LegacySpUtil.getBooleanOrDefault("RECOMMEND_SWITCH", true);
        AdOption adOption = new AdOption(LogManager.clientId, DeviceInfo.getAndroidIdFor(videoAdController.activity),
                ShareAppChecker.getSavedPackages(),
                enableRecommend,
                DeviceInfo.getTdChannelId(videoAdController.activity),
                AbTestStrategy.INSTANCE.getTestParams(),
                AbTestStrategy.INSTANCE.getConfigJson());
        MddCustomConfigBean configBean = new MddCustomConfigBean(
                abTestPreModel.getAdSource(),
                abTestPreModel.getAdMddUuid(),
                abTestPreModel.getAdMddIdAnd(),
                preUbixIdAndroid,
                preTotalDuration,
                abTestPreModel.getCacheTime(),
                abTestPreModel.getShowAdInterval(),
                abTestPreModel.getMddClickType(),
                abTestPreModel.getTimeOut(),
                enableRecommend,
                adOption,
                abTestPreModel.getLoadAdCount(),
                abTestPreModel.getRequestTimeOut()
        );
        // The front-patch skip flag and skip time are set on the bean after it is built.
        configBean.setFrontPatchSkip(abTestPreModel.getFrontPatchSkip());
        configBean.setFrontPatchSkipTime(abTestPreModel.getFrontPatchSkipTime());
        return configBean;
    }

    @Override
    public void onAdReady() {
        // After the base ready handling, vodAdCallback is sent onAdSkipped when the controller has
        // one.
        super.onAdReady();
        if (videoAdController.vodAdCallback != null) videoAdController.vodAdCallback.onAdSkipped();
    }

    @Override
    public void onAdError(@NotNull String s) {
        // After the base error handling, vodAdCallback is sent onAdFinished when one is set.
        super.onAdError(s);
        if (videoAdController.vodAdCallback != null) videoAdController.vodAdCallback.onAdFinished();
    }

    @Override
    public void onAdClicked(MddCustomAdBean bean) {
        super.onAdClicked(bean);
        // A null bean or a material type other than 1 reports no click monitoring.
        boolean supportMonitor = bean != null && bean.getMaterialType() == 1;
        if (supportMonitor) {
            videoAdController.monitoringLinkController.reportMonitoring(bean.getClickMonitoringLink1());
            videoAdController.monitoringLinkController.reportMonitoring(bean.getClickMonitoringLink2());
        }
    }

    @Override
    public void onAdExposed(String adId, @Nullable MddCustomAdBean bean) {
        super.onAdExposed(adId, bean);
        boolean supportMonitor = bean != null && bean.getMaterialType() == 1;
        if (supportMonitor) {
            videoAdController.monitoringLinkController.reportMonitoring(bean.getDisplayMonitoringLink1());
            videoAdController.monitoringLinkController.reportMonitoring(bean.getDisplayMonitoringLink2());
        }
    }

    @Override
    public void onAdCollect(@Nullable MddCustomAdBean bean) {
        // Checks run in order: a null bean, a tap within the 1000 ms throttle window, youth or
        // visitor mode (shown as a toast), then login. Any failed check stops the subscribe call,
        // and a throttled tap shows nothing.
        if (bean == null) return;
        if (!ClickThrottle.isClickAllowed(1000)) return;
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(videoAdController.activity, UserSession.getVisitorUnusableText());
            return;
        }
        if (!videoAdController.activity.checkLogin()) return;
        videoAdController.mPreAdCollectionController.subscribe(bean);
    }

    /**
     * The controller whose activity, vod data and sub-controllers these handlers use.
     */
    private final VideoAdController videoAdController;
}
