/*
 * Supplies the home page interstitial with its slot, placement id, ad platform, reporting fields
 * and frequency limits, all read from the shared InterstitialAdViewModel. Most getters use the
 * base controller's isEnabled flag to choose between the start-app and resume values in the view
 * model. A missing view model or a missing value gives a default instead of an exception: an empty
 * string, null, or the limits -1, -1 and 1. isAdReady2 ties these together: it calls
 * loadAbTestData, rejects an empty placement id, then asks the strategy from buildAdLog(false)
 * whether it can show.
 */
package com.veldato.maiduidui.controller.ad.interstitial;

import android.text.TextUtils;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.core.modules.third_business_ad.AdFactory;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.interstitial_ad.InterstitialAdPlatform;
import com.veldato.maiduidui.http.model.SensorsData;
import com.veldato.maiduidui.viewmodel.InterstitialAdViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ad.interstitial.InterstitialAdStrategy;

/**
 * Drives the home page interstitial. Slot 14 applies while
 * InterstitialAdController.Companion.isEnabled() is true and 15 otherwise. Each getter reads that
 * flag on its own, so they agree on a slot only while the flag stays unchanged.
 */
public final class HomePageInterstitialAdController extends InterstitialAdController {

   public HomePageInterstitialAdController(@NotNull BaseActivity activity) {
      super(activity);
   }

   @NotNull
   @Override
   public String getPlacementKey() {
      // Fixed key that, unlike the other getters, does not depend on the isEnabled flag.
      return "home_page";
   }

   /**
    * Only the resume slot (15) reads the view model; slot 14, a missing view model or a null
    * setting all give true.
    */
   public final boolean isResumeExclusive() {
      if (this.getAdSlotId() == 15) {
         InterstitialAdViewModel model = this.getViewModel();
         if (model != null) {
            Boolean resumeIsExclusive = model.getHomePageResumeIsExclusive();
            if (resumeIsExclusive != null) {
               return resumeIsExclusive;
            }
         }
      }
      return true;
   }

   // 14: home page at app start, 15: home page on resume
   @Override
   public int getAdSlotId() {
      return InterstitialAdController.Companion.isEnabled() ? 14 : 15;
   }

   /**
    * Calls loadAbTestData first when a view model exists. It then returns false for an empty
    * placement id, which getPlacementId also returns when the model or id is missing; otherwise
    * readiness comes from the strategy's isShowable.
    */
   public final boolean isAdReady2() {
      InterstitialAdViewModel model = this.getViewModel();
      if (model != null) {
         model.loadAbTestData();
      }
      return TextUtils.isEmpty(this.getPlacementId()) ? false : this.getAdLog().isShowable();
   }

   /**
    * Passes true to buildAdLog where getAdLog passes false, and discards the returned strategy.
    */
   public final void reloadAd() {
      this.buildAdLog(true);
   }

   @NotNull
   @Override
   public InterstitialAdStrategy getAdLog() {
      // No field in this class holds the strategy, so each call goes through
      // super.buildAdLog(false).
      return super.buildAdLog(false);
   }

   @Override
   public void applyAdLogConfig(@NotNull InterstitialAdStrategy strategy) {
      // Defaults used for any value the view model lacks. Each of the three values is resolved on
      // its own: on slot 15 with a quantity of 3 and a null interval, the strategy receives 3, -1
      // and 1.
      int maxDisplayQuantity = -1;
      long displayInterval = -1L;
      int globalFrequencyControl = 1;
      if (this.getAdSlotId() == 15) {
         InterstitialAdViewModel model = this.getViewModel();
         if (model != null) {
            Integer value = model.getHomePageResumeMaxDisplayQuantity();
            if (value != null) {
               maxDisplayQuantity = value;
            }
         }
         strategy.setMaxDisplayQuantity(maxDisplayQuantity);
         model = this.getViewModel();
         if (model != null) {
            Long value = model.getHomePageResumeDisplayInterval();
            if (value != null) {
               displayInterval = value;
            }
         }
         strategy.setDisplayInterval(displayInterval);
         model = this.getViewModel();
         if (model != null) {
            Integer value = model.getHomePageResumeGlobalFrequencyControl();
            if (value != null) {
               globalFrequencyControl = value;
            }
         }
         strategy.setGlobalFrequencyControl(globalFrequencyControl);
      } else if (this.getAdSlotId() == 14) {
         InterstitialAdViewModel model = this.getViewModel();
         if (model != null) {
            Integer value = model.getHomePageStartMaxDisplayQuantity();
            if (value != null) {
               maxDisplayQuantity = value;
            }
         }
         strategy.setMaxDisplayQuantity(maxDisplayQuantity);
         model = this.getViewModel();
         if (model != null) {
            Long value = model.getHomePageStartDisplayInterval();
            if (value != null) {
               displayInterval = value;
            }
         }
         strategy.setDisplayInterval(displayInterval);
         model = this.getViewModel();
         if (model != null) {
            Integer value = model.getHomePageStartGlobalFrequencyControl();
            if (value != null) {
               globalFrequencyControl = value;
            }
         }
         strategy.setGlobalFrequencyControl(globalFrequencyControl);
      } else {
         // Same defaults as above, applied without reading the view model.
         strategy.setMaxDisplayQuantity(-1);
         strategy.setDisplayInterval(-1L);
         strategy.setGlobalFrequencyControl(1);
      }
   }

