/*
 * Wraps a net error layout whose top element is itself a VerticalVodNetErrorView, so there are no
 * child lookups. bind only checks the root for null and casts it. The public field and getRoot()
 * return the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vertical.VerticalVodNetErrorView;

public final class LayoutVerticalVodPageNetErrorViewstubBinding implements ViewBinding {
  @NonNull
  private final VerticalVodNetErrorView rootView;

  @NonNull
  public final VerticalVodNetErrorView shortDramaPageNetErrorView;

  private LayoutVerticalVodPageNetErrorViewstubBinding(
      @NonNull VerticalVodNetErrorView rootView,
      @NonNull VerticalVodNetErrorView shortDramaPageNetErrorView) {
    this.rootView = rootView;
    this.shortDramaPageNetErrorView = shortDramaPageNetErrorView;
  }

  @Override
  @NonNull
  public VerticalVodNetErrorView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalVodPageNetErrorViewstubBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalVodPageNetErrorViewstubBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new VerticalVodNetErrorView, not the
    // parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.layout_vertical_vod_page_net_error_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalVodPageNetErrorViewstubBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else to fail on, so a null root is rejected here with
    // an exception named after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here; otherwise the field and the root
    // refer to one view.
    VerticalVodNetErrorView shortDramaPageNetErrorView = (VerticalVodNetErrorView) rootView;

    return new LayoutVerticalVodPageNetErrorViewstubBinding((VerticalVodNetErrorView) rootView,
        shortDramaPageNetErrorView);
  }
}
