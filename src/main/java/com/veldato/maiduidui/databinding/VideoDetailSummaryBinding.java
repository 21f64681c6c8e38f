/*
 * Wraps video_detail_summary, whose root is a VodDetailSummaryView, exposing it both through
 * getRoot and as vodDetailSummaryView, which point to one object. The inflate overloads hand the
 * root to bind, which checks it and casts it without any ID lookup.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vod.VodDetailSummaryView;

public final class VideoDetailSummaryBinding implements ViewBinding {
  @NonNull
  private final VodDetailSummaryView rootView;

  @NonNull
  public final VodDetailSummaryView vodDetailSummaryView;

  private VideoDetailSummaryBinding(@NonNull VodDetailSummaryView rootView,
      @NonNull VodDetailSummaryView vodDetailSummaryView) {
    this.rootView = rootView;
    this.vodDetailSummaryView = vodDetailSummaryView;
  }

  @Override
  @NonNull
  public VodDetailSummaryView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only; it receives the view through addView below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_detail_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailSummaryBinding bind(@NonNull View rootView) {
    // A null root is reported by name here, before the cast could fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another type throws ClassCastException here.
    VodDetailSummaryView vodDetailSummaryView = (VodDetailSummaryView) rootView;

    return new VideoDetailSummaryBinding((VodDetailSummaryView) rootView, vodDetailSummaryView);
  }
}
