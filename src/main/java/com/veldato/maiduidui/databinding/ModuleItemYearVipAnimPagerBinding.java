/*
 * Binds the module_item_year_vip_anim_pager layout, whose root is the ModuleYearVipAnimCardView,
 * so yearVipBannerView and getRoot() refer to the same view. inflate creates the tree and
 * delegates to bind, which rejects null, casts the root and wraps it, with no child views
 * searched.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.yearVipModuleItem.ModuleYearVipAnimCardView;

public final class ModuleItemYearVipAnimPagerBinding implements ViewBinding {
  @NonNull
  private final ModuleYearVipAnimCardView rootView;

  @NonNull
  public final ModuleYearVipAnimCardView yearVipBannerView;

  private ModuleItemYearVipAnimPagerBinding(@NonNull ModuleYearVipAnimCardView rootView,
      @NonNull ModuleYearVipAnimCardView yearVipBannerView) {
    this.rootView = rootView;
    this.yearVipBannerView = yearVipBannerView;
  }

  @Override
  @NonNull
  public ModuleYearVipAnimCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemYearVipAnimPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemYearVipAnimPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params. attachToRoot is false, so the inflated
    // root comes back, and addView attaches it separately when requested.
    View root = inflater.inflate(R.layout.module_item_year_vip_anim_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemYearVipAnimPagerBinding bind(@NonNull View rootView) {
    // A cast of null would not throw in Java, so this explicit check is what stops a null root
    // from reaching the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ModuleYearVipAnimCardView yearVipBannerView = (ModuleYearVipAnimCardView) rootView;

    return new ModuleItemYearVipAnimPagerBinding((ModuleYearVipAnimCardView) rootView,
        yearVipBannerView);
  }
}
