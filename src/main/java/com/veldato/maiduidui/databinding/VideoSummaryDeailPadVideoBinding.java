/*
 * Wraps the video_summary_deail_pad_video layout, whose root is a VideoSummaryDetailPadView. bind
 * does not search for children: it null-checks the root and casts it. That single instance is used
 * for both the root and videoEpisodeListView.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VideoSummaryDetailPadView;

public final class VideoSummaryDeailPadVideoBinding implements ViewBinding {
  @NonNull
  private final VideoSummaryDetailPadView rootView;

  @NonNull
  public final VideoSummaryDetailPadView videoEpisodeListView;

  private VideoSummaryDeailPadVideoBinding(@NonNull VideoSummaryDetailPadView rootView,
      @NonNull VideoSummaryDetailPadView videoEpisodeListView) {
    this.rootView = rootView;
    this.videoEpisodeListView = videoEpisodeListView;
  }

  @Override
  @NonNull
  public VideoSummaryDetailPadView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSummaryDeailPadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSummaryDeailPadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the VideoSummaryDetailPadView root itself, not the parent, as bind requires.
    View root = inflater.inflate(R.layout.video_summary_deail_pad_video, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSummaryDeailPadVideoBinding bind(@NonNull View rootView) {
    // The root is cast directly rather than searched, so null is rejected explicitly with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    VideoSummaryDetailPadView videoSummaryDetailPadView = (VideoSummaryDetailPadView) rootView;

    // Passing the same instance twice makes videoEpisodeListView and getRoot return one view.
    return new VideoSummaryDeailPadVideoBinding((VideoSummaryDetailPadView) rootView, videoSummaryDetailPadView);
  }
}
