/*
 * Wraps a layout whose root element is a MultiBannerView. inflate creates that view and passes it
 * to bind. bind null-checks and casts it, so bannerView and getRoot return the same instance.
 * Binding fails only for a null or wrongly typed root, never for a missing child id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerView;

public final class ModuleItemTopBannerBinding implements ViewBinding {
  @NonNull
  private final MultiBannerView rootView;

  @NonNull
  public final MultiBannerView bannerView;

  private ModuleItemTopBannerBinding(@NonNull MultiBannerView rootView,
      @NonNull MultiBannerView bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public MultiBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the banner is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching happens in the next step and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_item_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemTopBannerBinding bind(@NonNull View rootView) {
    // Reports a null argument by name before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MultiBannerView.
    MultiBannerView bannerView = (MultiBannerView) rootView;

    return new ModuleItemTopBannerBinding((MultiBannerView) rootView, bannerView);
  }
}
