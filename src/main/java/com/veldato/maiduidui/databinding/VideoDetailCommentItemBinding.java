/*
 * Binds the video_detail_comment_item layout, rooted in a LinearLayout, to typed fields for an
 * avatar, nickname, content, time, like count and comment count. The inflate overloads produce the
 * root and delegate to bind. bind requires all six children, checks them one after another, and
 * fails with a NullPointerException naming the first one absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class VideoDetailCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView commentHeaderView;

  @NonNull
  public final TextView commentSumView;

  @NonNull
  public final TextView commentTimeView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView likeSumView;

  @NonNull
  public final TextView nicknameView;

  /**
   * Reached only from bind once every lookup has succeeded, so no field of a constructed binding
   * is null.
   */
  private VideoDetailCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView commentHeaderView, @NonNull TextView commentSumView,
      @NonNull TextView commentTimeView, @NonNull TextView contentView, @NonNull TextView likeSumView,
      @NonNull TextView nicknameView) {
    this.rootView = rootView;
    this.commentHeaderView = commentHeaderView;
    this.commentSumView = commentSumView;
    this.commentTimeView = commentTimeView;
    this.contentView = contentView;
    this.likeSumView = likeSumView;
    this.nicknameView = nicknameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, giving the root no parent-derived layout params and leaving it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; attaching is deferred to the check below, and parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.video_detail_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailCommentItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource ID.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, after a break, it identifies the missing
      // view; if comment_header_view itself is absent, the error names it and no further lookups
      // run.
      id = R.id.comment_header_view;
      CircleImageView commentHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (commentHeaderView == null) {
        break missingId;
      }

      id = R.id.comment_sum_view;
      TextView commentSumView = ViewBindings.findChildViewById(rootView, id);
      if (commentSumView == null) {
        break missingId;
      }

      id = R.id.comment_time_view;
      TextView commentTimeView = ViewBindings.findChildViewById(rootView, id);
      if (commentTimeView == null) {
        break missingId;
      }

      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.like_sum_view;
      TextView likeSumView = ViewBindings.findChildViewById(rootView, id);
      if (likeSumView == null) {
        break missingId;
      }

      id = R.id.nickname_view;
      TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top view is one; other view types
      // fail here with ClassCastException.
      return new VideoDetailCommentItemBinding((LinearLayout) rootView, commentHeaderView,
          commentSumView, commentTimeView, contentView, likeSumView, nicknameView);
    }
    // Reached only via a break, so the name resolved here is always that of the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
