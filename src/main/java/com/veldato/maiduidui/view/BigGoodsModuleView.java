/*
 * Shows one big-goods module made of a cover image, an optional background image and a goods list,
 * all filled from a ModuleDataWrapper passed to bindData. bindData stores the wrapper and its bean
 * in fields that the click paths, applySkin and getSkinUuid read later. Those paths only act after
 * a bind that supplies a bean. Clicks on the whole view and on list items open either the module's
 * redirect route or the item's own route through MddRouter, and each first reports an event to the
 * optional ModuleLogReporter. setFragmentModuleLog must be called before bindData for the cover
 * exposure event to be reported.
 */
package com.veldato.maiduidui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.bean.BigGoodsModuleBean;
import com.veldato.maiduidui.model.bean.GoodsItemBean;
import com.veldato.maiduidui.model.bean.ModuleBean;
import com.veldato.maiduidui.skin.Skin;
import com.veldato.maiduidui.skin.SkinUtils;

import app.image.placeholder.PlaceholderDrawable;
import app.module.log.ModuleLogReporter;
import app.navigation.MddRouter;
import app.skin3.SkinAware;
import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BigGoodsModuleView extends FrameLayout implements SkinAware {
   @NotNull
   public static final BigGoodsModuleView.Companion Companion = new BigGoodsModuleView.Companion();
   /**
    * Also exposed through Companion.getTag().
    */
   public static final String TAG = BigGoodsModuleView.class.getSimpleName();
   public RatioImageView ivBackground;
   public ImageView ivGoodsCover;
   public GoodsListModuleItemView vGoodsList;
   @Nullable
   public ModuleDataWrapper moduleData;
   @Nullable
   public BigGoodsModuleBean bigGoodsModule;
   @Nullable
   public ModuleLogReporter moduleLog;

   public BigGoodsModuleView(@NotNull Context context) {
      super(context);
      this.initView();
   }

   public BigGoodsModuleView(@NotNull Context context, @NotNull AttributeSet attrs) {
      super(context, attrs);
      this.initView();
   }

   public BigGoodsModuleView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initView();
   }

   @RequiresApi(
      api = 21
   )
   public BigGoodsModuleView(@NotNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      this.initView();
   }

   @Override
   public void applySkin() {
      // Looks up the skin by the module's own skin uuid, not by getSkinUuid, and recolours only
      // the rounded background.
      ModuleBean module = this.bigGoodsModule;
      if (module != null) {
         int moduleUuid = module.getSkinUuid();
         Skin skin = SkinUtils.INSTANCE.getSkin(moduleUuid);
         this.ivBackground.setRoundColor(skin.getBackgroundColor());
      }

   }

   public final void navigateToRedirect() {
      BigGoodsModuleBean module = this.bigGoodsModule;
      if (module != null) {
         String redirectTarget = module.getRedirectRoute();
         // A null or empty route makes the click do nothing: no report and no navigation.
         if (redirectTarget != null && redirectTarget.length() > 0) {
            ModuleLogReporter reporter = this.moduleLog;
            if (reporter != null) {
               ModuleDataWrapper data = this.moduleData;
               String coverUuid = null;
               BigGoodsModuleBean current = this.bigGoodsModule;
               if (current != null) {
                  coverUuid = current.getCoverUuid();
               }

               // The cover uuid falls back to an empty string, so the reporter never receives null
               // for it.
               reporter.reportItemEvent(data, coverUuid == null ? "" : coverUuid, redirectTarget);
            }

            MddRouter.getInstance().createRequest(redirectTarget).navigate();
         }
      }

   }

   public final void initView() {
      // attachToRoot is true, so the layout's views become children of this FrameLayout and the
      // findViewById calls below can find them.
      LayoutInflater.from(this.getContext()).inflate(R.layout.layout_big_goods_module_view, this, true);
      this.ivBackground = (RatioImageView) this.findViewById(R.id.ivBackground);
      this.ivGoodsCover = (ImageView) this.findViewById(R.id.ivGoodsCover);
      this.vGoodsList = (GoodsListModuleItemView) this.findViewById(R.id.vGoodsList);
      // A tap on the module that no child consumes opens the module redirect first and then
      // records the click for auto tracking.
      this.setOnClickListener(view -> {
         this.navigateToRedirect();
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
      });
      this.vGoodsList.setEventListener(new GoodsListModuleItemView.GoodsEventListener() {
         @Override
         public void onGoodsExposed(@NotNull GoodsItemBean bean) {
            ModuleLogReporter reporter = BigGoodsModuleView.this.moduleLog;
            if (reporter != null) {
               // Exposure events send the item's sequence number as a string in the last argument.
               reporter.reportItemEventExtra(BigGoodsModuleView.this.moduleData, bean.getUuid(), bean.getRedirectRoute(),
                       String.valueOf(bean.getSeq()));
            }
         }

         @Override
         public void onGoodsClicked(@NotNull GoodsItemBean bean) {
            String redirectRoute = bean.getRedirectRoute();
            String uuid = bean.getUuid();
            int seq = bean.getSeq();
            // An item without its own route falls back to the module's redirect, as does the route
            // id check below.
            if (redirectRoute.length() > 0) {
               // route id 1000 opens the module's own redirect route instead
               if ("1000".equals(MddRouter.buildLogInfo(redirectRoute, "-1", "-1").getRouteId())) {
                  BigGoodsModuleView.this.navigateToRedirect();
               } else {
                  ModuleLogReporter reporter = BigGoodsModuleView.this.moduleLog;
                  if (reporter != null) {
                     // The argument order differs from the exposure report: here the sequence
                     // string comes before the route.
                     reporter.reportItemEventSwapped(BigGoodsModuleView.this.moduleData, uuid, String.valueOf(seq), redirectRoute);
                  }

                  MddRouter.getInstance().createRequest(redirectRoute).navigate();
               }
            } else {
               BigGoodsModuleView.this.navigateToRedirect();
            }
         }
      });
   }

   @SuppressLint({"NotifyDataSetChanged"})
   public final void bindData(@Nullable ModuleDataWrapper data) {
      // Stored even when null; getSkinUuid then returns -1, while bigGoodsModule keeps whatever
      // the previous bind left.
      this.moduleData = data;
      if (data != null) {
         // A wrapper without a bean clears bigGoodsModule, so clicks on this view then do nothing.
         this.bigGoodsModule = data.getBigGoodsModuleBean();
         BigGoodsModuleBean it = data.getBigGoodsModuleBean();
         if (it != null) {
            this.bigGoodsModule = it;
            this.ivGoodsCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cover loads grayscale as a bitmap, with 6 dp rounded corners on all sides and no
            // animation; the placeholder depends on whether the current skin is a VIP skin.
            ImageLoaderOption coverOption = (new ImageLoaderOption()).asBitmap().grayscale().noAnimate().downloadOnly()
                    .roundedCornersWithType(DisplayUtils.dpToPxCompat(this.ivGoodsCover.getContext(), 6.0F), 0, ImageLoaderOption.CornerType.ALL)
                    .withPlaceholder(PlaceholderDrawable.createVipDefault(this.ivGoodsCover.getContext(),
                            SkinUtils.INSTANCE.isVipSkinUuid(this.getSkinUuid())));
            ImageLoaderHelper.getInstance().loadImageWithOption(this.ivGoodsCover.getContext(), this.ivGoodsCover, it.getCoverUrl(), coverOption);
            ModuleLogReporter reporter = this.moduleLog;
            if (reporter != null) {
               // The cover exposure is reported on every bind, so rebinding the same data reports
               // it again.
               reporter.reportItemEventCompact(data, it.getCoverUuid(), it.getRedirectRoute());
            }

            // The background only shows when the bean has a non-empty URL; otherwise it is GONE
            // and takes no space.
            if (it.getBackgroundUrl().length() > 0) {
               this.ivBackground.setVisibility(View.VISIBLE);
               this.ivBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
               ImageLoaderHelper.getInstance().loadImageWithOption(this.ivBackground.getContext(), this.ivBackground, it.getBackgroundUrl(),
                       (new ImageLoaderOption()).grayscale().downloadOnly().asBitmap().noAnimate()
                               .withPlaceholderRes(SkinUtils.INSTANCE.isVipSkinUuid(this.getSkinUuid())
                                       ? R.color.vip_style_loading_img_bg : R.color.biz_loading_img_bg));
            } else {
               this.ivBackground.setVisibility(View.GONE);
            }

            // The VIP flag comes from getSkinUuid, which reads the moduleData already stored
            // above.
            this.vGoodsList.setData(it.getTitle(), it.getTitleColor(), it.getSubtitle(), it.getSubtitleColor(), it.getShowEndTime(), it.getEndTime(), it.getShowType(), it.getShortItemList(), it.getLongItemList(), SkinUtils.INSTANCE.isVipSkinUuid(this.getSkinUuid()));
         }

         // Runs after the bean is stored because applySkin reads bigGoodsModule; it does nothing
         // when the wrapper had no bean.
         this.applySkin();
      }

   }

   @Override
   public int getSkinBlockUuid() {
      return -1;
   }

   @Override
   public int getSkinUuid() {
      ModuleDataWrapper data = this.moduleData;
      // Returns -1 when no data has been bound.
      return data != null ? data.getSkinUuid() : -1;
   }

   public final void setFragmentModuleLog(@Nullable ModuleLogReporter moduleLog) {
      this.moduleLog = moduleLog;
   }

   public static final class Companion {
      public Companion() {
      }

      @NotNull
      public final String getTag() {
         return BigGoodsModuleView.TAG;
      }
   }
}
