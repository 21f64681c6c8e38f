/*
 * Binds the view_state_default_loading layout, whose root is itself a LoadingStateLayout; the
 * binding exposes that root both through getRoot and through a public field. inflate builds the
 * tree and bind wraps it without searching for any children.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LoadingStateLayout;

public final class ViewStateDefaultLoadingBinding implements ViewBinding {
  @NonNull
  private final LoadingStateLayout rootView;

  /**
   * Always the same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final LoadingStateLayout vLoadingStateLayout;

  private ViewStateDefaultLoadingBinding(@NonNull LoadingStateLayout rootView,
      @NonNull LoadingStateLayout vLoadingStateLayout) {
    this.rootView = rootView;
    this.vLoadingStateLayout = vLoadingStateLayout;
  }

  @Override
  @NonNull
  public LoadingStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateDefaultLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateDefaultLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_state_default_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateDefaultLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than looked up by id, so a root of any other type throws
    // ClassCastException here.
    LoadingStateLayout vLoadingStateLayout = (LoadingStateLayout) rootView;

    return new ViewStateDefaultLoadingBinding((LoadingStateLayout) rootView, vLoadingStateLayout);
  }
}
