/*
 * Binds the pad episode subject layout: a LinearLayout root holding a RecyclerView for the episode
 * items and a TextView for their title. Each inflate overload ends in bind, which finds the list
 * first and then the title. The first one missing stops the lookups, and its id is named in a
 * NullPointerException. With both found, the root is cast to LinearLayout and the binding is
 * built.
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

public final class LayoutVideoPadDetailEpisodeSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvVideoEpisodeItemList;

  @NonNull
  public final TextView tvVideoEpisodeItemTitle;

  private LayoutVideoPadDetailEpisodeSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvVideoEpisodeItemList,
      @NonNull TextView tvVideoEpisodeItemTitle) {
    this.rootView = rootView;
    this.rvVideoEpisodeItemList = rvVideoEpisodeItemList;
    this.tvVideoEpisodeItemTitle = tvVideoEpisodeItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPadDetailEpisodeSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPadDetailEpisodeSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the LinearLayout root for bind; with
    // attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.layout_video_pad_detail_episode_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPadDetailEpisodeSubjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, when the RecyclerView is missing, id is rv_video_episode_item_list at the
    // break, so the title is never looked up and the message names the list.
    missingId: {
      id = R.id.rv_video_episode_item_list;
      RecyclerView rvVideoEpisodeItemList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoEpisodeItemList == null) {
        break missingId;
      }

      id = R.id.tv_video_episode_item_title;
      TextView tvVideoEpisodeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoEpisodeItemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even with both
      // children present.
      return new LayoutVideoPadDetailEpisodeSubjectBinding((LinearLayout) rootView,
          rvVideoEpisodeItemList, tvVideoEpisodeItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
