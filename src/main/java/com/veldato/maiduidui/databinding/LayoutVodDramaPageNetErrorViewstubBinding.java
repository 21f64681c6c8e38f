/*
 * Wraps a layout whose root is itself a ShortDramaNetErrorView, so bind does no child lookup: it
 * casts the given view and stores it as both the private root and the public
 * shortDramaPageNetErrorView field. Either inflate overload ends in bind, or callers can pass an
 * already inflated view straight to it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.shortDrama.ShortDramaNetErrorView;

public final class LayoutVodDramaPageNetErrorViewstubBinding implements ViewBinding {
  @NonNull
  private final ShortDramaNetErrorView rootView;

  /**
   * Same object as rootView; both fields are set from the one view passed to bind.
   */
  @NonNull
  public final ShortDramaNetErrorView shortDramaPageNetErrorView;

  private LayoutVodDramaPageNetErrorViewstubBinding(@NonNull ShortDramaNetErrorView rootView,
      @NonNull ShortDramaNetErrorView shortDramaPageNetErrorView) {
    this.rootView = rootView;
    this.shortDramaPageNetErrorView = shortDramaPageNetErrorView;
  }

  @Override
  @NonNull
  public ShortDramaNetErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVodDramaPageNetErrorViewstubBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    ShortDramaNetErrorView shortDramaPageNetErrorView = (ShortDramaNetErrorView) view;

    return new LayoutVodDramaPageNetErrorViewstubBinding((ShortDramaNetErrorView) view, shortDramaPageNetErrorView);
  }

  @NonNull
  public static LayoutVodDramaPageNetErrorViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodDramaPageNetErrorViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it; the addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vod_drama_page_net_error_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
