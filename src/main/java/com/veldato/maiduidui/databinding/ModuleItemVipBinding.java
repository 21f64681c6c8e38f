/*
 * Binds the module_item_vip layout, whose root is the VipModuleView itself, so vipModuleView and
 * getRoot() return the same object. bind checks for null and casts the root, and both inflate
 * forms end in bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VipModuleView;

public final class ModuleItemVipBinding implements ViewBinding {
  @NonNull
  private final VipModuleView rootView;

  @NonNull
  public final VipModuleView vipModuleView;

  private ModuleItemVipBinding(@NonNull VipModuleView rootView,
      @NonNull VipModuleView vipModuleView) {
    this.rootView = rootView;
    this.vipModuleView = vipModuleView;
  }

  @Override
  @NonNull
  public VipModuleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the inflated root, not parent, because attachToRoot is false. Attaching
    // is then done by addView only when requested.
    View root = inflater.inflate(R.layout.module_item_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemVipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with ClassCastException if the layout root is another type.
    VipModuleView vipModuleView = (VipModuleView) rootView;

    return new ModuleItemVipBinding((VipModuleView) rootView, vipModuleView);
  }
}
