/*
 * Wraps layout_live_artist_danmu, which consists of a single LiveDanmuMainView root. inflate
 * builds it, and bind casts it and stores the same view as both rootView and the public
 * danmuLiveRoot field. As a result, getRoot() == danmuLiveRoot holds for every instance.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.live.LiveDanmuMainView;

public final class LayoutLiveArtistDanmuBinding implements ViewBinding {
  @NonNull
  private final LiveDanmuMainView rootView;

  /**
   * Refers to the root view itself; no separate child lies behind this field.
   */
  @NonNull
  public final LiveDanmuMainView danmuLiveRoot;

  private LayoutLiveArtistDanmuBinding(@NonNull LiveDanmuMainView rootView,
      @NonNull LiveDanmuMainView danmuLiveRoot) {
    this.rootView = rootView;
    this.danmuLiveRoot = danmuLiveRoot;
  }

  @Override
  @NonNull
  public LiveDanmuMainView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveArtistDanmuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveArtistDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_artist_danmu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveArtistDanmuBinding bind(@NonNull View rootView) {
    // Without this check a null argument would pass both casts and yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LiveDanmuMainView throws ClassCastException here, before any instance
    // is built.
    LiveDanmuMainView danmuLiveRoot = (LiveDanmuMainView) rootView;
    return new LayoutLiveArtistDanmuBinding((LiveDanmuMainView) rootView, danmuLiveRoot);
  }
}
