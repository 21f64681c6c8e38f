/*
 * Binds the voice reply layout, exposing its ChatClickLinearLayout root and the single
 * ListVoicePlayView inside it. inflate loads the layout, attaches it to parent only when asked and
 * passes the root to bind. bind looks up voicePlayView by ID and either builds the binding or
 * throws a NullPointerException naming the missing ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ChatClickLinearLayout;
import com.veldato.maiduidui.view.ListVoicePlayView;

public final class ViewPostNewCommentReplyVoiceBinding implements ViewBinding {
  @NonNull
  private final ChatClickLinearLayout rootView;

  @NonNull
  public final ListVoicePlayView voicePlayView;

  private ViewPostNewCommentReplyVoiceBinding(@NonNull ChatClickLinearLayout rootView,
      @NonNull ListVoicePlayView voicePlayView) {
    this.rootView = rootView;
    this.voicePlayView = voicePlayView;
  }

  @Override
  @NonNull
  public ChatClickLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostNewCommentReplyVoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewCommentReplyVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent contributes only layout params, and the addView below does the
    // attaching. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_post_new_comment_reply_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostNewCommentReplyVoiceBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the error path can still read which ID failed.
    int id;
    // With only one child, the block has one exit by break, taken when voicePlayView is not found
    // in this root.
    missingId: {
      id = R.id.voicePlayView;
      ListVoicePlayView voicePlayView = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type fails with ClassCastException.
      return new ViewPostNewCommentReplyVoiceBinding((ChatClickLinearLayout) rootView,
          voicePlayView);
    }
    // This runs only after the break, turning the numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
