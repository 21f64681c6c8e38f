/*
 * Binds the ad banner layout, whose root must be a RelativeLayout, to three required children: a
 * DotsIndicator, a CycleViewPager and an ExpendTouchView. inflate creates the root, optionally
 * adds it to a parent, and hands it to bind. bind looks up each child by id in a fixed order and
 * throws on the first absent one. The returned object holds direct references, so later code reads
 * its fields instead of searching the tree again.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.custom.cyclepager.CycleViewPager;
import com.veldato.maiduidui.view.ExpendTouchView;
import com.veldato.maiduidui.view.dotsindicator.DotsIndicator;

public final class LayoutModuleAdBannerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final CycleViewPager pagerBanner;

  @NonNull
  public final ExpendTouchView viewTouchBg;

  private LayoutModuleAdBannerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull CycleViewPager pagerBanner,
      @NonNull ExpendTouchView viewTouchBg) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.pagerBanner = pagerBanner;
    this.viewTouchBg = viewTouchBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModuleAdBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModuleAdBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is supplied only so the inflater can build LayoutParams for the root. The root is
    // added by the addView call below when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_module_ad_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModuleAdBannerViewBinding bind(@NonNull View rootView) {
    // Order matters for error reporting. dots_indicator is checked first, so a layout lacking both
    // it and pager_banner reports only dots_indicator.
    DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, R.id.dots_indicator);
    if (dotsIndicator == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.dots_indicator)
          )
      );
    }

    CycleViewPager pagerBanner = ViewBindings.findChildViewById(rootView, R.id.pager_banner);
    if (pagerBanner == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.pager_banner)
          )
      );
    }

    ExpendTouchView viewTouchBg = ViewBindings.findChildViewById(rootView, R.id.view_touch_bg);
    if (viewTouchBg == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.view_touch_bg)
          )
      );
    }

    // The root is cast only here, after every lookup has passed. A root that is not a
    // RelativeLayout therefore throws ClassCastException rather than the missing-view message.
    return new LayoutModuleAdBannerViewBinding((RelativeLayout) rootView, dotsIndicator, pagerBanner,
        viewTouchBg);
  }
}
