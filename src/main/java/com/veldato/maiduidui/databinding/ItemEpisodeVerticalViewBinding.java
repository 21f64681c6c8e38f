/*
 * Binds the item_episode_vertical_view layout, whose root is an EpisodeVerticalItemView, and
 * stores that object both as the root and as episodeView. inflate builds and optionally attaches
 * the view, then bind null-checks and casts it.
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

public final class ItemEpisodeVerticalViewBinding implements ViewBinding {
  @NonNull
  private final EpisodeVerticalItemView rootView;

  @NonNull
  public final EpisodeVerticalItemView episodeView;

  private ItemEpisodeVerticalViewBinding(@NonNull EpisodeVerticalItemView rootView,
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
  public static ItemEpisodeVerticalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeVerticalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the root rather than parent; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_episode_vertical_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeVerticalViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: episodeView is the root itself, so both fields always refer to one view,
    // and any other root class throws ClassCastException.
    EpisodeVerticalItemView episodeView = (EpisodeVerticalItemView) rootView;

    return new ItemEpisodeVerticalViewBinding((EpisodeVerticalItemView) rootView, episodeView);
  }
}
