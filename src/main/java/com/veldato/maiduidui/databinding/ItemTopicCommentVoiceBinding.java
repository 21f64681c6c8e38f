/*
 * Binds the views of the item_topic_comment_voice layout to typed final fields. inflate builds the
 * tree and passes its root to bind, which looks up six required children by id in a fixed order.
 * The binding is built only when every lookup succeeds, and the first failure is reported by name.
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
import com.veldato.maiduidui.view.ListVoicePlayView;

public final class ItemTopicCommentVoiceBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it typed as ChatClickLinearLayout.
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

  @NonNull
  public final ListVoicePlayView voicePlayView;

  private ItemTopicCommentVoiceBinding(@NonNull ChatClickLinearLayout rootView,
      @NonNull View commentEnd, @NonNull View commentEndLine, @NonNull FrameLayout layoutReply,
      @NonNull TextView text, @NonNull TextView textReply,
      @NonNull ListVoicePlayView voicePlayView) {
    this.rootView = rootView;
    this.commentEnd = commentEnd;
    this.commentEndLine = commentEndLine;
    this.layoutReply = layoutReply;
    this.text = text;
    this.textReply = textReply;
    this.voicePlayView = voicePlayView;
  }

  @Override
  @NonNull
  public ChatClickLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicCommentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and lacks parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicCommentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new root, which bind requires; a given parent is
    // used only for layout params at this step.
    View root = inflater.inflate(R.layout.item_topic_comment_voice, parent, false);
    // attachToParent true requires a non-null parent, on which addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicCommentVoiceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id still set, for the error below.
    int id;
    // Example: if only voicePlayView, the last looked up, is missing, all five earlier checks pass
    // and the block exits with id set to R.id.voicePlayView.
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

      id = R.id.voicePlayView;
      // The variable's type sets the generic return type, so a view with this id of another class
      // fails with ClassCastException.
      ListVoicePlayView voicePlayView = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayView == null) {
        break missingId;
      }

      // Casting the root last means a wrong root type is only detected after every child is found.
      return new ItemTopicCommentVoiceBinding((ChatClickLinearLayout) rootView, commentEnd,
          commentEndLine, layoutReply, text, textReply, voicePlayView);
    }
    // The thrown message carries the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
