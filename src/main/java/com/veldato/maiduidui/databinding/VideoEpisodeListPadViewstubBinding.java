/*
 * Wraps video_episode_list_pad_viewstub, a layout whose single root view is a
 * VideoEpisodePadListView, exposed both by getRoot and by videoEpisodeListView as the same object.
 * Inflation funnels into bind, which just checks and casts the root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VideoEpisodePadListView;

public final class VideoEpisodeListPadViewstubBinding implements ViewBinding {
  @NonNull
  private final VideoEpisodePadListView rootView;

  @NonNull
  public final VideoEpisodePadListView videoEpisodeListView;

  private VideoEpisodeListPadViewstubBinding(@NonNull VideoEpisodePadListView rootView,
      @NonNull VideoEpisodePadListView videoEpisodeListView) {
    this.rootView = rootView;
    this.videoEpisodeListView = videoEpisodeListView;
  }

  @Override
  @NonNull
  public VideoEpisodePadListView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEpisodeListPadViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEpisodeListPadViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters but does not receive the view here; addView does that
    // only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.video_episode_list_pad_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEpisodeListPadViewstubBinding bind(@NonNull View rootView) {
    // Null is reported by name before the cast; a root of another type throws ClassCastException
    // on the next step.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VideoEpisodePadListView videoEpisodeListView = (VideoEpisodePadListView) rootView;

    return new VideoEpisodeListPadViewstubBinding((VideoEpisodePadListView) rootView,
        videoEpisodeListView);
  }
}
