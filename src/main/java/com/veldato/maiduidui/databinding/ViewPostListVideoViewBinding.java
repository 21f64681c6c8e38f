/*
 * Binds the view_post_list_video_view layout, whose root is itself a ListVideoPlayView, so bind
 * only null-checks and casts the root. Both inflate overloads end in bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ListVideoPlayView;

public final class ViewPostListVideoViewBinding implements ViewBinding {
  @NonNull
  private final ListVideoPlayView rootView;

  /**
   * Same object as rootView, because the layout has no separate child for it.
   */
  @NonNull
  public final ListVideoPlayView listVideoView;

  private ViewPostListVideoViewBinding(@NonNull ListVideoPlayView rootView,
      @NonNull ListVideoPlayView listVideoView) {
    this.rootView = rootView;
    this.listVideoView = listVideoView;
  }

  @Override
  @NonNull
  public ListVideoPlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostListVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostListVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_post_list_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostListVideoViewBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast to null and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ListVideoPlayView.
    ListVideoPlayView listVideoView = (ListVideoPlayView) rootView;

    return new ViewPostListVideoViewBinding((ListVideoPlayView) rootView, listVideoView);
  }
}
