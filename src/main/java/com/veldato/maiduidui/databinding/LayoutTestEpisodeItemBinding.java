/*
 * Wraps a layout whose root is itself an EpisodeVerticalItemView, with no child lookups, so the
 * binding carries only that root; inflate creates the view and bind casts it.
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

public final class LayoutTestEpisodeItemBinding implements ViewBinding {
  @NonNull
  private final EpisodeVerticalItemView rootView;

  private LayoutTestEpisodeItemBinding(@NonNull EpisodeVerticalItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EpisodeVerticalItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTestEpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTestEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after inflation so the returned view is the item view itself;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_test_episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Rejects null explicitly despite the annotation, then casts; a root that is not an
   * EpisodeVerticalItemView fails with ClassCastException.
   */
  @NonNull
  public static LayoutTestEpisodeItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutTestEpisodeItemBinding((EpisodeVerticalItemView) rootView);
  }
}
