/*
 * Wraps the md-group item layout, whose root is the MdGroupListView itself, stored as both the
 * root and serviceNoListView. inflate creates the view and passes it to bind, which only
 * null-checks and casts it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.MdGroupListView;

public final class ModuleItemMdGroupBinding implements ViewBinding {
  @NonNull
  private final MdGroupListView rootView;

  /**
   * Alias of rootView. bind performs no findViewById for it.
   */
  @NonNull
  public final MdGroupListView serviceNoListView;

  private ModuleItemMdGroupBinding(@NonNull MdGroupListView rootView,
      @NonNull MdGroupListView serviceNoListView) {
    this.rootView = rootView;
    this.serviceNoListView = serviceNoListView;
  }

  @Override
  @NonNull
  public MdGroupListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemMdGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemMdGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the result the item root. A separate addView applies
    // attachToParent.
    View root = inflater.inflate(R.layout.module_item_md_group, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemMdGroupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not an MdGroupListView makes this cast throw ClassCastException.
    MdGroupListView serviceNoListView = (MdGroupListView) rootView;

    return new ModuleItemMdGroupBinding((MdGroupListView) rootView, serviceNoListView);
  }
}
