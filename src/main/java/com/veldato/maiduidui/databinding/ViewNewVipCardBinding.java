/*
 * Gives typed access to the views of the new VIP card layout. Unlike the other bindings here, it
 * has no single-argument inflate. Its inflate requires a parent, inflates the layout straight into
 * that parent, and then binds the parent itself, so getRoot returns the caller's container rather
 * than a view created from the layout. bind looks up each required child by ID in a fixed order.
 * It either builds the binding with all of them or throws an exception naming the first ID that
 * was not found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.view.ModuleNewVipCardInnerSignView;

public final class ViewNewVipCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Space bottomTopSpace;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatTextView btnVip;

  @NonNull
  public final AppCompatTextView btnYearCard;

  @NonNull
  public final Space guideline;

  @NonNull
  public final VipCircleImageView ivAvator;

  @NonNull
  public final ImageView ivTabContent;

  @NonNull
  public final View newVipCardBottomBg;

  @NonNull
  public final ImageView newVipCardTopBg;

  @NonNull
  public final ModuleNewVipCardInnerSignView singleVipSignView;

  @NonNull
  public final TabLayout slidingTabLayout;

  @NonNull
  public final Space topBiasGuideLine;

  @NonNull
  public final TextView tvGetYearCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVipDate;

  @NonNull
  public final TextView tvYearCardDate;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind passes
   * arguments only after checking that each one is non-null. As a result, none of the public final
   * fields ever holds null.
   */
  private ViewNewVipCardBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull Space bottomSpace, @NonNull Space bottomTopSpace, @NonNull TextView btnConfirm,
      @NonNull AppCompatTextView btnVip, @NonNull AppCompatTextView btnYearCard,
      @NonNull Space guideline, @NonNull VipCircleImageView ivAvator,
      @NonNull ImageView ivTabContent, @NonNull View newVipCardBottomBg,
      @NonNull ImageView newVipCardTopBg,
      @NonNull ModuleNewVipCardInnerSignView singleVipSignView, @NonNull TabLayout slidingTabLayout,
      @NonNull Space topBiasGuideLine, @NonNull TextView tvGetYearCard, @NonNull TextView tvName,
      @NonNull TextView tvVipDate, @NonNull TextView tvYearCardDate) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomSpace = bottomSpace;
    this.bottomTopSpace = bottomTopSpace;
    this.btnConfirm = btnConfirm;
    this.btnVip = btnVip;
    this.btnYearCard = btnYearCard;
    this.guideline = guideline;
    this.ivAvator = ivAvator;
    this.ivTabContent = ivTabContent;
    this.newVipCardBottomBg = newVipCardBottomBg;
    this.newVipCardTopBg = newVipCardTopBg;
    this.singleVipSignView = singleVipSignView;
    this.slidingTabLayout = slidingTabLayout;
    this.topBiasGuideLine = topBiasGuideLine;
    this.tvGetYearCard = tvGetYearCard;
    this.tvName = tvName;
    this.tvVipDate = tvVipDate;
    this.tvYearCardDate = tvYearCardDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // NonNull is only an annotation and is not enforced at runtime. A null parent is therefore
    // rejected here, before the inflater runs, with an exception whose message is just the
    // parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root with no attach flag attaches the inflated views to parent, and
    // the returned view is ignored. The views must already sit under parent before bind searches
    // it.
    inflater.inflate(R.layout.view_new_vip_card, parent);
    // The parent itself is bound, not a root from the layout, so getRoot later hands back this
    // same container.
    return bind(parent);
  }

  @NonNull
  public static ViewNewVipCardBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. When a lookup fails, the break leaves the block with
    // id still set to that ID, and the code after the block turns it into the error message.
    int id;
    // This labelled block works as an early exit. Any null result breaks out and skips the
    // constructor call, so reaching the return means all eighteen views were found.
    missingId: {
      id = R.id.barrier;
      // findChildViewById is generic and returns its result typed to this variable. A view that
      // has this ID but a different class therefore fails with ClassCastException at this
      // assignment, not at the null check.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.bottom_top_Space;
      Space bottomTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomTopSpace == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      AppCompatTextView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.btn_year_card;
      AppCompatTextView btnYearCard = ViewBindings.findChildViewById(rootView, id);
      if (btnYearCard == null) {
        break missingId;
      }

      id = R.id.guideline;
      Space guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_avator;
      VipCircleImageView ivAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivAvator == null) {
        break missingId;
      }

      id = R.id.iv_tab_content;
      ImageView ivTabContent = ViewBindings.findChildViewById(rootView, id);
      if (ivTabContent == null) {
        break missingId;
      }

      id = R.id.new_vip_card_bottom_bg;
      View newVipCardBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (newVipCardBottomBg == null) {
        break missingId;
      }

      id = R.id.new_vip_card_top_bg;
      ImageView newVipCardTopBg = ViewBindings.findChildViewById(rootView, id);
      if (newVipCardTopBg == null) {
        break missingId;
      }

      id = R.id.single_vip_sign_view;
      ModuleNewVipCardInnerSignView singleVipSignView = ViewBindings.findChildViewById(rootView, id);
      if (singleVipSignView == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      TabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.top_bias_guide_line;
      Space topBiasGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topBiasGuideLine == null) {
        break missingId;
      }

      id = R.id.tv_get_year_card;
      TextView tvGetYearCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGetYearCard == null) {
        break missingId;
      }

      // The order of the lookups decides which ID is reported when several are absent. For
      // example, if both tv_name and tv_vip_date are missing, the exception names only tv_name.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vip_date;
      TextView tvVipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDate == null) {
        break missingId;
      }

      id = R.id.tv_year_card_date;
      TextView tvYearCardDate = ViewBindings.findChildViewById(rootView, id);
      if (tvYearCardDate == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point.
      return new ViewNewVipCardBinding(rootView, barrier, bottomSpace, bottomTopSpace, btnConfirm,
          btnVip, btnYearCard, guideline, ivAvator, ivTabContent, newVipCardBottomBg,
          newVipCardTopBg, singleVipSignView, slidingTabLayout, topBiasGuideLine, tvGetYearCard,
          tvName, tvVipDate, tvYearCardDate);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, so the message names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so a caller that
    // handles a missing view has to catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
