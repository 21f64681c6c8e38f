/*
 * Binds a layout made of a single SmallGoodsModuleView root. Each inflate overload ends in bind,
 * which null-checks and casts that root. The root is then stored both as the private root and as
 * the vSmallGoods field, so both names point at one view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.SmallGoodsModuleView;

public final class ModuleItemSmallGoodsBinding implements ViewBinding {
  @NonNull
  private final SmallGoodsModuleView rootView;

  @NonNull
  public final SmallGoodsModuleView vSmallGoods;

  private ModuleItemSmallGoodsBinding(@NonNull SmallGoodsModuleView rootView,
      @NonNull SmallGoodsModuleView vSmallGoods) {
    this.rootView = rootView;
    this.vSmallGoods = vSmallGoods;
  }

  @Override
  @NonNull
  public SmallGoodsModuleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemSmallGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemSmallGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching until after inflation. attachToParent true with a null parent
    // would fail on the addView call below.
    View root = inflater.inflate(R.layout.module_item_small_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemSmallGoodsBinding bind(@NonNull View rootView) {
    // Reports a null argument by name instead of failing later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a SmallGoodsModuleView makes this throw ClassCastException.
    SmallGoodsModuleView vSmallGoods = (SmallGoodsModuleView) rootView;

    return new ModuleItemSmallGoodsBinding((SmallGoodsModuleView) rootView, vSmallGoods);
  }
}
