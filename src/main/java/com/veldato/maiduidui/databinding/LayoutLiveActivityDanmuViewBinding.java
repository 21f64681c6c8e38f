/*
 * Wraps layout_live_activity_danmu_view, whose root is itself a LiveActivityDanmuView with no
 * child fields. The binding carries only that root for getRoot: inflate builds the view and bind
 * casts it into the binding.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LiveActivityDanmuView;

public final class LayoutLiveActivityDanmuViewBinding implements ViewBinding {
  @NonNull
  private final LiveActivityDanmuView rootView;

  private LayoutLiveActivityDanmuViewBinding(@NonNull LiveActivityDanmuView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LiveActivityDanmuView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveActivityDanmuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveActivityDanmuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_activity_danmu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveActivityDanmuViewBinding bind(@NonNull View rootView) {
    // With no child lookups this check is the only guard. Casting null succeeds, so without it a
    // null argument would produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new LayoutLiveActivityDanmuViewBinding((LiveActivityDanmuView) rootView);
  }
}
