/*
 * Wraps video_detail_relevant_item, whose root view is itself a VodRelevantView, so rootView and
 * vodDetailRelevant hold the same object. The inflate overloads feed bind, which needs no ID
 * lookup and only checks and casts the root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vod.VodRelevantView;

public final class VideoDetailRelevantItemBinding implements ViewBinding {
  @NonNull
  private final VodRelevantView rootView;

  @NonNull
  public final VodRelevantView vodDetailRelevant;

  private VideoDetailRelevantItemBinding(@NonNull VodRelevantView rootView,
      @NonNull VodRelevantView vodDetailRelevant) {
    this.rootView = rootView;
    this.vodDetailRelevant = vodDetailRelevant;
  }

  @Override
  @NonNull
  public VodRelevantView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailRelevantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailRelevantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent still supplies layout parameters; the root is added to
    // it only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.video_detail_relevant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailRelevantItemBinding bind(@NonNull View rootView) {
    // The explicit null check gives a named exception before the cast; a non-null root of another
    // type throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VodRelevantView vodDetailRelevant = (VodRelevantView) rootView;

    return new VideoDetailRelevantItemBinding((VodRelevantView) rootView, vodDetailRelevant);
  }
}
