/*
 * Binds the module_year_vip_anim_pager_view layout to twenty typed references under a
 * ConstraintLayout root. inflate creates the tree and hands its root to bind. bind looks each
 * child up by id in a fixed order and stops at the first one not found, turning its id into a
 * readable resource name for the exception. Only when every lookup succeeds does bind cast the
 * root and call the private constructor. The resulting object holds final references only, so
 * callers read views from it and never refresh them.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.pager2banner.ViewPager2Banner;
import com.veldato.maiduidui.view.yearVipModuleItem.ModuleYearVipCardTabLayout;

public final class ModuleYearVipAnimPagerViewBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot(), which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and every public field below are set once by the constructor from a lookup in bind that
   * is known to be non-null, and are never looked up again.
   */
  @NonNull
  public final ImageView imgBuyAction;

  @NonNull
  public final ImageView imgBuyActionAnim;

  @NonNull
  public final ImageView imgBuyBg;

  @NonNull
  public final ImageView imgChangeLeftAction;

  @NonNull
  public final ImageView imgChangeRightAction;

  @NonNull
  public final CircleImageView imgUserLogo;

  @NonNull
  public final ConstraintLayout layoutBuyAction;

  @NonNull
  public final LinearLayout layoutYearVipCardNoLogin;

  @NonNull
  public final ConstraintLayout layoutYearVipCardUserLogin;

  @NonNull
  public final View moduleYearVipEndLine;

  @NonNull
  public final ViewPager2Banner pagerBanner;

  @NonNull
  public final TextView textBuyAction;

  @NonNull
  public final TextView textBuyYearVipPrice;

  @NonNull
  public final TextView textBuyYearVipTips;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTime;

  @NonNull
  public final View viewBuyBtnShapeBg;

  @NonNull
  public final View viewCenterBuy;

  @NonNull
  public final TextView yearVipBannerLineTips;

  @NonNull
  public final ModuleYearVipCardTabLayout yearVipTabLayout;

  /**
   * bind is the only caller, and it passes the views in exactly this order. Adding or removing a
   * view therefore means changing the field, this parameter list and the call in bind together, or
   * arguments of the same type can end up in the wrong fields.
   */
  private ModuleYearVipAnimPagerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBuyAction, @NonNull ImageView imgBuyActionAnim,
      @NonNull ImageView imgBuyBg, @NonNull ImageView imgChangeLeftAction,
      @NonNull ImageView imgChangeRightAction, @NonNull CircleImageView imgUserLogo,
      @NonNull ConstraintLayout layoutBuyAction, @NonNull LinearLayout layoutYearVipCardNoLogin,
      @NonNull ConstraintLayout layoutYearVipCardUserLogin,
      @NonNull View moduleYearVipEndLine, @NonNull ViewPager2Banner pagerBanner,
      @NonNull TextView textBuyAction, @NonNull TextView textBuyYearVipPrice,
      @NonNull TextView textBuyYearVipTips, @NonNull TextView tvUserName,
      @NonNull TextView tvUserTime, @NonNull View viewBuyBtnShapeBg, @NonNull View viewCenterBuy,
      @NonNull TextView yearVipBannerLineTips,
      @NonNull ModuleYearVipCardTabLayout yearVipTabLayout) {
    this.rootView = rootView;
    this.imgBuyAction = imgBuyAction;
    this.imgBuyActionAnim = imgBuyActionAnim;
    this.imgBuyBg = imgBuyBg;
    this.imgChangeLeftAction = imgChangeLeftAction;
    this.imgChangeRightAction = imgChangeRightAction;
    this.imgUserLogo = imgUserLogo;
    this.layoutBuyAction = layoutBuyAction;
    this.layoutYearVipCardNoLogin = layoutYearVipCardNoLogin;
    this.layoutYearVipCardUserLogin = layoutYearVipCardUserLogin;
    this.moduleYearVipEndLine = moduleYearVipEndLine;
    this.pagerBanner = pagerBanner;
    this.textBuyAction = textBuyAction;
    this.textBuyYearVipPrice = textBuyYearVipPrice;
    this.textBuyYearVipTips = textBuyYearVipTips;
    this.tvUserName = tvUserName;
    this.tvUserTime = tvUserTime;
    this.viewBuyBtnShapeBg = viewBuyBtnShapeBg;
    this.viewCenterBuy = viewCenterBuy;
    this.yearVipBannerLineTips = yearVipBannerLineTips;
    this.yearVipTabLayout = yearVipTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleYearVipAnimPagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleYearVipAnimPagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root, not the parent, because attach is false here; attaching
    // is done by hand below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_year_vip_anim_pager_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleYearVipAnimPagerViewBinding bind(@NonNull View rootView) {
    // Holds the resource id of the first view not found; it is assigned only on the paths that
    // break out of the block, so the code after the block always has a value to report.
    int id;
    missingId: {
      // Lookups run in field order and the first null stops the scan. If both img_buy_bg and
      // pager_banner are missing, only img_buy_bg is reported, and pager_banner shows up only
      // after the first one is restored.
      ImageView imgBuyAction = ViewBindings.findChildViewById(rootView, R.id.img_buy_action);
      if (imgBuyAction == null) {
        id = R.id.img_buy_action;
        break missingId;
      }
      ImageView imgBuyActionAnim = ViewBindings.findChildViewById(rootView, R.id.img_buy_action_anim);
      if (imgBuyActionAnim == null) {
        id = R.id.img_buy_action_anim;
        break missingId;
      }
      ImageView imgBuyBg = ViewBindings.findChildViewById(rootView, R.id.img_buy_bg);
      if (imgBuyBg == null) {
        id = R.id.img_buy_bg;
        break missingId;
      }
      ImageView imgChangeLeftAction = ViewBindings.findChildViewById(rootView, R.id.img_change_left_action);
      if (imgChangeLeftAction == null) {
        id = R.id.img_change_left_action;
        break missingId;
      }
      ImageView imgChangeRightAction = ViewBindings.findChildViewById(rootView, R.id.img_change_right_action);
      if (imgChangeRightAction == null) {
        id = R.id.img_change_right_action;
        break missingId;
      }
      // findChildViewById is generic, so the result is cast to CircleImageView on assignment; a
      // view with this id but of another class fails with ClassCastException rather than taking
      // the null path.
      CircleImageView imgUserLogo = ViewBindings.findChildViewById(rootView, R.id.img_user_logo);
      if (imgUserLogo == null) {
        id = R.id.img_user_logo;
        break missingId;
      }
      ConstraintLayout layoutBuyAction = ViewBindings.findChildViewById(rootView, R.id.layout_buy_action);
      if (layoutBuyAction == null) {
        id = R.id.layout_buy_action;
        break missingId;
      }
      LinearLayout layoutYearVipCardNoLogin = ViewBindings.findChildViewById(rootView, R.id.layout_year_vip_card_no_login);
      if (layoutYearVipCardNoLogin == null) {
        id = R.id.layout_year_vip_card_no_login;
        break missingId;
      }
      ConstraintLayout layoutYearVipCardUserLogin = ViewBindings.findChildViewById(rootView, R.id.layout_year_vip_card_user_login);
      if (layoutYearVipCardUserLogin == null) {
        id = R.id.layout_year_vip_card_user_login;
        break missingId;
      }
      // Declared as plain View, so any view class carrying this id passes; the same holds for
      // viewBuyBtnShapeBg and viewCenterBuy.
      View moduleYearVipEndLine = ViewBindings.findChildViewById(rootView, R.id.module_year_vip_end_line);
      if (moduleYearVipEndLine == null) {
        id = R.id.module_year_vip_end_line;
        break missingId;
      }
      ViewPager2Banner pagerBanner = ViewBindings.findChildViewById(rootView, R.id.pager_banner);
      if (pagerBanner == null) {
        id = R.id.pager_banner;
        break missingId;
      }
      TextView textBuyAction = ViewBindings.findChildViewById(rootView, R.id.text_buy_action);
      if (textBuyAction == null) {
        id = R.id.text_buy_action;
        break missingId;
      }
      TextView textBuyYearVipPrice = ViewBindings.findChildViewById(rootView, R.id.text_buy_year_vip_price);
      if (textBuyYearVipPrice == null) {
        id = R.id.text_buy_year_vip_price;
        break missingId;
      }
      TextView textBuyYearVipTips = ViewBindings.findChildViewById(rootView, R.id.text_buy_year_vip_tips);
      if (textBuyYearVipTips == null) {
        id = R.id.text_buy_year_vip_tips;
        break missingId;
      }
      TextView tvUserName = ViewBindings.findChildViewById(rootView, R.id.tv_user_name);
      if (tvUserName == null) {
        id = R.id.tv_user_name;
        break missingId;
      }
      TextView tvUserTime = ViewBindings.findChildViewById(rootView, R.id.tv_user_time);
      if (tvUserTime == null) {
        id = R.id.tv_user_time;
        break missingId;
      }
      View viewBuyBtnShapeBg = ViewBindings.findChildViewById(rootView, R.id.view_buy_btn_shape_bg);
      if (viewBuyBtnShapeBg == null) {
        id = R.id.view_buy_btn_shape_bg;
        break missingId;
      }
      View viewCenterBuy = ViewBindings.findChildViewById(rootView, R.id.view_center_buy);
      if (viewCenterBuy == null) {
        id = R.id.view_center_buy;
        break missingId;
      }
      TextView yearVipBannerLineTips = ViewBindings.findChildViewById(rootView, R.id.year_vip_banner_line_tips);
      if (yearVipBannerLineTips == null) {
        id = R.id.year_vip_banner_line_tips;
        break missingId;
      }
      // Last of the twenty lookups; once it succeeds, every field the constructor needs is known
      // to be non-null.
      ModuleYearVipCardTabLayout yearVipTabLayout = ViewBindings.findChildViewById(rootView, R.id.year_vip_tab_layout);
      if (yearVipTabLayout == null) {
        id = R.id.year_vip_tab_layout;
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all child lookups pass, so a root of
      // another class with all twenty ids still fails here with ClassCastException.
      return new ModuleYearVipAnimPagerViewBinding((ConstraintLayout) rootView, imgBuyAction,
          imgBuyActionAnim, imgBuyBg, imgChangeLeftAction, imgChangeRightAction, imgUserLogo,
          layoutBuyAction, layoutYearVipCardNoLogin, layoutYearVipCardUserLogin,
          moduleYearVipEndLine, pagerBanner, textBuyAction, textBuyYearVipPrice,
          textBuyYearVipTips, tvUserName, tvUserTime, viewBuyBtnShapeBg, viewCenterBuy,
          yearVipBannerLineTips, yearVipTabLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so when only
    // pager_banner is absent the message ends with id/pager_banner instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
