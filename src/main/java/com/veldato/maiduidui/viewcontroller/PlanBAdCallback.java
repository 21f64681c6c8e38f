/*
 * Provides the Plan B handling for the video ad controller's ad callbacks, driven by a pre-roll
 * A/B model looked up per video. Each buildConfig call derives the request config from that model.
 * Load and display events report the ad's monitoring links, and ad start and end are forwarded to
 * the controller's vodAdCallback. A reminder request must pass a null check, a throttle, a
 * restricted-mode check and a login check before the ad is subscribed through the controller's
 * pre-ad collection controller.
 */
package com.veldato.maiduidui.viewcontroller;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.abtest.AbTestStrategy;
import com.veldato.maiduidui.model.AbTestPreModel;
import com.veldato.maiduidui.model.AppInfoModel;

import com.veldato.maiduidui.log.LogManager;

import app.common.ShareAppChecker;

import app.util5.ClickThrottle;
import app.common2.DeviceInfo;
import app.common2.PreferenceUtils;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomConfigBean;

import app.image.placeholder.Toaster;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdOption;

import org.jetbrains.annotations.NotNull;

import com.veldato.maiduidui.util.UserSession;

public class PlanBAdCallback extends VideoAdController.AdCallbackAdapter {

    private final VideoAdController videoAdController;
    public PlanBAdCallback(VideoAdController adController) {
        // Makes adController the enclosing instance of this inner-class adapter and passes null to
        // the adapter's constructor.
        adController.super(null);
        this.videoAdController = adController;
    }

    @Override
    public void onAdLoaded(MddCustomAdBean body) {
        super.onAdLoaded(body);
        // Unlike Plan A, this checks body for null; click links are reported only for material
        // type 1.
        if(body != null && body.getMaterialType() == 1) {
            videoAdController.monitoringLinkController.reportMonitoring(body.getClickMonitoringLink1());
            videoAdController.monitoringLinkController.reportMonitoring(body.getClickMonitoringLink2());
        }
    }

    @Override
    public void onAdStart(@NotNull String operational_content_type) {
        super.onAdStart(operational_content_type);
        // The start of this ad reaches vodAdCallback as onAdSkipped; when no callback is
        // registered, nothing is forwarded.
        if(videoAdController.vodAdCallback != null){
            videoAdController.vodAdCallback.onAdSkipped();
        }
    }

    @Override
    public void onAdEnd() {
        super.onAdEnd();
        // The end is forwarded as onAdFinished, again only when a callback is registered.
        if(videoAdController.vodAdCallback != null){
            videoAdController.vodAdCallback.onAdFinished();
        }
    }


    @NotNull
    @Override
    public MddCustomConfigBean buildConfig() {

        // Looked up again on every call from the video's type, third-party type and content
        // duration, and never cached on the controller; vodData and its video content must be
        // non-null here.
        final AbTestPreModel abTestPreModel = AbTestStrategy.INSTANCE.getPreModel(videoAdController.vodData.getVodType(), videoAdController.vodData.getThirdPartyType(), videoAdController.vodData.getVideoContent().getDuration());

        AbTestPreModel abTestModelNew = abTestPreModel;
        // A null lookup falls back to a default-constructed model so that the getters below still
        // have an object to read.
        if (null == abTestModelNew) {
            abTestModelNew = new AbTestPreModel();
        }
        String ubixIdAndroid = "";
        int totalDuration = 0;
        int vodType = videoAdController.vodType;
        // Selects by the controller's vodType field, not the vodData type used for the lookup: 1
        // is movie, 2 is variety, and any other value is drama.
        switch (vodType) {
            case 1:
                ubixIdAndroid = abTestModelNew.getMovieUbixIdAndroid();
                totalDuration = abTestModelNew.getMovieTotalDuration();
                break;
            case 2:
                ubixIdAndroid = abTestModelNew.getVarietyUbixIdAndroid();
                totalDuration = abTestModelNew.getVarietyTotalDuration();
                break;
            default:
                ubixIdAndroid = abTestModelNew.getDramaUbixIdAndroid();
                totalDuration = abTestModelNew.getDramaTotalDuration();
                break;
        }
        // Counts as true when the preference is absent; the value feeds both AdOption and the
        // config.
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
        MddCustomConfigBean config = new MddCustomConfigBean(abTestModelNew.getAdSource(),
                abTestModelNew.getAdMddUuid(),
                abTestModelNew.getAdMddIdAnd(), ubixIdAndroid,
                totalDuration,
                abTestModelNew.getCacheTime(),
                abTestModelNew.getShowAdInterval(),
                abTestModelNew.getMddClickType(),
                abTestModelNew.getTimeOut(),
                recommendSwitch,
                adOption,
                abTestModelNew.getLoadAdCount(),
                abTestModelNew.getRequestTimeOut());
        // The front-patch skip settings are not constructor arguments.
        config.setFrontPatchSkip(abTestModelNew.getFrontPatchSkip());
        config.setFrontPatchSkipTime(abTestModelNew.getFrontPatchSkipTime());
        return config;
    }



    @Override
    public void onAdEvent(String eventType, @Nullable MddCustomAdBean body) {
        super.onAdEvent(eventType, body);
        if(body != null) {
            if(body.getMaterialType() == 1) {
                videoAdController.monitoringLinkController.reportMonitoring(body.getDisplayMonitoringLink1());
                videoAdController.monitoringLinkController.reportMonitoring(body.getDisplayMonitoringLink2());
            }
        }
    }


    @Override
    public void onReminderRequest(@Nullable MddCustomAdBean body) {
        if(body == null){
            return;
        }
        // The gates run in order: null body first, then the throttle with a 1000 window, so
        // repeated taps inside that window get neither the restricted-mode toast nor a login
        // check.
        if (!ClickThrottle.isAllowed(1000)) {
            return;
        }
        // A restricted user is shown the visitor text as a short toast and is not subscribed.
        if (UserSession.isRestrictedMode()) {
            Toaster.showShortToast(videoAdController.activity, UserSession.getVisitorUnusableText());
            return;
        }
        // A failed login check ends the request quietly; only a logged-in, unrestricted user who
        // passes the throttle reaches the subscribe call.
        if (!videoAdController.activity.checkLogin()) {
            return;
        }

        // Subscribes this exact ad body through the controller's pre-ad collection controller.
        videoAdController.mPreAdCollectionController.subscribe(body);
    }

}
