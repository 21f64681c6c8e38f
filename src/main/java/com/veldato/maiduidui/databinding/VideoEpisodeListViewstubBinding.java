/*
 * Wraps video_episode_list_viewstub, whose only view is the VideoEpisodeListView root, so getRoot
 * and videoEpisodeListView return the same instance. Both inflate overloads end in bind, which
 * performs a null check and a cast rather than any ID lookup.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VideoEpisodeListView;

public final class VideoEpisodeListViewstubBinding implements ViewBinding {
  @NonNull
  private final VideoEpisodeListView rootView;

  @NonNull
  public final VideoEpisodeListView videoEpisodeListView;

  private VideoEpisodeListViewstubBinding(@NonNull VideoEpisodeListView rootView,
      @NonNull VideoEpisodeListView videoEpisodeListView) {
    this.rootView = rootView;
    this.videoEpisodeListView = videoEpisodeListView;
  }

  @Override
  @NonNull
  public VideoEpisodeListView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEpisodeListViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEpisodeListViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false keeps the parent's layout parameters while leaving
    // attachment to the conditional addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_episode_list_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEpisodeListViewstubBinding bind(@NonNull View rootView) {
    // Failing here with the name rootView makes a null argument distinguishable from a wrong root
    // type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root of any other type fails here with ClassCastException.
    VideoEpisodeListView videoEpisodeListView = (VideoEpisodeListView) rootView;

    return new VideoEpisodeListViewstubBinding((VideoEpisodeListView) rootView,
        videoEpisodeListView);
  }
}
