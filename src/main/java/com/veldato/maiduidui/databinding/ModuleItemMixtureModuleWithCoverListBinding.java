/*
 * Wraps the with-cover list item layout, whose root is a TheaterModuleWithCoverView. It is kept
 * both as the private root and as the public field moduleVodMixtureSimpleList. The inflate
 * overloads build the view, optionally add it to a parent, and end in bind, which checks for null
 * and casts.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vodModule.TheaterModuleWithCoverView;

public final class ModuleItemMixtureModuleWithCoverListBinding implements ViewBinding {
  @NonNull
  private final TheaterModuleWithCoverView rootView;

  /**
   * Typed as TheaterModuleWithCoverView and always the same object as rootView.
   */
  @NonNull
  public final TheaterModuleWithCoverView moduleVodMixtureSimpleList;

  private ModuleItemMixtureModuleWithCoverListBinding(@NonNull TheaterModuleWithCoverView rootView,
      @NonNull TheaterModuleWithCoverView moduleVodMixtureSimpleList) {
    this.rootView = rootView;
    this.moduleVodMixtureSimpleList = moduleVodMixtureSimpleList;
  }

  @Override
  @NonNull
  public TheaterModuleWithCoverView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemMixtureModuleWithCoverListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemMixtureModuleWithCoverListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false yields the item root. The inflater would return the parent if
    // attachToRoot were true, and bind could not cast that.
    View root = inflater.inflate(R.layout.module_item_mixture_module_with_cover_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemMixtureModuleWithCoverListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null view fails here with the message "rootView".
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the view passed in is not a TheaterModuleWithCoverView.
    TheaterModuleWithCoverView moduleVodMixtureSimpleList = (TheaterModuleWithCoverView) rootView;

    return new ModuleItemMixtureModuleWithCoverListBinding((TheaterModuleWithCoverView) rootView, moduleVodMixtureSimpleList);
  }
}
