/*
 * Wraps the simple-list item layout, whose root is a TheaterModuleSimpleListView, and exposes it
 * as moduleVodMixtureSimpleList as well as through getRoot. Callers either inflate, which creates
 * the view, attaches it when asked and then binds it, or pass an existing view straight to bind.
 * bind does no lookup by ID, only a null check and a cast.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vodModule.TheaterModuleSimpleListView;

public final class ModuleItemMixtureModuleSimpleListBinding implements ViewBinding {
  @NonNull
  private final TheaterModuleSimpleListView rootView;

  /**
   * The same instance as rootView. Using either one affects the same view.
   */
  @NonNull
  public final TheaterModuleSimpleListView moduleVodMixtureSimpleList;

  private ModuleItemMixtureModuleSimpleListBinding(
      @NonNull TheaterModuleSimpleListView rootView,
      @NonNull TheaterModuleSimpleListView moduleVodMixtureSimpleList) {
    this.rootView = rootView;
    this.moduleVodMixtureSimpleList = moduleVodMixtureSimpleList;
  }

  @Override
  @NonNull
  public TheaterModuleSimpleListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemMixtureModuleSimpleListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemMixtureModuleSimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the list view and not the parent. Attaching to the parent
    // happens next, only when requested.
    View root = inflater.inflate(R.layout.module_item_mixture_module_simple_list, parent, false);
    if (attachToParent) {
      // NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemMixtureModuleSimpleListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Null is rejected here. Without the check the cast would accept null and build a binding
      // with null fields.
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is any other type.
    TheaterModuleSimpleListView moduleVodMixtureSimpleList = (TheaterModuleSimpleListView) rootView;

    return new ModuleItemMixtureModuleSimpleListBinding((TheaterModuleSimpleListView) rootView, moduleVodMixtureSimpleList);
  }
}
