/*
 * Binds the views of the item_topic_comment_video layout to typed final fields. Either inflate
 * overload builds the tree and passes its root to bind. bind looks up eight required children by
 * id, in field order, and returns a binding only when all of them exist. The first missing child
 * ends the search and is named in a thrown NullPointerException.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioRelativeLayout;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.ChatClickLinearLayout;

public final class ItemTopicCommentVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ChatClickLinearLayout, so callers need no cast.
   */
  @NonNull
  private final ChatClickLinearLayout rootView;

  @NonNull
  public final View commentEnd;

  @NonNull
  public final View commentEndLine;

  @NonNull
  public final RatioImageView img;

  @NonNull
  public final FrameLayout layoutReply;

  @NonNull
  public final ImageView startPlay;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textReply;

  @NonNull
  public final FastRatioRelativeLayout videoParentLayout;

  private ItemTopicCommentVideoBinding(@NonNull ChatClickLinearLayout rootView,
      @NonNull View commentEnd, @NonNull View commentEndLine, @NonNull RatioImageView img,
      @NonNull FrameLayout layoutReply, @NonNull ImageView startPlay, @NonNull TextView text,
      @NonNull TextView textReply, @NonNull FastRatioRelativeLayout videoParentLayout) {
    this.rootView = rootView;
    this.commentEnd = commentEnd;
    this.commentEndLine = commentEndLine;
    this.img = img;
    this.layoutReply = layoutReply;
    this.startPlay = startPlay;
    this.text = text;
    this.textReply = textReply;
    this.videoParentLayout = videoParentLayout;
  }

  @Override
  @NonNull
  public ChatClickLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicCommentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicCommentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the new root for bind; a non-null parent only provides
    // layout params, and attaching is handled below.
    View root = inflater.inflate(R.layout.item_topic_comment_video, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicCommentVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id still set, for the error below.
    int id;
    // Lookup order fixes which id is reported. If both startPlay and videoParentLayout are
    // missing, the block exits at startPlay, so the message names startPlay and the later view is
    // never checked.
    missingId: {
      id = R.id.comment_end;
      View commentEnd = ViewBindings.findChildViewById(rootView, id);
      if (commentEnd == null) {
        break missingId;
      }

      id = R.id.comment_end_line;
      View commentEndLine = ViewBindings.findChildViewById(rootView, id);
      if (commentEndLine == null) {
        break missingId;
      }

      id = R.id.img;
      // The generic findChildViewById takes its return type from the variable, so a view with this
      // id but another class throws ClassCastException on assignment.
      RatioImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_reply;
      FrameLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.startPlay;
      ImageView startPlay = ViewBindings.findChildViewById(rootView, id);
      if (startPlay == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_reply;
      TextView textReply = ViewBindings.findChildViewById(rootView, id);
      if (textReply == null) {
        break missingId;
      }

      id = R.id.videoParentLayout;
      FastRatioRelativeLayout videoParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoParentLayout == null) {
        break missingId;
      }

      // The root cast runs only after all eight children are found.
      return new ItemTopicCommentVideoBinding((ChatClickLinearLayout) rootView, commentEnd,
          commentEndLine, img, layoutReply, startPlay, text, textReply, videoParentLayout);
    }
    // Converts the numeric id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
