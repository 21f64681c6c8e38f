/*
 * Supplies the settings for the interstitial ad shown when all task rewards are claimed, which the
 * inherited interstitial controller reads through overridden getters. It returns a fixed placement
 * key and slot number, and takes the placement id, source name, channel type, tracking data,
 * display limits and ad platform from the shared view model. Each getter looks the view model up
 * again and falls back to null, an empty string or a fixed default when the view model or the
 * value is missing. As a result, the NotNull getters never return null.
 */
package ad.interstitial;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.controller.ad.interstitial.InterstitialAdController;
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdPlatform;
import com.veldato.maiduidui.http.model.SensorsData;
import com.veldato.maiduidui.viewmodel.InterstitialAdViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**领取所有任务奖励插屏广告*/
public final class GetAllTaskRewardInterstitialAdController extends InterstitialAdController {
    
    public GetAllTaskRewardInterstitialAdController(@NotNull BaseActivity activity) {
        super(activity);
    }
    
    @NotNull
    @Override
    public String getPlacementKey() {
        // The task-centre controller returns this same key, so the two placements share it and
        // differ by slot number (24 here, 23 there).
        return "task_page";
    }
    
    @Nullable
    @Override
    public SensorsData getSensorsData() {
        // With no view model there is no tracking data, and null is passed back rather than an
        // empty object.
        InterstitialAdViewModel viewModel = getViewModel();
        if (viewModel == null) {
            return null;
        }
        return viewModel.getGetAllTaskRewardSensorsData();
    }
    
    @NotNull
    @Override
    public String getPlacementId() {
        InterstitialAdViewModel viewModel = getViewModel();
        String placementId = null;
        if (viewModel != null) {
            placementId = viewModel.getGetAllTaskRewardAdTopOnId();
        }
        // A missing view model and a missing id both end as an empty string, which keeps the
        // NotNull contract.
        return placementId != null ? placementId : "";
    }
    
    @Override
    public int getAdSlotId() {
        return 24;
    }
    
    @NotNull
    @Override
    public String getSourceName() {
        InterstitialAdViewModel viewModel = getViewModel();
        String adMddIdAnd = null;
        if (viewModel != null) {
            adMddIdAnd = viewModel.getGetAllTaskRewardAdMddIdAnd();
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
        return viewModel.getGetAllTaskRewardAdMddUuid();
    }
    
    @Override
    public void applyAdLogConfig(@NotNull InterstitialAdStrategy strategy) {
        InterstitialAdViewModel viewModel = getViewModel();
        // Each of the three limits is read through its own view model lookup and defaults
        // separately. A null quantity becomes -1, a null interval becomes -1L and a null global
        // frequency control becomes 1, so a view model that returns only an interval of 3000
        // yields -1, 3000 and 1.
        Integer maxDisplayQuantity = viewModel != null ? viewModel.getGetAllTaskRewardMaxDisplayQuantity() : null;
        strategy.setMaxDisplayQuantity(maxDisplayQuantity != null ? maxDisplayQuantity : -1);
        InterstitialAdViewModel intervalViewModel = getViewModel();
        Long displayInterval = intervalViewModel != null ? intervalViewModel.getGetAllTaskRewardDisplayInterval() : null;
        strategy.setDisplayInterval(displayInterval != null ? displayInterval : -1L);
        InterstitialAdViewModel frequencyViewModel = getViewModel();
        Integer globalFrequencyControl = frequencyViewModel != null ? frequencyViewModel.getGetAllTaskRewardGlobalFrequencyControl() : null;
        strategy.setGlobalFrequencyControl(globalFrequencyControl != null ? globalFrequencyControl : 1);
    }
    
    @Nullable
    @Override
    public InterstitialAdPlatform getAdPlatform() {
        InterstitialAdViewModel viewModel = getViewModel();
        if (viewModel == null) {
            return null;
        }
        Number adSourceType = viewModel.getGetAllTaskRewardAdvertSource();
        if (adSourceType == null) {
            return null;
        }
        // The factory maps the numeric source type, narrowed with intValue, to a platform, and a
        // null from the factory is returned as null.
        InterstitialAdPlatform result = AdFactory.INSTANCE.buildInterstitialAdPlatform(adSourceType.intValue());
        if (result == null) {
            return null;
        }
        return result;
    }
    
}
