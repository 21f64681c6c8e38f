/*
 * Inflates or wraps the search banner layout, whose FrameLayout root holds a LinearLayout and a
 * BannerCircleView2. inflate feeds its root to bind, which looks up the two children in order. It
 * stops at the first one absent and throws with that view's resource name; otherwise it returns a
 * holder of final references. The root FrameLayout is exposed twice, through getRoot() and as
 * flBanner.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.custom.cyclepager.BannerCircleView2;

public final class LayoutSearchTypeBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final BannerCircleView2 bannerView;

  /**
   * Same object as rootView: bind assigns it from the root by cast, not by a child lookup.
   */
  @NonNull
  public final FrameLayout flBanner;

  private LayoutSearchTypeBannerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull BannerCircleView2 bannerView,
      @NonNull FrameLayout flBanner) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerView = bannerView;
    this.flBanner = flBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchTypeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchTypeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params. Attaching
    // happens next, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_type_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchTypeBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.banner_layout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerCircleView2 bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      FrameLayout flBanner = (FrameLayout) rootView;

      return new LayoutSearchTypeBannerBinding((FrameLayout) rootView, bannerLayout, bannerView,
          flBanner);
    }
    // id still holds the last ID tried, so if banner_view is absent the message names banner_view,
    // not banner_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
