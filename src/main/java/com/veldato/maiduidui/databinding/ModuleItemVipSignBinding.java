/*
 * Binds the module_item_vip_sign layout, whose root is the VipModuleSignTaskView, so getRoot() and
 * vipSign hold the same object. inflate inflates the layout and delegates to bind, which only
 * null-checks and casts the root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VipModuleSignTaskView;

public final class ModuleItemVipSignBinding implements ViewBinding {
  @NonNull
  private final VipModuleSignTaskView rootView;

  @NonNull
  public final VipModuleSignTaskView vipSign;

  private ModuleItemVipSignBinding(@NonNull VipModuleSignTaskView rootView,
      @NonNull VipModuleSignTaskView vipSign) {
    this.rootView = rootView;
    this.vipSign = vipSign;
  }

  @Override
  @NonNull
  public VipModuleSignTaskView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemVipSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemVipSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root, giving bind the view to cast;
    // parent contributes layout params only.
    View root = inflater.inflate(R.layout.module_item_vip_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemVipSignBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root of another class makes this cast throw ClassCastException.
    VipModuleSignTaskView vipSign = (VipModuleSignTaskView) rootView;

    return new ModuleItemVipSignBinding((VipModuleSignTaskView) rootView, vipSign);
  }
}
