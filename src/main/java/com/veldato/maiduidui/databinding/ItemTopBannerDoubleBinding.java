/*
 * Binds item_top_banner_double, which binds no children because its root is a
 * MultiBannerDoubleItemView. inflate hands that root to bind, which only checks and casts it, so
 * getRoot gives callers the typed view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerDoubleItemView;

public final class ItemTopBannerDoubleBinding implements ViewBinding {
  @NonNull
  private final MultiBannerDoubleItemView rootView;

  private ItemTopBannerDoubleBinding(@NonNull MultiBannerDoubleItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MultiBannerDoubleItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopBannerDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopBannerDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_banner_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopBannerDoubleBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message rootView; this explicit check stands in for child
    // lookups, of which there are none.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's top element has to be a MultiBannerDoubleItemView or subclass, or this cast
    // throws ClassCastException.
    return new ItemTopBannerDoubleBinding((MultiBannerDoubleItemView) rootView);
  }
}
