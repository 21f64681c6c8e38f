/*
 * Wraps the video_patch_ad_banner_view_layout layout, a RelativeLayout root holding an
 * IndicatorView and a ViewPager2Banner. inflate builds it detached, optionally adds it to the
 * parent, and passes the root to bind. bind finds the indicator first and the pager second. It
 * returns both in the wrapper or throws naming the first one missing.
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

public final class VideoPatchAdBannerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndicatorView dotsIndicator;

  @NonNull
  public final ViewPager2Banner pagerBanner;

  private VideoPatchAdBannerViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull IndicatorView dotsIndicator, @NonNull ViewPager2Banner pagerBanner) {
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
  public static VideoPatchAdBannerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPatchAdBannerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned view is this layout's root, which bind later casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.video_patch_ad_banner_view_layout, parent, false);
    if (attachToParent) {
      // Only executed when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPatchAdBannerViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The indicator is searched before the pager, so if both are missing the message names
    // dots_indicator.
    missingId: {
      id = R.id.dots_indicator;
      IndicatorView dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.pager_banner;
      // A view with id pager_banner of another type causes ClassCastException instead of a null
      // result.
      ViewPager2Banner pagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (pagerBanner == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new VideoPatchAdBannerViewLayoutBinding((RelativeLayout) rootView, dotsIndicator,
          pagerBanner);
    }
    // After a break, id holds the missing view's id, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
