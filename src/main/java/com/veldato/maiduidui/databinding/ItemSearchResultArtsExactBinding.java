/*
 * Gives typed access to the thirteen child views of the item_search_result_arts_exact layout,
 * whose root is a RelativeLayout. These include an episode list, a cover image, two button views,
 * a tag image, a container and several texts for name, performer, description, play count,
 * progress and update. Both inflate overloads create the tree and pass it to bind. bind resolves
 * every child in declaration order and constructs the binding only when all are found. Otherwise
 * it throws a NullPointerException naming the first missing resource ID, so the layout and this
 * class must declare the same IDs with compatible view types.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.lib.ui.button.MddButton;

public final class ItemSearchResultArtsExactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the list view is bound here. Its adapter and layout manager are not set by this class, so
   * the caller must configure them before items appear.
   */
  @NonNull
  public final RecyclerView episodesRecyclerview;

  @NonNull
  public final RatioImageView ivCover;

  /**
   * Bound as an MddButton, not an ImageView, so it offers whatever that button type provides.
   */
  @NonNull
  public final MddButton ivPlay;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final RelativeLayout layoutAvator;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final MddButton tvMda;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPerformer;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPlayProgress;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final View vTopLine;

  /**
   * Takes the root and all thirteen children in the same order that bind looks them up. Only bind
   * calls it, so every argument is non-null by the time it runs.
   */
  private ItemSearchResultArtsExactBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView episodesRecyclerview, @NonNull RatioImageView ivCover,
      @NonNull MddButton ivPlay, @NonNull ImageView ivTag, @NonNull RelativeLayout layoutAvator,
      @NonNull TextView tvDesc, @NonNull MddButton tvMda, @NonNull TextView tvName,
      @NonNull TextView tvPerformer, @NonNull TextView tvPlayCount, @NonNull TextView tvPlayProgress,
      @NonNull TextView tvUpdate, @NonNull View vTopLine) {
    this.rootView = rootView;
    this.episodesRecyclerview = episodesRecyclerview;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.ivTag = ivTag;
    this.layoutAvator = layoutAvator;
    this.tvDesc = tvDesc;
    this.tvMda = tvMda;
    this.tvName = tvName;
    this.tvPerformer = tvPerformer;
    this.tvPlayCount = tvPlayCount;
    this.tvPlayProgress = tvPlayProgress;
    this.tvUpdate = tvUpdate;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the caller must add the returned root to a container.
   */
  @NonNull
  public static ItemSearchResultArtsExactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultArtsExactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root. Attaching happens manually below,
    // and doing so with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_search_result_arts_exact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultArtsExactBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // With thirteen lookups, only the first missing ID is ever reported. For example, if tv_desc
    // and v_top_line are both absent, the message names tv_desc, and fixing it can then expose the
    // v_top_line failure on the next run.
    missingId: {
      id = R.id.episodes_recyclerview;
      RecyclerView episodesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (episodesRecyclerview == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RatioImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play;
      MddButton ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.layout_avator;
      RelativeLayout layoutAvator = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvator == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_mda;
      MddButton tvMda = ViewBindings.findChildViewById(rootView, id);
      if (tvMda == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_performer;
      TextView tvPerformer = ViewBindings.findChildViewById(rootView, id);
      if (tvPerformer == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_play_progress;
      TextView tvPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayProgress == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here, after every child lookup succeeded.
      return new ItemSearchResultArtsExactBinding((RelativeLayout) rootView, episodesRecyclerview,
          ivCover, ivPlay, ivTag, layoutAvator, tvDesc, tvMda, tvName, tvPerformer, tvPlayCount,
          tvPlayProgress, tvUpdate, vTopLine);
    }
    // Only a break reaches here, and id names the failed lookup. The full resource name, in
    // package:type/entry form, is appended to the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
