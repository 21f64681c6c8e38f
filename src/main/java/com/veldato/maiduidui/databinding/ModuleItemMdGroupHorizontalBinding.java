/*
 * Wraps the horizontal md-group item layout, whose top view is the MdGroupHorizontalModuleView
 * itself. Both inflate overloads create the view, optionally attach it, and then call bind. bind
 * validates the argument and stores the one view as the root and as mdGroupHorizontalView.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.MdGroupHorizontalModuleView;

public final class ModuleItemMdGroupHorizontalBinding implements ViewBinding {
  @NonNull
  private final MdGroupHorizontalModuleView rootView;

  /**
   * Refers to the same object as rootView, since no child is looked up by ID.
   */
  @NonNull
  public final MdGroupHorizontalModuleView mdGroupHorizontalView;

  private ModuleItemMdGroupHorizontalBinding(@NonNull MdGroupHorizontalModuleView rootView,
      @NonNull MdGroupHorizontalModuleView mdGroupHorizontalView) {
    this.rootView = rootView;
    this.mdGroupHorizontalView = mdGroupHorizontalView;
  }

  @Override
  @NonNull
  public MdGroupHorizontalModuleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemMdGroupHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemMdGroupHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params while returning the
    // root itself, which bind needs in order to cast it.
    View root = inflater.inflate(R.layout.module_item_md_group_horizontal, parent, false);
    if (attachToParent) {
      // Attaching is done after inflation. A null parent with true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemMdGroupHorizontalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Stops a null view early with a NullPointerException whose message names the parameter.
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the view is not an MdGroupHorizontalModuleView.
    MdGroupHorizontalModuleView mdGroupHorizontalView = (MdGroupHorizontalModuleView) rootView;

    return new ModuleItemMdGroupHorizontalBinding((MdGroupHorizontalModuleView) rootView, mdGroupHorizontalView);
  }
}
