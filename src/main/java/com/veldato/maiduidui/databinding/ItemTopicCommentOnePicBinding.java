/*
 * Binds the views of the item_topic_comment_one_pic layout to typed final fields, so callers reach
 * them without repeated id lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds each of the six required children by id and constructs the binding only
 * when all are present.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.PostImageView;
import com.veldato.maiduidui.view.ChatClickLinearLayout;

public final class ItemTopicCommentOnePicBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete ChatClickLinearLayout type rather than plain View.
   */
  @NonNull
  private final ChatClickLinearLayout rootView;

  @NonNull
  public final View commentEnd;

  @NonNull
  public final View commentEndLine;

  @NonNull
  public final PostImageView img;

  @NonNull
  public final FrameLayout layoutReply;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textReply;

  private ItemTopicCommentOnePicBinding(@NonNull ChatClickLinearLayout rootView,
      @NonNull View commentEnd, @NonNull View commentEndLine, @NonNull PostImageView img,
      @NonNull FrameLayout layoutReply, @NonNull TextView text, @NonNull TextView textReply) {
    this.rootView = rootView;
    this.commentEnd = commentEnd;
    this.commentEndLine = commentEndLine;
    this.img = img;
    this.layoutReply = layoutReply;
    this.text = text;
    this.textReply = textReply;
  }

  @Override
  @NonNull
  public ChatClickLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicCommentOnePicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicCommentOnePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root, not the parent; a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_topic_comment_one_pic, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicCommentOnePicBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id still set, for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first gap. If comment_end is found but
    // comment_end_line is not, the block exits with id holding R.id.comment_end_line, and only
    // that view is named.
    missingId: {
      id = R.id.comment_end;
      // findChildViewById searches the root's descendants, not the root itself.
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
      PostImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_reply;
      FrameLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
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

      // The root is cast only after all children are found; a root of another type fails here with
      // ClassCastException.
      return new ItemTopicCommentOnePicBinding((ChatClickLinearLayout) rootView, commentEnd,
          commentEndLine, img, layoutReply, text, textReply);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
