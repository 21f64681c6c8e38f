/*
 * Binds the item_episode_horizontal_view layout, whose root is an EpisodeVerticalItemView, and
 * holds that one object both as the root and as episodeView. inflate builds the view tree without
 * attaching it, optionally adds it to parent, then hands it to bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.lib.ui.episode.EpisodeVerticalItemView;

public final class ItemEpisodeHorizontalViewBinding implements ViewBinding {
  @NonNull
  private final EpisodeVerticalItemView rootView;

  @NonNull
  public final EpisodeVerticalItemView episodeView;

  private ItemEpisodeHorizontalViewBinding(@NonNull EpisodeVerticalItemView rootView,
      @NonNull EpisodeVerticalItemView episodeView) {
    this.rootView = rootView;
    this.episodeView = episodeView;
  }

  @Override
  @NonNull
  public EpisodeVerticalItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root instead of parent, which bind needs;
    // the later addView does the attaching.
    View root = inflater.inflate(R.layout.item_episode_horizontal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeHorizontalViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup: the field is the root cast to its class, so any other root type throws
    // ClassCastException.
    EpisodeVerticalItemView episodeView = (EpisodeVerticalItemView) rootView;

    return new ItemEpisodeHorizontalViewBinding((EpisodeVerticalItemView) rootView, episodeView);
  }
}