   @Nullable
   @Override
   public SensorsData getSensorsData() {
      // Stays null when there is no view model; otherwise the flag picks the start or resume data,
      // which may itself be null.
      SensorsData sensorsData = null;
      InterstitialAdViewModel model = this.getViewModel();
      if (InterstitialAdController.Companion.isEnabled()) {
         if (model != null) {
            sensorsData = model.getHomePageStartSensorsData();
         }
      } else {
         if (model != null) {
            sensorsData = model.getHomePageResumeSensorsData();
         }
      }

      return sensorsData;
   }

   @NotNull
   @Override
   public String getSourceName() {
      InterstitialAdViewModel model;
      String sourceName;
      // The labeled block returns an empty string early when the view model is missing. A present
      // model with a null id falls through to the null check below and also gives an empty string.
      label18: {
         if (InterstitialAdController.Companion.isEnabled()) {
            model = this.getViewModel();
            if (model != null) {
               sourceName = model.getHomePageStartAppMddId();
               break label18;
            }
         } else {
            model = this.getViewModel();
            if (model != null) {
               sourceName = model.getHomePageResumeMddId();
               break label18;
            }
         }

         return "";
      }

      if (sourceName == null) {
         sourceName = "";
      }

      return sourceName;
   }

   @Nullable
   @Override
   public Integer getChannelType() {
      // The start or resume uuid value serves as the channel type; it is null if the view model is
      // absent or the value is null.
      InterstitialAdViewModel model = this.getViewModel();
      if (model == null) {
         return null;
      }
      return InterstitialAdController.Companion.isEnabled()
              ? model.getHomePageStartAppMddUuid()
              : model.getHomePageResumeMddUuid();
   }

   @Nullable
   @Override
   public InterstitialAdPlatform getAdPlatform() {
      Number advertSource;
      InterstitialAdViewModel model = this.getViewModel();
      if (model == null) {
         return null;
      }
      // The advert source number is narrowed to int and passed to AdFactory; a null source yields
      // no platform rather than a default one.
      if (InterstitialAdController.Companion.isEnabled()) {
         advertSource = model.getHomePageStartAdvertSource();
         if (advertSource == null) {
            return null;
         } else {
            int source = advertSource.intValue();
            return AdFactory.INSTANCE.buildInterstitialAdPlatform(source);
         }
      } else {
         advertSource = model.getHomePageResumeAdvertSource();
         if (advertSource == null) {
            return null;
         } else {
            int source = advertSource.intValue();
            return AdFactory.INSTANCE.buildInterstitialAdPlatform(source);
         }
      }
   }

   @NotNull
   @Override
   public String getPlacementId() {
      // Never returns null: an absent model or id gives an empty string, which isAdReady2 treats
      // as not ready.
      InterstitialAdViewModel model = this.getViewModel();
      if (InterstitialAdController.Companion.isEnabled()) {
         String startPosAdId = model != null ? model.getHomePageStartAppPosAdId() : null;
         return startPosAdId != null ? startPosAdId : "";
      } else {
         String resumePosAdId = model != null ? model.getHomePageResumePosAdId() : null;
         return resumePosAdId != null ? resumePosAdId : "";
      }
   }
}
