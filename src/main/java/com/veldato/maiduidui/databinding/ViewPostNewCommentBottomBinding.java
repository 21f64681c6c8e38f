/*
 * Binds the view_post_new_comment_bottom layout and exposes the like icon, its container and four
 * TextViews as typed final fields. Both inflate overloads lead into bind. bind finds the six
 * children by ID in declaration order and builds the binding only when every one exists. Otherwise
 * it throws a NullPointerException naming the first missing ID. The root must be a
 * ChatClickLinearLayout, because bind casts it to that class.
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
import com.veldato.maiduidui.view.ChatClickLinearLayout;
import com.veldato.maiduidui.view.SimpleLikeView;

public final class ViewPostNewCommentBottomBinding implements ViewBinding {
  @NonNull
  private final ChatClickLinearLayout rootView;

  @NonNull
  public final SimpleLikeView imgLike;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView textCommentIp;

  @NonNull
  public final TextView textCommentTime;

  @NonNull
  public final TextView textGood;

  @NonNull
  public final TextView textToReply;

  private ViewPostNewCommentBottomBinding(@NonNull ChatClickLinearLayout rootView,
      @NonNull SimpleLikeView imgLike, @NonNull LinearLayout likeLayout,
      @NonNull TextView textCommentIp, @NonNull TextView textCommentTime, @NonNull TextView textGood,
      @NonNull TextView textToReply) {
    this.rootView = rootView;
    this.imgLike = imgLike;
    this.likeLayout = likeLayout;
    this.textCommentIp = textCommentIp;
    this.textCommentTime = textCommentTime;
    this.textGood = textGood;
    this.textToReply = textToReply;
  }

  @Override
  @NonNull
  public ChatClickLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostNewCommentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens in the next step, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_post_new_comment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Some IDs are camelCase (imgLike, likeLayout, textGood) and others are snake_case. Each lookup
   * uses the R constant exactly as named, so renaming an ID in the layout breaks compilation at
   * that lookup.
   */
  @NonNull
  public static ViewPostNewCommentBottomBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.imgLike;
      SimpleLikeView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.text_comment_ip;
      TextView textCommentIp = ViewBindings.findChildViewById(rootView, id);
      if (textCommentIp == null) {
        break missingId;
      }

      id = R.id.text_comment_time;
      TextView textCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (textCommentTime == null) {
        break missingId;
      }

      id = R.id.textGood;
      TextView textGood = ViewBindings.findChildViewById(rootView, id);
      if (textGood == null) {
        break missingId;
      }

      id = R.id.text_to_reply;
      TextView textToReply = ViewBindings.findChildViewById(rootView, id);
      if (textToReply == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast is the last step that
      // can fail.
      return new ViewPostNewCommentBottomBinding((ChatClickLinearLayout) rootView, imgLike,
          likeLayout, textCommentIp, textCommentTime, textGood, textToReply);
    }
    // id still holds the ID of the failed lookup, because each step assigns id before it searches.
    // For example, a missing text_comment_time is reported by name even though imgLike, likeLayout
    // and text_comment_ip were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
