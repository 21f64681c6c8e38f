/*
 * Wraps the video_detail_episodes layout, whose root is itself a VodDetailSelectEpisodesView and
 * which has no child views bound. inflate creates that root and bind only checks it for null and
 * casts it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vod.VodDetailSelectEpisodesView;

public final class VideoDetailEpisodesBinding implements ViewBinding {
  @NonNull
  private final VodDetailSelectEpisodesView rootView;

  private VideoDetailEpisodesBinding(@NonNull VodDetailSelectEpisodesView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VodDetailSelectEpisodesView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_detail_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailEpisodesBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so this explicit test turns a null
    // argument into a NullPointerException with a clear message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the passed view to be a VodDetailSelectEpisodesView; any other view type
    // throws ClassCastException here.
    return new VideoDetailEpisodesBinding((VodDetailSelectEpisodesView) rootView);
  }
}
