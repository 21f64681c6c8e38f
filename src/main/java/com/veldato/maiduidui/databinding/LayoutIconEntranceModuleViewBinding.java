/*
 * Wraps a layout whose root is itself a RecyclerView, exposing that one view both as the root and
 * as recycleView, so bind makes no child lookups.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class LayoutIconEntranceModuleViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycleView;

  private LayoutIconEntranceModuleViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIconEntranceModuleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIconEntranceModuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params while the view is
    // added separately below. attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_icon_entrance_module_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIconEntranceModuleViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a RecyclerView; when it succeeds, both
    // fields refer to the same object.
    RecyclerView recycleView = (RecyclerView) rootView;

    return new LayoutIconEntranceModuleViewBinding((RecyclerView) rootView, recycleView);
  }
}
