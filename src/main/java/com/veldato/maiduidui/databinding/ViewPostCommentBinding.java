/*
 * Binds the inflated view_post_comment layout, whose root is a LinearLayout, to typed references
 * for its CircleImageView avatar and its RelativeLayout input container. Callers either use
 * inflate, which inflates the layout and then delegates to bind, or pass an already inflated root
 * straight to bind; either way a binding is built only after both child views are found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class ViewPostCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivCommentAvatar;

  @NonNull
  public final RelativeLayout rlCommentInput;

  private ViewPostCommentBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivCommentAvatar, @NonNull RelativeLayout rlCommentInput) {
    this.rootView = rootView;
    this.ivCommentAvatar = ivCommentAvatar;
    this.rlCommentInput = rlCommentInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by the addView below; attachToParent true with a null parent therefore
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_post_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break leaves this labeled block it still
    // holds the identifier of the first view that was not found.
    missingId: {
      id = R.id.iv_comment_avatar;
      CircleImageView ivCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentAvatar == null) {
        break missingId;
      }

      id = R.id.rl_comment_input;
      RelativeLayout rlCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentInput == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view exception.
      return new ViewPostCommentBinding((LinearLayout) rootView, ivCommentAvatar, rlCommentInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
