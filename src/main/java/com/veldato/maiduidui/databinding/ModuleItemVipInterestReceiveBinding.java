/*
 * Binds the module_item_vip_interest_receive layout, whose root element is the
 * VipModuleInterestReceiveView and so is also the vipInterestReceiveLayout field. No children are
 * searched: bind rejects a null view, casts it and wraps it, and inflate passes a freshly inflated
 * root into bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VipModuleInterestReceiveView;

public final class ModuleItemVipInterestReceiveBinding implements ViewBinding {
  @NonNull
  private final VipModuleInterestReceiveView rootView;

  @NonNull
  public final VipModuleInterestReceiveView vipInterestReceiveLayout;

  private ModuleItemVipInterestReceiveBinding(@NonNull VipModuleInterestReceiveView rootView,
      @NonNull VipModuleInterestReceiveView vipInterestReceiveLayout) {
    this.rootView = rootView;
    this.vipInterestReceiveLayout = vipInterestReceiveLayout;
  }

  @Override
  @NonNull
  public VipModuleInterestReceiveView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemVipInterestReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemVipInterestReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. With attachToRoot false, the inflater returns the new
    // root for bind to cast, and addView attaches it once if asked.
    View root = inflater.inflate(R.layout.module_item_vip_interest_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemVipInterestReceiveBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would reach the
    // constructor; this check throws a NullPointerException naming rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VipModuleInterestReceiveView vipInterestReceiveLayout = (VipModuleInterestReceiveView) rootView;

    return new ModuleItemVipInterestReceiveBinding((VipModuleInterestReceiveView) rootView,
      vipInterestReceiveLayout);
  }
}
