/*
 * Wraps the banner layout, a LinearLayout holding a DotsIndicator and a CycleViewPager, and
 * exposes those two children as final fields. Both inflate overloads inflate the layout and hand
 * the new root to bind. bind looks up each child by ID and either builds the binding or throws.
 * The private constructor means instances come only from bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.custom.cyclepager.CycleViewPager;
import com.veldato.maiduidui.view.dotsindicator.DotsIndicator;

public final class LayoutBannerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final CycleViewPager pagerBanner;

  private LayoutBannerViewBinding(@NonNull LinearLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull CycleViewPager pagerBanner) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.pagerBanner = pagerBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the next step. If attachToParent is true with a null parent, the call fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Leaving the block therefore leaves id
    // naming the first missing child, for example pager_banner when the indicator exists but the
    // pager does not.
    missingId: {
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.pager_banner;
      CycleViewPager pagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (pagerBanner == null) {
        break missingId;
      }

      // A root that is not a LinearLayout raises ClassCastException here instead of the missing-ID
      // error.
      return new LayoutBannerViewBinding((LinearLayout) rootView, dotsIndicator, pagerBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
