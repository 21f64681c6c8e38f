/*
 * Wraps a layout whose root view is itself a FansEnterLiveAnimView, so bind needs no child
 * lookups. bind checks the root for null, casts it and stores the same object both as rootView and
 * as fansEnterLiveAnimView.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.FansEnterLiveAnimView;

public final class LayoutFansEnterDanmuViewBinding implements ViewBinding {
  @NonNull
  private final FansEnterLiveAnimView rootView;

  @NonNull
  public final FansEnterLiveAnimView fansEnterLiveAnimView;

  private LayoutFansEnterDanmuViewBinding(@NonNull FansEnterLiveAnimView rootView,
      @NonNull FansEnterLiveAnimView fansEnterLiveAnimView) {
    this.rootView = rootView;
    this.fansEnterLiveAnimView = fansEnterLiveAnimView;
  }

  @Override
  @NonNull
  public FansEnterLiveAnimView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFansEnterDanmuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFansEnterDanmuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fans_enter_danmu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFansEnterDanmuViewBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this explicit check is the only validation. A null
    // root is reported with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view in this layout, so this field and rootView are one object. A root
    // of any other type throws a ClassCastException here.
    FansEnterLiveAnimView fansEnterLiveAnimView = (FansEnterLiveAnimView) rootView;

    return new LayoutFansEnterDanmuViewBinding((FansEnterLiveAnimView) rootView,
        fansEnterLiveAnimView);
  }
}
