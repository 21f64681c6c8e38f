/*
 * Binds view_banner_multi_content, whose RelativeLayout root also serves as layoutBannerContent
 * and holds an IndicatorView and a ViewPager2Banner. inflate creates the tree, and bind fetches
 * the indicator and the pager by ID. bind builds the binding when both exist and otherwise throws
 * a NullPointerException naming the missing one.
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
import com.veldato.maiduidui.view.pager2banner.IndicatorView;
import com.veldato.maiduidui.view.pager2banner.ViewPager2Banner;

public final class ViewBannerMultiContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndicatorView dotsIndicator;

  /**
   * Same object as rootView, obtained by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout layoutBannerContent;

  @NonNull
  public final ViewPager2Banner pagerBanner;

  private ViewBannerMultiContentBinding(@NonNull RelativeLayout rootView,
      @NonNull IndicatorView dotsIndicator, @NonNull RelativeLayout layoutBannerContent,
      @NonNull ViewPager2Banner pagerBanner) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.layoutBannerContent = layoutBannerContent;
    this.pagerBanner = pagerBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerMultiContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerMultiContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens through addView, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_banner_multi_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerMultiContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.dots_indicator;
      IndicatorView dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      // Taken between the two lookups because it needs no lookup of its own; a root that is not a
      // RelativeLayout throws ClassCastException here, before pager_banner is checked.
      RelativeLayout layoutBannerContent = (RelativeLayout) rootView;

      // If dots_indicator exists but pager_banner does not, id now holds R.id.pager_banner and
      // that name appears in the exception.
      id = R.id.pager_banner;
      ViewPager2Banner pagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (pagerBanner == null) {
        break missingId;
      }

      return new ViewBannerMultiContentBinding((RelativeLayout) rootView, dotsIndicator,
          layoutBannerContent, pagerBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
