/*
 * Binds the common_fold_vote_view layout, a RelativeLayout root holding a FastRatioImageView and
 * three TextViews. bind looks them up in a fixed order (image, desc, desc prefix, then title) and
 * stops at the first one that is absent. The id variable tracks the ID being tried, so the
 * NullPointerException message names only that first missing view, not every missing one. The
 * constructor is private, so callers get instances only from inflate or bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView;

public final class CommonFoldVoteViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FastRatioImageView ivFoldVote;

  /**
   * Bound from tv_flod_vote_desc. The prefix below is a separate view with its own ID, so both
   * must exist for bind to succeed.
   */
  @NonNull
  public final TextView tvFlodVoteDesc;

  @NonNull
  public final TextView tvFlodVoteDescPrefix;

  @NonNull
  public final TextView tvFoldVoteTitle;

  private CommonFoldVoteViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FastRatioImageView ivFoldVote, @NonNull TextView tvFlodVoteDesc,
      @NonNull TextView tvFlodVoteDescPrefix, @NonNull TextView tvFoldVoteTitle) {
    this.rootView = rootView;
    this.ivFoldVote = ivFoldVote;
    this.tvFlodVoteDesc = tvFlodVoteDesc;
    this.tvFlodVoteDescPrefix = tvFlodVoteDescPrefix;
    this.tvFoldVoteTitle = tvFoldVoteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFoldVoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFoldVoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: with attachToParent true and a non-null parent, the root is inflated with the
    // parent's layout params and then appended as its last child by addView.
    View root = inflater.inflate(R.layout.common_fold_vote_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFoldVoteViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_fold_vote;
      // FastRatioImageView is required here, so a plain ImageView with this ID throws
      // ClassCastException at the assignment.
      FastRatioImageView ivFoldVote = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldVote == null) {
        break missingId;
      }

      id = R.id.tv_flod_vote_desc;
      TextView tvFlodVoteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFlodVoteDesc == null) {
        break missingId;
      }

      id = R.id.tv_flod_vote_desc_prefix;
      TextView tvFlodVoteDescPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvFlodVoteDescPrefix == null) {
        break missingId;
      }

      id = R.id.tv_fold_vote_title;
      TextView tvFoldVoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoldVoteTitle == null) {
        break missingId;
      }

      return new CommonFoldVoteViewBinding((RelativeLayout) rootView, ivFoldVote, tvFlodVoteDesc,
          tvFlodVoteDescPrefix, tvFoldVoteTitle);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
