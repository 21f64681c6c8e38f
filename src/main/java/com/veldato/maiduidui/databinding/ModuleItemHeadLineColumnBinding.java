/*
 * Wraps the headline-column item layout, whose top view is the HeadLineColumnView itself. The
 * inflate overloads create the view and hand it to bind. bind null-checks and casts it, then
 * stores it as both the root and the public field.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.HeadLineColumnView;

public final class ModuleItemHeadLineColumnBinding implements ViewBinding {
  @NonNull
  private final HeadLineColumnView rootView;

  /**
   * Refers to the root itself, so changes made through it or through getRoot affect the same view.
   */
  @NonNull
  public final HeadLineColumnView headLineColumnView;

  private ModuleItemHeadLineColumnBinding(@NonNull HeadLineColumnView rootView,
      @NonNull HeadLineColumnView headLineColumnView) {
    this.rootView = rootView;
    this.headLineColumnView = headLineColumnView;
  }

  @Override
  @NonNull
  public HeadLineColumnView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemHeadLineColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemHeadLineColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the returned view is the item root even when a parent is supplied.
    View root = inflater.inflate(R.layout.module_item_head_line_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemHeadLineColumnBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Rejects null with a NullPointerException naming the argument, so no binding with null
      // fields is created.
      throw new NullPointerException("rootView");
    }

    // A view of another type causes ClassCastException here.
    HeadLineColumnView headLineColumnView = (HeadLineColumnView) rootView;

    return new ModuleItemHeadLineColumnBinding((HeadLineColumnView) rootView, headLineColumnView);
  }
}
