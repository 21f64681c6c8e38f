/*
 * Wraps the item_no_more_data_translucent layout, exposing only its FrameLayout root, which
 * inflate builds and passes to bind.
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

public final class ItemNoMoreDataTranslucentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemNoMoreDataTranslucentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoMoreDataTranslucentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoMoreDataTranslucentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent just for layout params; the root is attached only by addView when
    // attachToParent is true, and a null parent there throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_no_more_data_translucent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoMoreDataTranslucentBinding bind(@NonNull View rootView) {
    // Since there are no children to look up, this check alone keeps a null rootView from being
    // cast and stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a FrameLayout for this cast to succeed.
    return new ItemNoMoreDataTranslucentBinding((FrameLayout) rootView);
  }
}
