/*
 * Binds the view_banner_content1 layout: a RelativeLayout root with a cycle pager, a dots
 * indicator, a title, a LinearLayout and a touch view. inflate builds the tree from the resource
 * and calls bind, which resolves five children by ID in a fixed order. The binding is constructed
 * only when all five are present. The first absent child ends binding with a NullPointerException
 * carrying its resource name, so callers never receive a binding with a null field.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.custom.cyclepager.CycleViewPager;
import com.veldato.maiduidui.view.ExpendTouchView;
import com.veldato.maiduidui.view.dotsindicator.DotsIndicator;

public final class ViewBannerContent1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final CycleViewPager pagerBanner;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewGroup;

  @NonNull
  public final ExpendTouchView viewTouchBg;

  /**
   * Private, so every instance comes from bind with all five children already resolved.
   */
  private ViewBannerContent1Binding(@NonNull RelativeLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull CycleViewPager pagerBanner,
      @NonNull TextView tvTitle, @NonNull LinearLayout viewGroup,
      @NonNull ExpendTouchView viewTouchBg) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.pagerBanner = pagerBanner;
    this.tvTitle = tvTitle;
    this.viewGroup = viewGroup;
    this.viewTouchBg = viewTouchBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerContent1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerContent1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate, so the returned view is always this layout's
    // RelativeLayout; it is attached below by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_banner_content1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerContent1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      // Order matters only for the error: with dots_indicator present and pager_banner absent, the
      // block exits with id equal to R.id.pager_banner.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewGroup;
      LinearLayout viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      id = R.id.view_touch_bg;
      ExpendTouchView viewTouchBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTouchBg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewBannerContent1Binding((RelativeLayout) rootView, dotsIndicator, pagerBanner,
          tvTitle, viewGroup, viewTouchBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
