/*
 * Binds the item_layout_ad_banner_for_points_mall layout, whose root element is the ADBannerView
 * itself. inflate builds the view and passes it to bind, which casts it once and stores the same
 * object as both rootView and vAdBanner. No child IDs are searched, so this bind cannot report a
 * missing view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ADBannerView;

public final class ItemLayoutAdBannerForPointsMallBinding implements ViewBinding {
  @NonNull
  private final ADBannerView rootView;

  @NonNull
  public final ADBannerView vAdBanner;

  private ItemLayoutAdBannerForPointsMallBinding(@NonNull ADBannerView rootView,
      @NonNull ADBannerView vAdBanner) {
    this.rootView = rootView;
    this.vAdBanner = vAdBanner;
  }

  @Override
  @NonNull
  public ADBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutAdBannerForPointsMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutAdBannerForPointsMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so a non-null parent is required when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_layout_ad_banner_for_points_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutAdBannerForPointsMallBinding bind(@NonNull View rootView) {
    // The check stops a null root from slipping through the casts, which accept null in Java.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ADBannerView vAdBanner = (ADBannerView) rootView;

    return new ItemLayoutAdBannerForPointsMallBinding((ADBannerView) rootView, vAdBanner);
  }
}
