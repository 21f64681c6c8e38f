/*
 * Binds the merge_exclusive_benefits_module_view layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate adds the layout's contents
 * to parent and then binds parent itself, so getRoot returns that parent container, not a view
 * from the layout. bind looks up twenty-two required views by ID in a fixed order. It either
 * returns a binding with every field set or throws a NullPointerException naming the first missing
 * ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView2;
import com.veldato.maiduidui.view.MddNumView;

public final class MergeExclusiveBenefitsModuleViewBinding implements ViewBinding {
  /**
   * The view given to bind. After inflate, this is the caller's parent, which may also hold views
   * that this layout did not add.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clPromotion;

  @NonNull
  public final FrameLayout flLotteryDraw;

  @NonNull
  public final HorizontalScrollView hsvCheckIn;

  @NonNull
  public final HorizontalScrollView hsvLotteryDraw;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLotteryDrawAction;

  @NonNull
  public final ImageView ivPriceSymbol;

  /**
   * Custom image view type; the view under ivPromotionImage must be of exactly this class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final FastRatioImageView2 ivPromotionImage;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llCountdown;

  @NonNull
  public final LinearLayout llPrize;

  @NonNull
  public final LinearLayout llPromotionTips;

  @NonNull
  public final LinearLayout llSignMission;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvPromotionAction;

  @NonNull
  public final TextView tvPromotionDesc;

  @NonNull
  public final TextView tvPromotionTitle;

  @NonNull
  public final View vBackgroundView;

  @NonNull
  public final View vCountdownClock;

  /**
   * A Space draws nothing and only occupies room in the layout.
   */
  @NonNull
  public final Space vDividerSpace;

  /**
   * Custom view type; bind casts the view under vPromotionPrice to it directly.
   */
  @NonNull
  public final MddNumView vPromotionPrice;

  /**
   * Reached only from bind once all twenty-two lookups have succeeded, so every argument is
   * non-null.
   */
  private MergeExclusiveBenefitsModuleViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clPromotion, @NonNull FrameLayout flLotteryDraw,
      @NonNull HorizontalScrollView hsvCheckIn, @NonNull HorizontalScrollView hsvLotteryDraw,
      @NonNull ImageView ivHelp, @NonNull ImageView ivIcon, @NonNull ImageView ivLotteryDrawAction,
      @NonNull ImageView ivPriceSymbol, @NonNull FastRatioImageView2 ivPromotionImage,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llCountdown,
      @NonNull LinearLayout llPrize, @NonNull LinearLayout llPromotionTips,
      @NonNull LinearLayout llSignMission, @NonNull TextView tvCountdown,
      @NonNull TextView tvPromotionAction, @NonNull TextView tvPromotionDesc,
      @NonNull TextView tvPromotionTitle, @NonNull View vBackgroundView,
      @NonNull View vCountdownClock, @NonNull Space vDividerSpace,
      @NonNull MddNumView vPromotionPrice) {
    this.rootView = rootView;
    this.clPromotion = clPromotion;
    this.flLotteryDraw = flLotteryDraw;
    this.hsvCheckIn = hsvCheckIn;
    this.hsvLotteryDraw = hsvLotteryDraw;
    this.ivHelp = ivHelp;
    this.ivIcon = ivIcon;
    this.ivLotteryDrawAction = ivLotteryDrawAction;
    this.ivPriceSymbol = ivPriceSymbol;
    this.ivPromotionImage = ivPromotionImage;
    this.llContainer = llContainer;
    this.llCountdown = llCountdown;
    this.llPrize = llPrize;
    this.llPromotionTips = llPromotionTips;
    this.llSignMission = llSignMission;
    this.tvCountdown = tvCountdown;
    this.tvPromotionAction = tvPromotionAction;
    this.tvPromotionDesc = tvPromotionDesc;
    this.tvPromotionTitle = tvPromotionTitle;
    this.vBackgroundView = vBackgroundView;
    this.vCountdownClock = vCountdownClock;
    this.vDividerSpace = vDividerSpace;
    this.vPromotionPrice = vPromotionPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's contents need an existing
   * container to be inflated into.
   */
  @NonNull
  public static MergeExclusiveBenefitsModuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check gives a
    // NullPointerException naming "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate with a non-null root attaches the inflated views to
    // parent immediately.
    inflater.inflate(R.layout.merge_exclusive_benefits_module_view, parent);
    // Binds parent rather than the inflated result, so every lookup searches everything under
    // parent. If parent already held a view with one of these IDs, whichever match
    // findChildViewById reaches first is the one bound.
    return bind(parent);
  }

  /**
   * rootView must contain every listed ID among its descendants, each with a compatible view type.
   * A mismatched type throws ClassCastException at its cast before reaching the null check.
   */
  @NonNull
  public static MergeExclusiveBenefitsModuleViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so a break leaves id on the ID that failed, and
    // later IDs are skipped. For example, if the eight views from clPromotion through
    // ivPriceSymbol are found but ivPromotionImage is absent, id is R.id.ivPromotionImage and the
    // remaining thirteen IDs are never looked up.
    missingId: {
      id = R.id.clPromotion;
      ConstraintLayout clPromotion = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPromotion == null) {
        break missingId;
      }

      id = R.id.flLotteryDraw;
      FrameLayout flLotteryDraw = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flLotteryDraw == null) {
        break missingId;
      }

      id = R.id.hsvCheckIn;
      HorizontalScrollView hsvCheckIn = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (hsvCheckIn == null) {
        break missingId;
      }

      id = R.id.hsvLotteryDraw;
      HorizontalScrollView hsvLotteryDraw = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (hsvLotteryDraw == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLotteryDrawAction;
      ImageView ivLotteryDrawAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLotteryDrawAction == null) {
        break missingId;
      }

      id = R.id.ivPriceSymbol;
      ImageView ivPriceSymbol = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPriceSymbol == null) {
        break missingId;
      }

      id = R.id.ivPromotionImage;
      // A view of an unrelated class under this ID throws ClassCastException here rather than
      // being reported as missing.
      FastRatioImageView2 ivPromotionImage = (FastRatioImageView2) ViewBindings.findChildViewById(rootView, id);
      if (ivPromotionImage == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llCountdown;
      LinearLayout llCountdown = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCountdown == null) {
        break missingId;
      }

      id = R.id.llPrize;
      LinearLayout llPrize = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPrize == null) {
        break missingId;
      }

      id = R.id.llPromotionTips;
      LinearLayout llPromotionTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPromotionTips == null) {
        break missingId;
      }

      id = R.id.llSignMission;
      LinearLayout llSignMission = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSignMission == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvPromotionAction;
      TextView tvPromotionAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionAction == null) {
        break missingId;
      }

      id = R.id.tvPromotionDesc;
      TextView tvPromotionDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionDesc == null) {
        break missingId;
      }

      id = R.id.tvPromotionTitle;
      TextView tvPromotionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionTitle == null) {
        break missingId;
      }

      // Fetched as a plain View with no cast, so any view type under this ID is accepted.
      id = R.id.vBackgroundView;
      View vBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundView == null) {
        break missingId;
      }

      // Also uncast, so only the view's presence is required.
      id = R.id.vCountdownClock;
      View vCountdownClock = ViewBindings.findChildViewById(rootView, id);
      if (vCountdownClock == null) {
        break missingId;
      }

      id = R.id.vDividerSpace;
      Space vDividerSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (vDividerSpace == null) {
        break missingId;
      }

      id = R.id.vPromotionPrice;
      MddNumView vPromotionPrice = (MddNumView) ViewBindings.findChildViewById(rootView, id);
      if (vPromotionPrice == null) {
        break missingId;
      }

      // rootView is passed through uncast, which is why getRoot returns a View rather than a
      // specific container type.
      return new MergeExclusiveBenefitsModuleViewBinding(rootView, clPromotion, flLotteryDraw,
          hsvCheckIn, hsvLotteryDraw, ivHelp, ivIcon, ivLotteryDrawAction, ivPriceSymbol,
          ivPromotionImage, llContainer, llCountdown, llPrize, llPromotionTips, llSignMission,
          tvCountdown, tvPromotionAction, tvPromotionDesc, tvPromotionTitle, vBackgroundView,
          vCountdownClock, vDividerSpace, vPromotionPrice);
    }
    // getResourceName converts the numeric ID into its full resource name, so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
