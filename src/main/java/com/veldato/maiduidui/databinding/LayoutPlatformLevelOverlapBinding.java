/*
 * Wraps layout_platform_level_overlap, exposing only its FrameLayout root with no child fields.
 * inflate builds the tree and optionally attaches it, and bind only checks for null and casts the
 * root.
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

public final class LayoutPlatformLevelOverlapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutPlatformLevelOverlapBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlatformLevelOverlapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlatformLevelOverlapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_platform_level_overlap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlatformLevelOverlapBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView. Casting null would succeed and produce
    // a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view that is not a FrameLayout throws ClassCastException here, since no lookups
    // precede the cast.
    return new LayoutPlatformLevelOverlapBinding((FrameLayout) rootView);
  }
}
