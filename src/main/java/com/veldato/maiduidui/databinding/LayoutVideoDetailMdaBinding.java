/*
 * Wraps a layout whose top element is a VodServiceNoView, exposing it both as getRoot() and as
 * vodServiceNo. bind does no child lookups: it rejects a null view and casts the rest, so the two
 * references are always the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vod.VodServiceNoView;

public final class LayoutVideoDetailMdaBinding implements ViewBinding {
  @NonNull
  private final VodServiceNoView rootView;

  @NonNull
  public final VodServiceNoView vodServiceNo;

  private LayoutVideoDetailMdaBinding(@NonNull VodServiceNoView rootView,
      @NonNull VodServiceNoView vodServiceNo) {
    this.rootView = rootView;
    this.vodServiceNo = vodServiceNo;
  }

  @Override
  @NonNull
  public VodServiceNoView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoDetailMdaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoDetailMdaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the VodServiceNoView as the returned view; when attachToParent is true it is
    // added to the parent on the next line, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_video_detail_mda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoDetailMdaBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of another type throws ClassCastException here, not the missing-view
    // NullPointerException used where children are looked up.
    VodServiceNoView vodServiceNo = (VodServiceNoView) rootView;

    return new LayoutVideoDetailMdaBinding((VodServiceNoView) rootView, vodServiceNo);
  }
}
