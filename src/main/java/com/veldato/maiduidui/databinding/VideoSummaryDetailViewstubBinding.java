/*
 * Binds the video_summary_detail_viewstub layout, whose root is itself a VideoSummaryDetailView,
 * so bind does no child lookup. bind casts the root and stores it in both rootView and
 * videoSummaryDetailView, so the two fields always refer to the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VideoSummaryDetailView;

public final class VideoSummaryDetailViewstubBinding implements ViewBinding {
  @NonNull
  private final VideoSummaryDetailView rootView;

  @NonNull
  public final VideoSummaryDetailView videoSummaryDetailView;

  private VideoSummaryDetailViewstubBinding(@NonNull VideoSummaryDetailView rootView,
      @NonNull VideoSummaryDetailView videoSummaryDetailView) {
    this.rootView = rootView;
    this.videoSummaryDetailView = videoSummaryDetailView;
  }

  @Override
  @NonNull
  public VideoSummaryDetailView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSummaryDetailViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSummaryDetailViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams here; attaching is done separately and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.video_summary_detail_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSummaryDetailViewstubBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no child IDs to resolve because the root is the view; the cast throws
    // ClassCastException if bind receives any other type.
    VideoSummaryDetailView videoSummaryDetailView = (VideoSummaryDetailView) rootView;

    return new VideoSummaryDetailViewstubBinding((VideoSummaryDetailView) rootView, videoSummaryDetailView);
  }
}
