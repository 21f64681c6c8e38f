/*
 * Binds a layout whose only view is a RecyclerView root, so there are no child lookups: bind casts
 * the root and exposes it both through getRoot and as episodeList.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class LayoutShortDramaEpisodeListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same instance as rootView; no separate child exists.
   */
  @NonNull
  public final RecyclerView episodeList;

  private LayoutShortDramaEpisodeListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView episodeList) {
    this.rootView = rootView;
    this.episodeList = episodeList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortDramaEpisodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortDramaEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches afterward.
    View root = inflater.inflate(R.layout.layout_short_drama_episode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortDramaEpisodeListBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a binding holding null views would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the layout root is not a RecyclerView.
    RecyclerView episodeList = (RecyclerView) rootView;

    return new LayoutShortDramaEpisodeListBinding((RecyclerView) rootView, episodeList);
  }
}
