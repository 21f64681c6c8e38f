/*
 * Binds twelve required children of an inflated layout whose root is a RelativeLayout to typed
 * final fields; the children include a RecyclerView, two MddButton views and a RatioImageView.
 * inflate creates the tree and passes it to bind, and bind may also wrap a tree inflated
 * elsewhere. bind checks each child in the order the fields are declared and stops at the first
 * that is absent, throwing with its name. Only when all twelve are found does it call the private
 * constructor.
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

public final class ItemSearchResultVodExactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the RecyclerView itself is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView episodesRecyclerview;

  @NonNull
  public final RatioImageView ivCover;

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
  public final TextView tvPlayProgress;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final View vTopLine;

  /**
   * Takes thirteen parameters, the root plus the twelve children, and they must be passed in
   * exactly this order. Five of them are TextView and two are MddButton, so a swap would still
   * compile.
   */
  private ItemSearchResultVodExactBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView episodesRecyclerview, @NonNull RatioImageView ivCover,
      @NonNull MddButton ivPlay, @NonNull ImageView ivTag, @NonNull RelativeLayout layoutAvator,
      @NonNull TextView tvDesc, @NonNull MddButton tvMda, @NonNull TextView tvName,
      @NonNull TextView tvPerformer, @NonNull TextView tvPlayProgress, @NonNull TextView tvUpdate,
      @NonNull View vTopLine) {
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
    this.tvPlayProgress = tvPlayProgress;
    this.tvUpdate = tvUpdate;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultVodExactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must attach the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultVodExactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root rather than parent, which is the
    // view bind needs. The parent, if given, is used for layout params, and the root is attached
    // to it only on request.
    View root = inflater.inflate(R.layout.item_search_result_vod_exact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultVodExactBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it holds the ID that failed.
    int id;
    // Lookups run in a fixed order; the first null one breaks out, and later lookups are never
    // tried.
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

      // Assigning to MddButton casts the found view, so a view of another type under this ID
      // throws ClassCastException rather than the missing-view error.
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

      // Throws ClassCastException if the root element is not a RelativeLayout.
      return new ItemSearchResultVodExactBinding((RelativeLayout) rootView, episodesRecyclerview,
          ivCover, ivPlay, ivTag, layoutAvator, tvDesc, tvMda, tvName, tvPerformer, tvPlayProgress,
          tvUpdate, vTopLine);
    }
    // Example: if only tv_play_progress is absent, the first nine lookups succeed and id is
    // R.id.tv_play_progress when the block exits. The message then ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
