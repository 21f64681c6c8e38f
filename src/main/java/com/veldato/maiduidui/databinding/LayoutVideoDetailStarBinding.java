/*
 * Binds a layout made of a single VideoDetailStarView and has no public view fields, so callers
 * reach the view only through getRoot(). bind checks the root for null and casts it, with no child
 * lookups.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vod.VideoDetailStarView;

public final class LayoutVideoDetailStarBinding implements ViewBinding {
  @NonNull
  private final VideoDetailStarView rootView;

  /**
   * Only the root is stored; there are no other fields to fill.
   */
  private LayoutVideoDetailStarBinding(@NonNull VideoDetailStarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VideoDetailStarView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoDetailStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoDetailStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the new VideoDetailStarView, which bind then
    // casts.
    View root = inflater.inflate(R.layout.layout_video_detail_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoDetailStarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a VideoDetailStarView.
    return new LayoutVideoDetailStarBinding((VideoDetailStarView) rootView);
  }
}
