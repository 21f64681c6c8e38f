/*
 * Holds typed references to the views of the activity_product_details layout so callers reach each
 * view through a field. Callers either use one of the two inflate methods, which both end in bind,
 * or pass an already inflated root to bind directly. bind looks up thirty child ids in a fixed
 * order and only constructs an instance once every one was found, so all public fields of a built
 * object are non-null. The first id that cannot be found stops the lookups and is named in a
 * NullPointerException. Every field is final, so no reference can be replaced after construction.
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
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.ErrorDataView;

/**
 * getRoot returns the root typed as the layout's RelativeLayout rather than as a plain View.
 */
public final class ActivityProductDetailsBinding implements ViewBinding {
  /**
   * Private, unlike the other fields, and exposed only through getRoot; bind fills it by casting
   * the view it was given.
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
  public final RatioImageView ivBanner;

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
  public final RelativeLayout pointsInfoLayout;

  @NonNull
  public final RelativeLayout ruleLayout;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView tvBtnBottom;

  @NonNull
  public final TextView tvCondition;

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
  public final TextView tvPoints;

  @NonNull
  public final TextView tvPointsBalance;

  @NonNull
  public final TextView tvPointsDes;

  @NonNull
  public final TextView tvPointsRequired;

  @NonNull
  public final TextView tvProductDetail;

  @NonNull
  public final TextView tvRule;

  /**
   * Typed as plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View viewGradually;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned a non-null view; the arguments are stored as given.
   */
  private ActivityProductDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout conditionLayout, @NonNull RelativeLayout detailLayout,
      @NonNull ErrorDataView errorDataView, @NonNull RatioImageView ivBanner,
      @NonNull ImageView ivBottomArrow, @NonNull ImageView ivMedal,
      @NonNull AppCompatImageView ivVipIcon, @NonNull RelativeLayout layoutBottom,
      @NonNull RelativeLayout layoutExchangeOff, @NonNull RelativeLayout layoutExchangeOn,
      @NonNull RelativeLayout pointsInfoLayout, @NonNull RelativeLayout ruleLayout,
      @NonNull NestedScrollView scrollview, @NonNull TextView tvBtnBottom,
      @NonNull TextView tvCondition, @NonNull TextView tvDeblocking, @NonNull TextView tvDetail,
      @NonNull TextView tvExchange, @NonNull TextView tvExchangeRule, @NonNull TextView tvLevel,
      @NonNull TextView tvMedal, @NonNull AppCompatTextView tvName, @NonNull TextView tvPoints,
      @NonNull TextView tvPointsBalance, @NonNull TextView tvPointsDes,
      @NonNull TextView tvPointsRequired, @NonNull TextView tvProductDetail,
      @NonNull TextView tvRule, @NonNull View vDivider, @NonNull View viewGradually) {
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
    this.pointsInfoLayout = pointsInfoLayout;
    this.ruleLayout = ruleLayout;
    this.scrollview = scrollview;
    this.tvBtnBottom = tvBtnBottom;
    this.tvCondition = tvCondition;
    this.tvDeblocking = tvDeblocking;
    this.tvDetail = tvDetail;
    this.tvExchange = tvExchange;
    this.tvExchangeRule = tvExchangeRule;
    this.tvLevel = tvLevel;
    this.tvMedal = tvMedal;
    this.tvName = tvName;
    this.tvPoints = tvPoints;
    this.tvPointsBalance = tvPointsBalance;
    this.tvPointsDes = tvPointsDes;
    this.tvPointsRequired = tvPointsRequired;
    this.tvProductDetail = tvProductDetail;
    this.tvRule = tvRule;
    this.vDivider = vDivider;
    this.viewGradually = viewGradually;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root has no parent and takes no layout
    // parameters from one; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: with true, LayoutInflater.inflate would
    // return the parent instead of the inflated layout, and bind needs the layout's own root to
    // cast to RelativeLayout. A non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    // Attaching happens here instead, so parent must be non-null whenever attachToParent is true,
    // or addView is called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message below reports.
    int id;
    // Each lookup breaks out of this block on null, and reaching the return at its end means all
    // thirty lookups succeeded. The order decides which id is reported: if tv_level and tv_rule
    // were both absent, id would be R.id.tv_level at the break, because tv_level is checked first,
    // and tv_rule would never be looked up.
    missingId: {
      id = R.id.condition_layout;
      // findChildViewById returns null when nothing under rootView has the id; the result is typed
      // by the declared variable, so a view with the right id but a different class fails with a
      // ClassCastException rather than with a null.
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

      id = R.id.iv_banner;
      RatioImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.points_info_layout;
      RelativeLayout pointsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsInfoLayout == null) {
        break missingId;
      }

      id = R.id.rule_layout;
      RelativeLayout ruleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleLayout == null) {
        break missingId;
      }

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

      id = R.id.tv_condition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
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
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_points_balance;
      TextView tvPointsBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsBalance == null) {
        break missingId;
      }

      id = R.id.tv_points_des;
      TextView tvPointsDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsDes == null) {
        break missingId;
      }

      id = R.id.tv_points_required;
      TextView tvPointsRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsRequired == null) {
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

      // Reached only when every lookup succeeded. The cast requires rootView itself to be a
      // RelativeLayout; any other view class throws a ClassCastException here even though all
      // children were found.
      return new ActivityProductDetailsBinding((RelativeLayout) rootView, conditionLayout,
          detailLayout, errorDataView, ivBanner, ivBottomArrow, ivMedal, ivVipIcon, layoutBottom,
          layoutExchangeOff, layoutExchangeOn, pointsInfoLayout, ruleLayout, scrollview, tvBtnBottom,
          tvCondition, tvDeblocking, tvDetail, tvExchange, tvExchangeRule, tvLevel, tvMedal, tvName,
          tvPoints, tvPointsBalance, tvPointsDes, tvPointsRequired, tvProductDetail, tvRule,
          vDivider, viewGradually);
    }
    // getResourceName turns the numeric id into its full name, for example
    // "com.veldato.maiduidui:id/tv_rule", so the message names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, so a layout lacking several ids names just the one
    // checked earliest.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
