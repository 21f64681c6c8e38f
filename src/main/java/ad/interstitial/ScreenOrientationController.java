package ad.interstitial;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.controller.ad.interstitial.InterstitialAdController;
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.AdInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdPlatform;
import com.veldato.maiduidui.http.model.SensorsData;
import com.veldato.maiduidui.viewcontroller.InfoFlowAdLogController;
import com.veldato.maiduidui.viewmodel.InterstitialAdViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Share-screen interstitial of the drama detail (play) page, the Java form of
 * ShareScreenInterstitialController. It takes its placement, platform, sensors data and frequency
 * settings from the view model's share-screen values. Once an ad has been shown, loads and shows
 * return early until setShowEnabled(false) or onDestroy clears the flag (the page clears it for
 * each new video).
 */
public final class ScreenOrientationController extends InterstitialAdController {
    @NotNull
    public static final String TAG = "ShareScreenInterstitialAdController";

    /**
     * True once an ad has been shown for the current video.
     */
    public boolean showEnabled = false;

    public ScreenOrientationController(@NotNull BaseActivity activity) {
        super(activity);
    }

    public void setShowEnabled(boolean showEnabled) {
        this.showEnabled = showEnabled;
    }

    /**
     * The video id and episode number are the log's fallbacks when no info provider answers.
     */
    public void setVideoId(@Nullable String videoId) {
        setTrackingSource(videoId == null ? "-1" : videoId);
    }

    public void setEpisodeNum(int episodeNum) {
        setShowCount(episodeNum);
    }

    public void setVideoInfo(@Nullable InfoFlowAdLogController.LogInfoProvider provider) {
        setListener(provider);
    }

    public boolean isAdShowing() {
        return isShowing();
    }

    public void showInterstitialAd() {
        showAdOrLoad();
    }

    /**
     * A load that finishes while the page is paused does not show its ad on its own.
     */
    public void onPagePause() {
        setAutoShowPending(false);
    }

    @Override
    public void onAdShown(@Nullable AdInfo adInfo) {
        super.onAdShown(adInfo);
        showEnabled = true;
    }

    @Override
    public void loadAdDefault() {
        if (showEnabled) {
            return;
        }
        super.loadAdDefault();
    }

    @Override
    public void loadAdInternal(boolean autoShowAd) {
        if (showEnabled) {
            return;
        }
        super.loadAdInternal(autoShowAd);
    }

    @Override
    public void tryShowAd() {
        if (showEnabled) {
            return;
        }
        super.tryShowAd();
    }

    /**
     * Falls back to -1, -1 and 1 when the view model or a value is missing.
     */
    @Override
    public void applyAdLogConfig(@NotNull InterstitialAdStrategy strategy) {
        InterstitialAdViewModel viewModel = getViewModel();
        Integer maxDisplayQuantity = viewModel != null ? viewModel.getShareScreenMaxDisplayQuantity() : null;
        strategy.setMaxDisplayQuantity(maxDisplayQuantity != null ? maxDisplayQuantity : -1);
        Long displayInterval = viewModel != null ? viewModel.getShareScreenDisplayInterval() : null;
        strategy.setDisplayInterval(displayInterval != null ? displayInterval : -1L);
        Integer globalFrequencyControl = viewModel != null ? viewModel.getShareScreenGlobalFrequencyControl() : null;
        strategy.setGlobalFrequencyControl(globalFrequencyControl != null ? globalFrequencyControl : 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showEnabled = false;
    }

    @Override
    @Nullable
    public InterstitialAdPlatform getAdPlatform() {
        InterstitialAdViewModel viewModel = getViewModel();
        Integer advertSource = viewModel != null ? viewModel.getShareScreenAdvertSource() : null;
        if (advertSource == null) {
            return null;
        }
        return AdFactory.INSTANCE.buildInterstitialAdPlatform(advertSource);
    }

    @Override
    @NotNull
    public String getPlacementKey() {
        return "drama_detail_page";
    }

    @Override
    @Nullable
    public SensorsData getSensorsData() {
        InterstitialAdViewModel viewModel = getViewModel();
        return viewModel != null ? viewModel.getShareScreenSensorsData() : null;
    }

    @Override
    @NotNull
    public String getPlacementId() {
        InterstitialAdViewModel viewModel = getViewModel();
        String id = viewModel != null ? viewModel.getShareScreenAdTopOnId() : null;
        return id == null ? "" : id;
    }

    @Override
    public int getAdSlotId() {
        return 10;
    }

    @Override
    @NotNull
    public String getSourceName() {
        InterstitialAdViewModel viewModel = getViewModel();
        String id = viewModel != null ? viewModel.getShareScreenAdMddIdAnd() : null;
        return id == null ? "" : id;
    }

    @Override
    @Nullable
    public Integer getChannelType() {
        InterstitialAdViewModel viewModel = getViewModel();
        return viewModel != null ? viewModel.getShareScreenAdMddUuid() : null;
    }
}
