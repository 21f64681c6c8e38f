/*
 * Wraps a layout whose top element is a VodEpisodeSubjectView, reachable through both getRoot()
 * and the vodEpisodeSubject field as one object. inflate hands the new root to bind, which only
 * null-checks and casts it, with no child lookups.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vod.VodEpisodeSubjectView;

public final class LayoutVideoEpisodeSubjectBinding implements ViewBinding {
  @NonNull
  private final VodEpisodeSubjectView rootView;

  @NonNull
  public final VodEpisodeSubjectView vodEpisodeSubject;

  private LayoutVideoEpisodeSubjectBinding(@NonNull VodEpisodeSubjectView rootView,
      @NonNull VodEpisodeSubjectView vodEpisodeSubject) {
    this.rootView = rootView;
    this.vodEpisodeSubject = vodEpisodeSubject;
  }

  @Override
  @NonNull
  public VodEpisodeSubjectView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoEpisodeSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoEpisodeSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attachToRoot stays false so bind
    // receives the episode view itself, and attaching, when requested, follows.
    View root = inflater.inflate(R.layout.layout_video_episode_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoEpisodeSubjectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException; otherwise both fields point to the same
    // view.
    VodEpisodeSubjectView vodEpisodeSubject = (VodEpisodeSubjectView) rootView;

    return new LayoutVideoEpisodeSubjectBinding((VodEpisodeSubjectView) rootView, vodEpisodeSubject);
  }
}
