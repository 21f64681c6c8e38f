/*
 * Wraps the list_item_empty layout, whose root is a FrameLayout, in a binding that exposes only
 * that root. inflate builds the tree and bind casts it without looking up any children.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class ListItemEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ListItemEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps root as the FrameLayout itself, which bind then
    // casts.
    View root = inflater.inflate(R.layout.list_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEmptyBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView here, so this check is what rejects a null view before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemEmptyBinding((FrameLayout) rootView);
  }
}
