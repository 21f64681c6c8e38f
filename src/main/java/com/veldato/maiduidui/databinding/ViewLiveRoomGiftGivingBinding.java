/*
 * Binds the live room gift giving layout, whose root is a RelativeLayout, to twenty-two typed view
 * references. These cover the blind box panels, the gift pager and tabs, the combo and package
 * controls, and the recharge, login and stock text. Both inflate overloads end in bind, which
 * resolves twenty-one children by ID in a fixed order and then reuses the root itself as the last
 * reference. Every field is final and non-null once construction succeeds. Any absent child stops
 * binding with an exception that names that ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.view.BlindBoxDescPopView;
import com.veldato.maiduidui.view.BlindBoxGiftListView;
import com.veldato.maiduidui.view.BlindBoxGiftRuleView;
import com.veldato.maiduidui.view.BtnGiftPackage;
import com.veldato.maiduidui.view.ComboView;
import com.veldato.maiduidui.view.LiveNobleContentView;
import com.veldato.maiduidui.view.LiveTitleGiftInfoView;
import com.veldato.maiduidui.view.WrapContentHeightViewPager;

public final class ViewLiveRoomGiftGivingBinding implements ViewBinding {
  /**
   * Same object as vGiftInfo: bind passes the root for both, so getRoot() and vGiftInfo refer to
   * one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BlindBoxDescPopView blindBoxDescPopView;

  @NonNull
  public final BlindBoxGiftListView blindBoxGiftListView;

  @NonNull
  public final BlindBoxGiftRuleView blindBoxGiftRuleView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final BtnGiftPackage btnGiftPackage;

  @NonNull
  public final ComboView comboview;

  @NonNull
  public final ConstraintLayout giftContainerLayout;

  @NonNull
  public final ConstraintLayout giftInfoMainView;

  @NonNull
  public final FrameLayout giftPackageGiftLayout;

  @NonNull
  public final WrapContentHeightViewPager giftViewpager;

  @NonNull
  public final ImageView iconMddCoin;

  @NonNull
  public final ImageView ivRechargeArrow;

  @NonNull
  public final LiveNobleContentView nobleContentView;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final LiveTitleGiftInfoView titleGiftInfoView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topSpaceView;

  @NonNull
  public final TextView tvGiving;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvToLogin;

  @NonNull
  public final FrameLayout vComboviewHolder;

  /**
   * Not a child lookup; it refers to the root RelativeLayout, so changes made through it apply to
   * the whole panel.
   */
  @NonNull
  public final RelativeLayout vGiftInfo;

  /**
   * Private; bind is the only caller and passes rootView twice, once as the root and once as
   * vGiftInfo.
   */
  private ViewLiveRoomGiftGivingBinding(@NonNull RelativeLayout rootView,
      @NonNull BlindBoxDescPopView blindBoxDescPopView,
      @NonNull BlindBoxGiftListView blindBoxGiftListView,
      @NonNull BlindBoxGiftRuleView blindBoxGiftRuleView, @NonNull RelativeLayout bottomLayout,
      @NonNull BtnGiftPackage btnGiftPackage, @NonNull ComboView comboview,
      @NonNull ConstraintLayout giftContainerLayout, @NonNull ConstraintLayout giftInfoMainView,
      @NonNull FrameLayout giftPackageGiftLayout, @NonNull WrapContentHeightViewPager giftViewpager,
      @NonNull ImageView iconMddCoin, @NonNull ImageView ivRechargeArrow,
      @NonNull LiveNobleContentView nobleContentView, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull LiveTitleGiftInfoView titleGiftInfoView, @NonNull View topSpaceView,
      @NonNull TextView tvGiving, @NonNull TextView tvRecharge, @NonNull TextView tvStock,
      @NonNull TextView tvToLogin, @NonNull FrameLayout vComboviewHolder,
      @NonNull RelativeLayout vGiftInfo) {
    this.rootView = rootView;
    this.blindBoxDescPopView = blindBoxDescPopView;
    this.blindBoxGiftListView = blindBoxGiftListView;
    this.blindBoxGiftRuleView = blindBoxGiftRuleView;
    this.bottomLayout = bottomLayout;
    this.btnGiftPackage = btnGiftPackage;
    this.comboview = comboview;
    this.giftContainerLayout = giftContainerLayout;
    this.giftInfoMainView = giftInfoMainView;
    this.giftPackageGiftLayout = giftPackageGiftLayout;
    this.giftViewpager = giftViewpager;
    this.iconMddCoin = iconMddCoin;
    this.ivRechargeArrow = ivRechargeArrow;
    this.nobleContentView = nobleContentView;
    this.slidingTabLayout = slidingTabLayout;
    this.titleGiftInfoView = titleGiftInfoView;
    this.topSpaceView = topSpaceView;
    this.tvGiving = tvGiving;
    this.tvRecharge = tvRecharge;
    this.tvStock = tvStock;
    this.tvToLogin = tvToLogin;
    this.vComboviewHolder = vComboviewHolder;
    this.vGiftInfo = vGiftInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static ViewLiveRoomGiftGivingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds the root to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveRoomGiftGivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root. When
    // attachToParent is true the root is added afterwards with addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_live_room_gift_giving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveRoomGiftGivingBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    // Twenty-one lookups run in the order of the field list. The first one that returns null ends
    // the block early, and the constructor is never reached.
    missingId: {
      id = R.id.blind_box_desc_pop_view;
      // findChildViewById searches inside rootView and returns null when no matching view exists;
      // every check below relies on that null.
      BlindBoxDescPopView blindBoxDescPopView = ViewBindings.findChildViewById(rootView, id);
      if (blindBoxDescPopView == null) {
        break missingId;
      }

      id = R.id.blind_box_gift_list_view;
      BlindBoxGiftListView blindBoxGiftListView = ViewBindings.findChildViewById(rootView, id);
      if (blindBoxGiftListView == null) {
        break missingId;
      }

      id = R.id.blind_box_gift_rule_view;
      BlindBoxGiftRuleView blindBoxGiftRuleView = ViewBindings.findChildViewById(rootView, id);
      if (blindBoxGiftRuleView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_gift_package;
      BtnGiftPackage btnGiftPackage = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftPackage == null) {
        break missingId;
      }

      id = R.id.comboview;
      ComboView comboview = ViewBindings.findChildViewById(rootView, id);
      if (comboview == null) {
        break missingId;
      }

      id = R.id.gift_container_layout;
      ConstraintLayout giftContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftContainerLayout == null) {
        break missingId;
      }

      id = R.id.gift_info_main_view;
      ConstraintLayout giftInfoMainView = ViewBindings.findChildViewById(rootView, id);
      if (giftInfoMainView == null) {
        break missingId;
      }

      id = R.id.gift_package_gift_layout;
      FrameLayout giftPackageGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftPackageGiftLayout == null) {
        break missingId;
      }

      id = R.id.gift_viewpager;
      WrapContentHeightViewPager giftViewpager = ViewBindings.findChildViewById(rootView, id);
      if (giftViewpager == null) {
        break missingId;
      }

      id = R.id.icon_mdd_coin;
      ImageView iconMddCoin = ViewBindings.findChildViewById(rootView, id);
      if (iconMddCoin == null) {
        break missingId;
      }

      id = R.id.iv_recharge_arrow;
      ImageView ivRechargeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeArrow == null) {
        break missingId;
      }

      id = R.id.noble_content_view;
      LiveNobleContentView nobleContentView = ViewBindings.findChildViewById(rootView, id);
      if (nobleContentView == null) {
        break missingId;
      }

      id = R.id.sliding_tab_layout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.title_gift_info_view;
      LiveTitleGiftInfoView titleGiftInfoView = ViewBindings.findChildViewById(rootView, id);
      if (titleGiftInfoView == null) {
        break missingId;
      }

      id = R.id.top_space_view;
      // Found by ID like the others but kept as an untyped View.
      View topSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (topSpaceView == null) {
        break missingId;
      }

      id = R.id.tv_giving;
      TextView tvGiving = ViewBindings.findChildViewById(rootView, id);
      if (tvGiving == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tv_to_login;
      TextView tvToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvToLogin == null) {
        break missingId;
      }

      id = R.id.v_comboview_holder;
      // Last ID lookup; once it succeeds, all twenty-one children exist.
      FrameLayout vComboviewHolder = ViewBindings.findChildViewById(rootView, id);
      if (vComboviewHolder == null) {
        break missingId;
      }

      // The root view itself is the gift info layout.
      RelativeLayout vGiftInfo = (RelativeLayout) rootView;

      // rootView is cast to RelativeLayout both for the root argument and, a few lines above, for
      // vGiftInfo, so a root of another type fails with ClassCastException before any binding is
      // built.
      return new ViewLiveRoomGiftGivingBinding((RelativeLayout) rootView, blindBoxDescPopView,
          blindBoxGiftListView, blindBoxGiftRuleView, bottomLayout, btnGiftPackage, comboview,
          giftContainerLayout, giftInfoMainView, giftPackageGiftLayout, giftViewpager, iconMddCoin,
          ivRechargeArrow, nobleContentView, slidingTabLayout, titleGiftInfoView, topSpaceView,
          tvGiving, tvRecharge, tvStock, tvToLogin, vComboviewHolder, vGiftInfo);
    }
    // Example: if every lookup through tv_to_login succeeds and v_comboview_holder is absent, id
    // holds R.id.v_comboview_holder and the exception message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
