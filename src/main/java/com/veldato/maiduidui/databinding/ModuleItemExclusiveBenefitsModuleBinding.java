/*
 * Wraps the exclusive-benefits item layout, whose top view is the ExclusiveBenefitsModuleView
 * itself. The inflate overloads create that view and hand it to bind. bind casts the view and
 * stores it both as the root and as the public field.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ExclusiveBenefitsModuleView;

public final class ModuleItemExclusiveBenefitsModuleBinding implements ViewBinding {
  @NonNull
  private final ExclusiveBenefitsModuleView rootView;

  /**
   * Holds the root itself. bind does no lookup by ID, so this only works when the view given to
   * bind is the module view.
   */
  @NonNull
  public final ExclusiveBenefitsModuleView vExclusiveBenefitsModule;

  private ModuleItemExclusiveBenefitsModuleBinding(
      @NonNull ExclusiveBenefitsModuleView rootView,
      @NonNull ExclusiveBenefitsModuleView vExclusiveBenefitsModule) {
    this.rootView = rootView;
    this.vExclusiveBenefitsModule = vExclusiveBenefitsModule;
  }

  @Override
  @NonNull
  public ExclusiveBenefitsModuleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemExclusiveBenefitsModuleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemExclusiveBenefitsModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens separately so that bind
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.module_item_exclusive_benefits_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemExclusiveBenefitsModuleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the root is of any other type.
    ExclusiveBenefitsModuleView vExclusiveBenefitsModule = (ExclusiveBenefitsModuleView) rootView;

    return new ModuleItemExclusiveBenefitsModuleBinding((ExclusiveBenefitsModuleView) rootView, vExclusiveBenefitsModule);
  }
}
