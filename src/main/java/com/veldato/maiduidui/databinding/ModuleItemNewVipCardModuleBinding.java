/*
 * Gives typed access to a layout whose root element is itself a ModuleNewVipCardView. Both inflate
 * overloads end in bind. bind casts the root view instead of searching inside it, so getRoot and
 * the public field return the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ModuleNewVipCardView;

/**
 * Holds the inflated card view twice: once privately for getRoot and once as the public field
 * callers use.
 */
public final class ModuleItemNewVipCardModuleBinding implements ViewBinding {
  @NonNull
  private final ModuleNewVipCardView rootView;

  @NonNull
  public final ModuleNewVipCardView newVipCardModule;

  private ModuleItemNewVipCardModuleBinding(@NonNull ModuleNewVipCardView rootView,
      @NonNull ModuleNewVipCardView newVipCardModule) {
    this.rootView = rootView;
    this.newVipCardModule = newVipCardModule;
  }

  @Override
  @NonNull
  public ModuleNewVipCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemNewVipCardModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemNewVipCardModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false keeps the view
    // detached until bind has run. Attaching is done by hand below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.module_item_new_vip_card_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemNewVipCardModuleBinding bind(@NonNull View rootView) {
    // Fails with a NullPointerException that names the argument, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type makes this cast throw ClassCastException.
    ModuleNewVipCardView newVipCardModule = (ModuleNewVipCardView) rootView;

    return new ModuleItemNewVipCardModuleBinding((ModuleNewVipCardView) rootView, newVipCardModule);
  }
}
