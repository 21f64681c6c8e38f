/*
 * Pairs a ViewPager2 pager with a DotsIndicator inside a RelativeLayout root so callers reach both
 * through one object. The inflate overloads build the root from R.layout.view_mdd_banner_content
 * and pass it to bind. bind finds the indicator first, then the pager, and constructs the binding
 * only when both exist. This class only holds the references and does not connect the indicator to
 * the pager.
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
import androidx.viewpager2.widget.ViewPager2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.dotsindicator.DotsIndicator;

public final class ViewMddBannerContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager2 pagerBanner;

  private ViewMddBannerContentBinding(@NonNull RelativeLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull ViewPager2 pagerBanner) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.pagerBanner = pagerBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMddBannerContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attaching off returns the root detached, leaving the caller to add it to
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMddBannerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_mdd_banner_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMddBannerContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides the reported ID: if both views are absent, the exception names
      // dots_indicator.
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.pager_banner;
      ViewPager2 pagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (pagerBanner == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException after both
      // children were found.
      return new ViewMddBannerContentBinding((RelativeLayout) rootView, dotsIndicator, pagerBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
