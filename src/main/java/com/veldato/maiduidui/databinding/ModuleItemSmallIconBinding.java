/*
 * Wraps a layout whose root element is a ModuleSmallIconView. The inflate overloads produce that
 * view and hand it to bind. bind casts it without searching for children, so getRoot and
 * moduleSmallIconView return the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ModuleSmallIconView;

public final class ModuleItemSmallIconBinding implements ViewBinding {
  @NonNull
  private final ModuleSmallIconView rootView;

  @NonNull
  public final ModuleSmallIconView moduleSmallIconView;

  private ModuleItemSmallIconBinding(@NonNull ModuleSmallIconView rootView,
      @NonNull ModuleSmallIconView moduleSmallIconView) {
    this.rootView = rootView;
    this.moduleSmallIconView = moduleSmallIconView;
  }

  @Override
  @NonNull
  public ModuleSmallIconView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemSmallIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the view detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemSmallIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The explicit addView below attaches the view
    // and needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_item_small_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemSmallIconBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException naming the argument before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ModuleSmallIconView.
    ModuleSmallIconView moduleSmallIconView = (ModuleSmallIconView) rootView;

    return new ModuleItemSmallIconBinding((ModuleSmallIconView) rootView, moduleSmallIconView);
  }
}
