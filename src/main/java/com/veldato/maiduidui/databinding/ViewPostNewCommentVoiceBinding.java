/*
 * Wraps the view_post_new_comment_voice layout, exposing its ChatClickLinearLayout root and the
 * single ListVoicePlayView inside it. Both inflate overloads funnel into bind, which succeeds only
 * when that one child is found under the root.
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

public final class ViewPostNewCommentVoiceBinding implements ViewBinding {
  @NonNull
  private final ChatClickLinearLayout rootView;

  @NonNull
  public final ListVoicePlayView voicePlayView;

  private ViewPostNewCommentVoiceBinding(@NonNull ChatClickLinearLayout rootView,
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
  public static ViewPostNewCommentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewCommentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the inflated root even when parent is supplied, so
    // bind sees the right tree. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_post_new_comment_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostNewCommentVoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.voicePlayView;
      ListVoicePlayView voicePlayView = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayView == null) {
        break missingId;
      }

      return new ViewPostNewCommentVoiceBinding((ChatClickLinearLayout) rootView, voicePlayView);
    }
    // This is reached only when voicePlayView was not found, so id always holds R.id.voicePlayView
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
