/*
 * Gives typed access to one vote photo preview item: a BigImageView, a CheckBox and a count
 * TextView under a RelativeLayout root. inflate creates the item, attaches it if asked, then bind
 * looks up each child by ID and stops at the first one absent, so a binding that is built holds
 * all three.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.BigImageViewer.view.BigImageView;

/**
 * Fields are fixed at construction and are not re-resolved if the view tree changes later.
 */
public final class LayoutVotePhotoPreviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BigImageView votePhotoPreviewBiv;

  @NonNull
  public final CheckBox votePhotoPreviewCbVote;

  @NonNull
  public final TextView votePhotoPreviewTvNum;

  private LayoutVotePhotoPreviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull BigImageView votePhotoPreviewBiv, @NonNull CheckBox votePhotoPreviewCbVote,
      @NonNull TextView votePhotoPreviewTvNum) {
    this.rootView = rootView;
    this.votePhotoPreviewBiv = votePhotoPreviewBiv;
    this.votePhotoPreviewCbVote = votePhotoPreviewCbVote;
    this.votePhotoPreviewTvNum = votePhotoPreviewTvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVotePhotoPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVotePhotoPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the inflater can still use parent to create matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.layout_vote_photo_preview_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVotePhotoPreviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first absent ID ends the search; later IDs are not
    // checked.
    missingId: {
      id = R.id.vote_photo_preview_biv;
      BigImageView votePhotoPreviewBiv = (BigImageView) ViewBindings.findChildViewById(rootView, id);
      if (votePhotoPreviewBiv == null) {
        break missingId;
      }

      id = R.id.vote_photo_preview_cb_vote;
      CheckBox votePhotoPreviewCbVote = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (votePhotoPreviewCbVote == null) {
        break missingId;
      }

      id = R.id.vote_photo_preview_tv_num;
      TextView votePhotoPreviewTvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (votePhotoPreviewTvNum == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeded; a root that is not a
      // RelativeLayout throws ClassCastException instead of the missing-view error.
      return new LayoutVotePhotoPreviewItemBinding((RelativeLayout) rootView, votePhotoPreviewBiv,
          votePhotoPreviewCbVote, votePhotoPreviewTvNum);
    }
    // id still holds the ID of the failed lookup, and getResourceName resolves it to a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
