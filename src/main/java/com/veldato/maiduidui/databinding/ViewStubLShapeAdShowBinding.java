/*
 * Wraps a layout whose root view is a VodLShapeAdView and which exposes no children. Callers
 * inflate it, optionally attaching to a parent, or bind an existing view. In both cases bind only
 * verifies the root is non-null and of the right class before wrapping it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vod.VodLShapeAdView;

public final class ViewStubLShapeAdShowBinding implements ViewBinding {
  @NonNull
  private final VodLShapeAdView rootView;

  private ViewStubLShapeAdShowBinding(@NonNull VodLShapeAdView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VodLShapeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubLShapeAdShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubLShapeAdShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. The following branch adds the root
    // to it and needs that parent non-null.
    View root = inflater.inflate(R.layout.view_stub_l_shape_ad_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubLShapeAdShowBinding bind(@NonNull View rootView) {
    // A null root is rejected with the argument name before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a VodLShapeAdView throws ClassCastException here, so bind accepts only
    // that class.
    return new ViewStubLShapeAdShowBinding((VodLShapeAdView) rootView);
  }
}
