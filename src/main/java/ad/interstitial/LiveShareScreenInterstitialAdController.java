/*
 * Runs interstitial ads for the live share-screen page by overriding InterstitialAdController
 * hooks, so that platform, placement id, source name, channel type, SensorsData and display limits
 * come from the live-share-screen getters of InterstitialAdViewModel. Once onAdShown sets
 * interstitialShown, loadAdDefault, loadAdInternal and tryShowAd return without calling the parent
 * until onDestroy or setInterstitialShown clears the flag. When the view model is absent, each
 * getter falls back to null, "" or a fixed default.
 */
package ad.interstitial;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.controller.ad.interstitial.InterstitialAdController;
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.AdInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdPlatform;
import com.veldato.maiduidui.http.model.SensorsData;
import com.veldato.maiduidui.viewmodel.InterstitialAdViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveShareScreenInterstitialAdController extends InterstitialAdController {
    @NotNull
    public static final String TAG = "LiveShareScreenInterstitialAdController";
    @NotNull
    public static final Companion Companion = new Companion(null);

    public LiveShareScreenInterstitialAdController(@NotNull BaseActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        // screenLabel starts empty; setLiveUuid replaces it and getLiveUuid reads it.
        this.screenLabel = "";
    }
    
    /**
     * Guards the three load and show entry points; also readable and settable through
     * isInterstitialShown and setInterstitialShown.
     */
    public boolean interstitialShown = false;
    
    @Override
    public void onAdShown(@Nullable AdInfo adInfo) {
        super.onAdShown(adInfo);
        // 广告展示后，销毁前不再加载或展示插屏广告
        interstitialShown = true;
    }
    
    @Override
    public void loadAdDefault() {
        // 已经弹出过一次广告，直接返回
        if (interstitialShown) {
            return;
        }
        super.loadAdDefault();
    }
    
    @Override
    public void loadAdInternal(boolean forceRequest) {
        // 已经弹出过一次广告，直接返回
        if (interstitialShown) {
            return;
        }
        super.loadAdInternal(forceRequest);
    }
    
    @Override
    public void tryShowAd() {
        // 已经弹出过一次广告，直接返回
        if (interstitialShown) {
            return;
        }
        super.tryShowAd();
    }

    @NotNull
    public String screenLabel;

    @Override
    public void applyAdLogConfig(@NotNull InterstitialAdStrategy strategy) {
        Intrinsics.checkNotNullParameter(strategy, "strategy");
        InterstitialAdViewModel viewModel = getViewModel();
        Integer liveShareScreenMaxDisplayQuantity = viewModel != null ? viewModel.getLiveShareScreenMaxDisplayQuantity() : null;
        // When the strategy is a DefaultCheckStrategy, this sets dailyMaxQuantity, the
        // per-placement daily cap; the -1 fallback fails its greater-than-zero test, so no cap
        // applies.
        strategy.setMaxDisplayQuantity(liveShareScreenMaxDisplayQuantity != null ? liveShareScreenMaxDisplayQuantity.intValue() : -1);
        
        InterstitialAdViewModel viewModel2 = getViewModel();
        Long liveShareScreenDisplayInterval = viewModel2 != null ? viewModel2.getLiveShareScreenDisplayInterval() : null;
        // On a DefaultCheckStrategy this writes globalInterval, the seconds required since this
        // placement's last show; the -1 fallback turns that check off.
        strategy.setDisplayInterval(liveShareScreenDisplayInterval != null ? liveShareScreenDisplayInterval.longValue() : -1L);
        
        InterstitialAdViewModel viewModel3 = getViewModel();
        Integer liveShareScreenGlobalFrequencyControl = viewModel3 != null ? viewModel3.getLiveShareScreenGlobalFrequencyControl() : null;
        // The fallback 1 is the value that makes DefaultCheckStrategy.isShowable run its global
        // checks, so without a view model value the global limits stay on.
        strategy.setGlobalFrequencyControl(liveShareScreenGlobalFrequencyControl != null ? liveShareScreenGlobalFrequencyControl.intValue() : 1);
    }

    @Override
    public void onDestroy() {
        // Cleared after the parent's teardown, so a controller used again can show one more ad.
        super.onDestroy();
        // 重置插屏广告展示状态
        interstitialShown = false;
    }

    @Override
    @Nullable
    public InterstitialAdPlatform getAdPlatform() {
        InterstitialAdViewModel viewModel = getViewModel();
        // Returns null when the view model, its source value or the factory's platform is missing;
        // a source that is not a Number makes the cast throw ClassCastException.
        Object liveShareScreenAdvertSource = viewModel != null ? viewModel.getLiveShareScreenAdvertSource() : null;
        if (liveShareScreenAdvertSource != null) {
            int advertSource = ((Number) liveShareScreenAdvertSource).intValue();
            InterstitialAdPlatform buildInterstitialAdPlatform = AdFactory.INSTANCE.buildInterstitialAdPlatform(advertSource);
            if (buildInterstitialAdPlatform != null) {
                return buildInterstitialAdPlatform;
            }
        }
        return null;
    }

    @Override
    @NotNull
    public String getPlacementKey() {
        return "live_page";
    }

    @Override
    @Nullable
    public SensorsData getSensorsData() {
        InterstitialAdViewModel viewModel = getViewModel();
        if (viewModel != null) {
            return viewModel.getLiveShareScreenSensorsData();
        }
        return null;
    }

    @Override
    @NotNull
    public String getPlacementId() {
        InterstitialAdViewModel viewModel = getViewModel();
        String liveShareScreenAdTopOnId = viewModel != null ? viewModel.getLiveShareScreenAdTopOnId() : null;
        // A missing id becomes "", so the NotNull return holds.
        return liveShareScreenAdTopOnId == null ? "" : liveShareScreenAdTopOnId;
    }

    @Override
    public int getAdSlotId() {
        return 10;
    }

    @Override
    @NotNull
    public String getSourceName() {
        InterstitialAdViewModel viewModel = getViewModel();
        String liveShareScreenAdMddIdAnd = viewModel != null ? viewModel.getLiveShareScreenAdMddIdAnd() : null;
        return liveShareScreenAdMddIdAnd == null ? "" : liveShareScreenAdMddIdAnd;
    }

    @Override
    @Nullable
    public Integer getChannelType() {
        InterstitialAdViewModel viewModel = getViewModel();
        if (viewModel != null) {
            return viewModel.getLiveShareScreenAdMddUuid();
        }
        return null;
    }

    @NotNull
    public final String getLiveUuid() {
        return this.screenLabel;
    }

    public final boolean isInterstitialShown() {
        return this.interstitialShown;
    }

    public final void setLiveUuid(@NotNull String screenLabel) {
        Intrinsics.checkNotNullParameter(screenLabel, "<set-?>");
        this.screenLabel = screenLabel;
    }

    public final void setInterstitialShown(boolean interstitialShown) {
        this.interstitialShown = interstitialShown;
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
