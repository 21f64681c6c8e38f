/*
 * Binds the views of the layout_video_pad_detail_episodes layout to typed fields. inflate builds
 * the view tree from that layout and hands its root to bind. bind looks up four child views by id
 * and passes them, with the root, to the private constructor. A binding exists only after every
 * lookup has succeeded, so none of its fields is null. Callers reach the child views through the
 * public fields and the top LinearLayout through getRoot.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutVideoPadDetailEpisodesBinding implements ViewBinding {
  /**
   * The layout's top view, held as passed to bind rather than found by id. bind casts it to
   * LinearLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout episodeTitleLayout;

  @NonNull
  public final RecyclerView episodesRecyclerview;

  @NonNull
  public final TextView toAllEpisodesView;

  @NonNull
  public final TextView tvEpisodeInfo;

  private LayoutVideoPadDetailEpisodesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout episodeTitleLayout, @NonNull RecyclerView episodesRecyclerview,
      @NonNull TextView toAllEpisodesView, @NonNull TextView tvEpisodeInfo) {
    this.rootView = rootView;
    this.episodeTitleLayout = episodeTitleLayout;
    this.episodesRecyclerview = episodesRecyclerview;
    this.toAllEpisodesView = toAllEpisodesView;
    this.tvEpisodeInfo = tvEpisodeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPadDetailEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPadDetailEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the root itself and parent only
    // supplies layout params. Attaching is done by addView below, and only when asked.
    View root = inflater.inflate(R.layout.layout_video_pad_detail_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPadDetailEpisodesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.episode_title_layout;
      LinearLayout episodeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitleLayout == null) {
        break missingId;
      }

      id = R.id.episodes_recyclerview;
      RecyclerView episodesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (episodesRecyclerview == null) {
        break missingId;
      }

      id = R.id.to_all_episodes_view;
      TextView toAllEpisodesView = ViewBindings.findChildViewById(rootView, id);
      if (toAllEpisodesView == null) {
        break missingId;
      }

      id = R.id.tvEpisodeInfo;
      TextView tvEpisodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeInfo == null) {
        break missingId;
      }

      return new LayoutVideoPadDetailEpisodesBinding((LinearLayout) rootView, episodeTitleLayout,
          episodesRecyclerview, toAllEpisodesView, tvEpisodeInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
