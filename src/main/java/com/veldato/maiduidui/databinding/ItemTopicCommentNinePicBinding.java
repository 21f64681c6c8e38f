/*
 * Binds a comment item made of text, a photo grid, a reply area and two end markers, with a
 * ChatClickLinearLayout as its root. inflate creates the tree and passes it to bind. bind checks
 * seven children in a fixed order and either returns the binding or throws, naming the first id
 * that was not found. The references are set once and hold no other state.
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
import com.veldato.maiduidui.common.view.NinePhotoView;
import com.veldato.maiduidui.view.ChatClickLinearLayout;

public final class ItemTopicCommentNinePicBinding implements ViewBinding {
  @NonNull
  private final ChatClickLinearLayout rootView;

  @NonNull
  public final View commentEnd;

  @NonNull
  public final View commentEndLine;

  /**
   * Typed as NinePhotoView; the view with id gallery must be of that class.
   */
  @NonNull
  public final NinePhotoView gallery;

  @NonNull
  public final FrameLayout layoutReply;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textPhotoNum;

  @NonNull
  public final TextView textReply;

  private ItemTopicCommentNinePicBinding(@NonNull ChatClickLinearLayout rootView,
      @NonNull View commentEnd, @NonNull View commentEndLine, @NonNull NinePhotoView gallery,
      @NonNull FrameLayout layoutReply, @NonNull TextView text, @NonNull TextView textPhotoNum,
      @NonNull TextView textReply) {
    this.rootView = rootView;
    this.commentEnd = commentEnd;
    this.commentEndLine = commentEndLine;
    this.gallery = gallery;
    this.layoutReply = layoutReply;
    this.text = text;
    this.textPhotoNum = textPhotoNum;
    this.textReply = textReply;
  }

  @Override
  @NonNull
  public ChatClickLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicCommentNinePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicCommentNinePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done below, so bind gets the
    // item root. A null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.item_topic_comment_nine_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicCommentNinePicBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // A lookup that returns null breaks here with id naming the missing child; the return is
    // reached only when all seven children are present.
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

      id = R.id.gallery;
      NinePhotoView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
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

      id = R.id.text_photo_num;
      TextView textPhotoNum = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoNum == null) {
        break missingId;
      }

      id = R.id.text_reply;
      TextView textReply = ViewBindings.findChildViewById(rootView, id);
      if (textReply == null) {
        break missingId;
      }

      // The cast to ChatClickLinearLayout throws ClassCastException if the root is of another
      // type, even when every child was found.
      return new ItemTopicCommentNinePicBinding((ChatClickLinearLayout) rootView, commentEnd,
          commentEndLine, gallery, layoutReply, text, textPhotoNum, textReply);
    }
    // Example: if comment_end, comment_end_line and gallery are found but layout_reply is not, the
    // message names layout_reply, and text, text_photo_num and text_reply are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
