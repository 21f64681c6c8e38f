/*
 * Binds the item_episode_top layout, a LinearLayout holding one EpisodeSelectTopView found by id.
 * The inflate overloads build the tree without attaching it, optionally add it to parent, then
 * call bind, which fails with a NullPointerException naming the id when the child is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.EpisodeSelectTopView;

public final class ItemEpisodeTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EpisodeSelectTopView episodeSelectView;

  private ItemEpisodeTopBinding(@NonNull LinearLayout rootView,
      @NonNull EpisodeSelectTopView episodeSelectView) {
    this.rootView = rootView;
    this.episodeSelectView = episodeSelectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, not parent, which is what bind expects.
    View root = inflater.inflate(R.layout.item_episode_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeTopBinding bind(@NonNull View rootView) {
    int id;
    // One lookup only: if episode_select_view is absent, id still holds it after the break and the
    // message reads Missing required view with ID: followed by its full resource name.
    missingId: {
      id = R.id.episode_select_view;
      EpisodeSelectTopView episodeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (episodeSelectView == null) {
        break missingId;
      }

      return new ItemEpisodeTopBinding((LinearLayout) rootView, episodeSelectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
