/*
 * Binds the views of the item_topic_comment_text layout to typed final fields. Either inflate
 * overload builds the tree and hands its root to bind. bind finds five required children by id and
 * returns a binding only if every one is present; otherwise it throws, naming the first missing
 * id.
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
import com.veldato.maiduidui.view.ChatClickLinearLayout;

public final class ItemTopicCommentTextBinding implements ViewBinding {
  /**
   * getRoot returns this with its concrete ChatClickLinearLayout type.
   */
  @NonNull
  private final ChatClickLinearLayout rootView;

  @NonNull
  public final View commentEnd;

  @NonNull
  public final View commentEndLine;

  @NonNull
  public final FrameLayout layoutReply;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textReply;

  private ItemTopicCommentTextBinding(@NonNull ChatClickLinearLayout rootView,
      @NonNull View commentEnd, @NonNull View commentEndLine, @NonNull FrameLayout layoutReply,
      @NonNull TextView text, @NonNull TextView textReply) {
    this.rootView = rootView;
    this.commentEnd = commentEnd;
    this.commentEndLine = commentEndLine;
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
  public static ItemTopicCommentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root has no parent layout params
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicCommentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the new root, which bind needs; the parent,
    // if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.item_topic_comment_text, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicCommentTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id still set, for the error below.
    int id;
    // Checks follow a fixed order and stop at the first miss: with comment_end and
    // comment_end_line found but layout_reply absent, id is left at R.id.layout_reply.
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

      // The root is cast only after the five lookups succeed; any other root type throws
      // ClassCastException here.
      return new ItemTopicCommentTextBinding((ChatClickLinearLayout) rootView, commentEnd,
          commentEndLine, layoutReply, text, textReply);
    }
    // The message uses the resource name of id, not its raw integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
