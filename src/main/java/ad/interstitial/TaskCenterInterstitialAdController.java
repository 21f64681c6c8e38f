/*
 * Supplies the settings for the interstitial ad shown on entering the task centre, in the same way
 * as the claim-all controller but with its own view-model values and slot 23. It also keeps a
 * one-way adShown latch. Once an ad has been shown, the latch makes default loading, internal
 * loading and showing all return without calling the parent, so at most one ad is shown per
 * controller instance unless the flag is reset from outside.
 */
package ad.interstitial;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.controller.ad.interstitial.InterstitialAdController;
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.AdInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdPlatform;
import com.veldato.maiduidui.http.model.SensorsData;
import com.veldato.maiduidui.viewmodel.InterstitialAdViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**任务中心插屏广告*/
public final class TaskCenterInterstitialAdController extends InterstitialAdController {
    
    public TaskCenterInterstitialAdController(@NotNull BaseActivity activity) {
        super(activity);
    }
    
    /**
     * Set to true by onAdShown and read by the three guarded entry points. It is public and also
     * writable through setAdShown, which is the only shown way to clear it again.
     */
    public boolean adShown;
    
    @NotNull
    @Override
    public String getPlacementKey() {
        return "task_page";
    }
    
    @Nullable
    @Override
    public SensorsData getSensorsData() {
        InterstitialAdViewModel viewModel = getViewModel();
        if (viewModel == null) {
            return null;
        }
        return viewModel.getEnterTaskCenterSensorsData();
    }
    
    public final boolean isAdShown() {
        return adShown;
    }
    
    public final void setAdShown(boolean adShown) {
        this.adShown = adShown;
    }
    
    @Override
    public void onAdShown(@Nullable AdInfo adInfo) {
        // The parent handles the shown event first; only then does the latch close, so the
        // parent's handling is not skipped by the guard.
        super.onAdShown(adInfo);
        adShown = true;
    }
    
    @Override
    public void loadAdDefault() {
        // Once an ad has been shown, no new default load is started.
        if (adShown) {
            return;
        }
        super.loadAdDefault();
    }
    
    @Override
    public void loadAdInternal(boolean isRetry) {
        // Retry loads and first loads are both blocked after a showing, whatever isRetry is.
        if (adShown) {
            return;
        }
        super.loadAdInternal(isRetry);
    }
    
    @Override
    public void tryShowAd() {
        // Blocks a second show even if an ad was already loaded before the latch closed.
        if (adShown) {
            return;
        }
        super.tryShowAd();
    }
    
    @NotNull
    @Override
    public String getPlacementId() {
        InterstitialAdViewModel viewModel = getViewModel();
        String placementId = null;
        if (viewModel != null) {
            placementId = viewModel.getEnterTaskCenterAdTopOnId();
        }
        // A missing view model and a missing id both give an empty string, so the NotNull contract
        // holds.
        return placementId != null ? placementId : "";
    }
    
    @Override
    public int getAdSlotId() {
        return 23;
    }
    
    @NotNull
    @Override
    public String getSourceName() {
        InterstitialAdViewModel viewModel = getViewModel();
        String adMddIdAnd = null;
        if (viewModel != null) {
            adMddIdAnd = viewModel.getEnterTaskCenterAdMddIdAnd();
        }
        return adMddIdAnd != null ? adMddIdAnd : "";
    }
    
    @Nullable
    @Override
    public Integer getChannelType() {
        InterstitialAdViewModel viewModel = getViewModel();
        if (viewModel == null) {
            return null;
        }
        return viewModel.getEnterTaskCenterAdMddUuid();
    }
    
    @Override
    public void applyAdLogConfig(@NotNull InterstitialAdStrategy strategy) {
        InterstitialAdViewModel viewModel = getViewModel();
        // Each limit is looked up and defaulted separately: -1 for a null quantity, -1L for a null
        // interval and 1 for a null global frequency control. For example, a view model with only
        // a quantity of 2 yields 2, -1 and 1.
        Integer maxDisplayQuantity = viewModel != null ? viewModel.getEnterTaskCenterMaxDisplayQuantity() : null;
        strategy.setMaxDisplayQuantity(maxDisplayQuantity != null ? maxDisplayQuantity : -1);
        InterstitialAdViewModel intervalViewModel = getViewModel();
        Long displayInterval = intervalViewModel != null ? intervalViewModel.getEnterTaskCenterDisplayInterval() : null;
        strategy.setDisplayInterval(displayInterval != null ? displayInterval : -1L);
        InterstitialAdViewModel frequencyViewModel = getViewModel();
        Integer globalFrequencyControl = frequencyViewModel != null ? frequencyViewModel.getEnterTaskCenterGlobalFrequencyControl() : null;
        strategy.setGlobalFrequencyControl(globalFrequencyControl != null ? globalFrequencyControl : 1);
    }
    
    @Nullable
    @Override
    public InterstitialAdPlatform getAdPlatform() {
        InterstitialAdViewModel viewModel = getViewModel();
        if (viewModel == null) {
            return null;
        }
        // With no view model or no source type the result is null; otherwise the factory maps the
        // intValue of the source type, and its own null is passed through.
        Number adSourceType = viewModel.getEnterTaskCenterAdvertSource();
        if (adSourceType == null) {
            return null;
        }
        InterstitialAdPlatform result = AdFactory.INSTANCE.buildInterstitialAdPlatform(adSourceType.intValue());
        if (result == null) {
            return null;
        }
        return result;
    }
    
}
