/*
 * Wraps one inflated product-details layout whose root is a RelativeLayout and exposes 24 of its
 * descendant views as final, non-null fields. Callers either inflate the layout through one of the
 * two inflate overloads, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up every required child by id in a fixed order and builds the object only once
 * all are found, so a constructed instance never holds a missing view. The fields are set once in
 * the constructor and are shortcuts into the view tree that the root holds.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView2;
import com.veldato.maiduidui.view.ErrorDataView;

public final class ActivityActivityProductDetailsBinding implements ViewBinding {
  /**
   * Holds the exact view that bind received, cast to RelativeLayout, and is what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout conditionLayout;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final ErrorDataView errorDataView;

  @NonNull
  public final FastRatioImageView2 ivBanner;

  @NonNull
  public final ImageView ivBottomArrow;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final AppCompatImageView ivVipIcon;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutExchangeOff;

  @NonNull
  public final RelativeLayout layoutExchangeOn;

  @NonNull
  public final RelativeLayout ruleLayout;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView tvBtnBottom;

  @NonNull
  public final TextView tvDeblocking;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvExchangeRule;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMedal;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvProductDetail;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View viewGradually;

  /**
   * Private, so instances come only from bind, after every argument was found beneath the root.
   * Parameters follow field order, so adding a view means changing the fields, this signature and
   * the call in bind together.
   */
  private ActivityActivityProductDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout conditionLayout, @NonNull RelativeLayout detailLayout,
      @NonNull ErrorDataView errorDataView, @NonNull FastRatioImageView2 ivBanner,
      @NonNull ImageView ivBottomArrow, @NonNull ImageView ivMedal,
      @NonNull AppCompatImageView ivVipIcon, @NonNull RelativeLayout layoutBottom,
      @NonNull RelativeLayout layoutExchangeOff, @NonNull RelativeLayout layoutExchangeOn,
      @NonNull RelativeLayout ruleLayout, @NonNull NestedScrollView scrollview,
      @NonNull TextView tvBtnBottom, @NonNull TextView tvDeblocking, @NonNull TextView tvDetail,
      @NonNull TextView tvExchange, @NonNull TextView tvExchangeRule, @NonNull TextView tvLevel,
      @NonNull TextView tvMedal, @NonNull AppCompatTextView tvName,
      @NonNull TextView tvProductDetail, @NonNull TextView tvRule, @NonNull View vDivider,
      @NonNull View viewGradually) {
    this.rootView = rootView;
    this.conditionLayout = conditionLayout;
    this.detailLayout = detailLayout;
    this.errorDataView = errorDataView;
    this.ivBanner = ivBanner;
    this.ivBottomArrow = ivBottomArrow;
    this.ivMedal = ivMedal;
    this.ivVipIcon = ivVipIcon;
    this.layoutBottom = layoutBottom;
    this.layoutExchangeOff = layoutExchangeOff;
    this.layoutExchangeOn = layoutExchangeOn;
    this.ruleLayout = ruleLayout;
    this.scrollview = scrollview;
    this.tvBtnBottom = tvBtnBottom;
    this.tvDeblocking = tvDeblocking;
    this.tvDetail = tvDetail;
    this.tvExchange = tvExchange;
    this.tvExchangeRule = tvExchangeRule;
    this.tvLevel = tvLevel;
    this.tvMedal = tvMedal;
    this.tvName = tvName;
    this.tvProductDetail = tvProductDetail;
    this.tvRule = tvRule;
    this.vDivider = vDivider;
    this.viewGradually = viewGradually;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes have no container to build layout
   * params from.
   */
  @NonNull
  public static ActivityActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, because LayoutInflater returns the parent instead of the
    // new view when it attaches, and bind needs the layout's own root. Passing parent still gives
    // the root layout params from it.
    View root = inflater.inflate(R.layout.activity_activity_product_details, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root pointing at the new view; it is appended as the parent's last
      // child.
      parent.addView(root);
    }
    // If a child is missing, bind throws after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a tree containing all 24 ids with a RelativeLayout root; a root of another
   * type throws ClassCastException at the final cast, only after every lookup succeeded.
   */
  @NonNull
  public static ActivityActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // The labeled block sends every failed lookup to the single error path after it; id is
    // reassigned before each lookup, so on a break it holds the id that failed.
    missingId: {
      id = R.id.condition_layout;
      // findChildViewById searches the views beneath rootView; its generic result is cast to the
      // declared type on assignment, so a view with this id but another class throws
      // ClassCastException rather than taking the missing path.
      RelativeLayout conditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionLayout == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.error_data_view;
      ErrorDataView errorDataView = ViewBindings.findChildViewById(rootView, id);
      if (errorDataView == null) {
        break missingId;
      }

      // Example: if iv_banner is absent, the four lookups above succeed, id is left at
      // R.id.iv_banner, the break skips the rest and the message names iv_banner.
      id = R.id.iv_banner;
      FastRatioImageView2 ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_bottom_arrow;
      ImageView ivBottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomArrow == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      // This id is written ivVipIcon, unlike the snake_case ids around it; the layout must use
      // that exact name.
      id = R.id.ivVipIcon;
      AppCompatImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_exchange_off;
      RelativeLayout layoutExchangeOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchangeOff == null) {
        break missingId;
      }

      id = R.id.layout_exchange_on;
      RelativeLayout layoutExchangeOn = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchangeOn == null) {
        break missingId;
      }

      id = R.id.rule_layout;
      RelativeLayout ruleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleLayout == null) {
        break missingId;
      }

      // scrollview must be a NestedScrollView in the layout, not a plain ScrollView, for the
      // assignment cast to pass.
      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_btn_bottom;
      TextView tvBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBottom == null) {
        break missingId;
      }

      id = R.id.tv_deblocking;
      TextView tvDeblocking = ViewBindings.findChildViewById(rootView, id);
      if (tvDeblocking == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_exchange_rule;
      TextView tvExchangeRule = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRule == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_medal;
      TextView tvMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvMedal == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // Must be an AppCompatTextView or a subclass; a plain TextView with this id fails the cast.
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_product_detail;
      TextView tvProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDetail == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // vDivider and viewGradually are typed as plain View, so any view class carrying these ids
      // passes.
      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.view_gradually;
      View viewGradually = ViewBindings.findChildViewById(rootView, id);
      if (viewGradually == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed; this cast is the only check on the root's own
      // type.
      return new ActivityActivityProductDetailsBinding((RelativeLayout) rootView, conditionLayout,
          detailLayout, errorDataView, ivBanner, ivBottomArrow, ivMedal, ivVipIcon, layoutBottom,
          layoutExchangeOff, layoutExchangeOn, ruleLayout, scrollview, tvBtnBottom, tvDeblocking,
          tvDetail, tvExchange, tvExchangeRule, tvLevel, tvMedal, tvName, tvProductDetail, tvRule,
          vDivider, viewGradually);
    }
    // Turns the failing numeric id into its full resource name, of the form package:id/entry, so
    // the message is readable; this lookup runs only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches it, so it passes through inflate to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
