/*
 * Binds the item_layout_goods_ad_for_points_mall layout, whose root element is a
 * FastRatioImageView2. bind casts the root once and stores the same object in rootView and
 * vAdBanner, so no lookup by ID happens and only a wrong root class or a null root can fail.
 * inflate creates the view and optionally attaches it before bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView2;

public final class ItemLayoutGoodsAdForPointsMallBinding implements ViewBinding {
  @NonNull
  private final FastRatioImageView2 rootView;

  @NonNull
  public final FastRatioImageView2 vAdBanner;

  private ItemLayoutGoodsAdForPointsMallBinding(@NonNull FastRatioImageView2 rootView,
      @NonNull FastRatioImageView2 vAdBanner) {
    this.rootView = rootView;
    this.vAdBanner = vAdBanner;
  }

  @Override
  @NonNull
  public FastRatioImageView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutGoodsAdForPointsMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutGoodsAdForPointsMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView below runs on it directly, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_goods_ad_for_points_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutGoodsAdForPointsMallBinding bind(@NonNull View rootView) {
    // Casts accept null, so this check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FastRatioImageView2 vAdBanner = (FastRatioImageView2) rootView;

    return new ItemLayoutGoodsAdForPointsMallBinding((FastRatioImageView2) rootView, vAdBanner);
  }
}
