/*
 * Holds typed references to the ten views of the three-card banner layout, so callers avoid
 * repeated id lookups. The layout is inflated directly into a parent supplied by the caller, and
 * bind then searches that parent, so the parent itself becomes the binding's root. bind checks
 * each required id in a fixed order. It either builds the holder in one constructor call or throws
 * naming the first id it could not find. Every reference is final and set once, so a binding stays
 * tied to the views present when it was built.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;
import com.veldato.maiduidui.common.view.InnerShadowView;
import com.veldato.maiduidui.view.pager2banner.IndicatorView;
import com.veldato.maiduidui.view.pager2banner.ViewPager2Banner;

/**
 * Instances come only from bind, because the constructor is private and only stores the references
 * it is given.
 */
public final class ViewThreeCardBannerViewBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or whatever view was passed to bind; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager2Banner bannerLeft;

  @NonNull
  public final ViewPager2Banner bannerRight;

  @NonNull
  public final FastRatioFrameLayout2 flBannerLeft;

  @NonNull
  public final IndicatorView indicatorLeft;

  @NonNull
  public final IndicatorView indicatorRight;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final LinearLayout layoutCardBannerTitle;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final InnerShadowView nightShadow;

  @NonNull
  public final TextView tvTitle;

  private ViewThreeCardBannerViewBinding(@NonNull View rootView,
      @NonNull ViewPager2Banner bannerLeft, @NonNull ViewPager2Banner bannerRight,
      @NonNull FastRatioFrameLayout2 flBannerLeft, @NonNull IndicatorView indicatorLeft,
      @NonNull IndicatorView indicatorRight, @NonNull ImageView ivTitleIcon,
      @NonNull LinearLayout layoutCardBannerTitle, @NonNull LinearLayout llBg,
      @NonNull InnerShadowView nightShadow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerLeft = bannerLeft;
    this.bannerRight = bannerRight;
    this.flBannerLeft = flBannerLeft;
    this.indicatorLeft = indicatorLeft;
    this.indicatorRight = indicatorRight;
    this.ivTitleIcon = ivTitleIcon;
    this.layoutCardBannerTitle = layoutCardBannerTitle;
    this.llBg = llBg;
    this.nightShadow = nightShadow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the usual three-argument form, this always attaches: inflating with a non-null root
   * adds the layout's views to parent, and bind then looks them up inside parent, so getRoot
   * returns parent rather than a new view. Calling it twice on the same parent adds the views a
   * second time.
   */
  @NonNull
  public static ViewThreeCardBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a named NullPointerException before
    // inflation is attempted, whatever the annotation says.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_three_card_banner_view, parent);
    return bind(parent);
  }

  /**
   * Each lookup searches the children of rootView, not rootView itself. The checks run in a fixed
   * order, so if both banner_left and tv_title are absent, the exception names banner_left, the
   * first one tried.
   */
  @NonNull
  public static ViewThreeCardBannerViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.banner_left;
      ViewPager2Banner bannerLeft = ViewBindings.findChildViewById(rootView, id);
      if (bannerLeft == null) {
        break missingId;
      }

      id = R.id.banner_right;
      ViewPager2Banner bannerRight = ViewBindings.findChildViewById(rootView, id);
      if (bannerRight == null) {
        break missingId;
      }

      id = R.id.fl_banner_Left;
      FastRatioFrameLayout2 flBannerLeft = ViewBindings.findChildViewById(rootView, id);
      if (flBannerLeft == null) {
        break missingId;
      }

      id = R.id.indicator_left;
      IndicatorView indicatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLeft == null) {
        break missingId;
      }

      id = R.id.indicator_right;
      IndicatorView indicatorRight = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRight == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.layout_card_banner_title;
      LinearLayout layoutCardBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardBannerTitle == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.night_shadow;
      InnerShadowView nightShadow = ViewBindings.findChildViewById(rootView, id);
      if (nightShadow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all ten lookups found a view.
      return new ViewThreeCardBannerViewBinding(rootView, bannerLeft, bannerRight, flBannerLeft,
          indicatorLeft, indicatorRight, ivTitleIcon, layoutCardBannerTitle, llBg, nightShadow,
          tvTitle);
    }
    // This is reached only through a break, when id still holds the id of the lookup that returned
    // null; getResourceName turns that int into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
