/*
 * Wraps the plain comment text layout, which exposes only its ChatClickLinearLayout root. Both
 * inflate overloads go through bind, which rejects a null view and casts the root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ChatClickLinearLayout;

public final class ViewPostNewCommentTextBinding implements ViewBinding {
  @NonNull
  private final ChatClickLinearLayout rootView;

  private ViewPostNewCommentTextBinding(@NonNull ChatClickLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChatClickLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostNewCommentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewCommentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the addView below is the only attach.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_post_new_comment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostNewCommentTextBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, and there is no child lookup to dereference rootView, so only
    // this check stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


      // Throws ClassCastException if the inflated root is not a ChatClickLinearLayout.
      return new ViewPostNewCommentTextBinding((ChatClickLinearLayout) rootView);
  }
}
