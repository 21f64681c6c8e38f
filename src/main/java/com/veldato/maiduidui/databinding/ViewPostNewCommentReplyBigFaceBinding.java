/*
 * Binds the view_post_new_comment_reply_big_face layout, exposing a ListGifImageView and a
 * FastRatioFrameLayout under a ChatClickLinearLayout root. It uses the same ID names, img and
 * layout_img, as ViewPostNewCommentOnePhotoBinding, but here img must be a ListGifImageView.
 * findChildViewById does not check the type, so a view of another class under that ID fails with a
 * ClassCastException at the assignment, not with a missing-view error.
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
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.view.ChatClickLinearLayout;

public final class ViewPostNewCommentReplyBigFaceBinding implements ViewBinding {
  @NonNull
  private final ChatClickLinearLayout rootView;

  @NonNull
  public final ListGifImageView img;

  @NonNull
  public final FastRatioFrameLayout layoutImg;

  private ViewPostNewCommentReplyBigFaceBinding(@NonNull ChatClickLinearLayout rootView,
      @NonNull ListGifImageView img, @NonNull FastRatioFrameLayout layoutImg) {
    this.rootView = rootView;
    this.img = img;
    this.layoutImg = layoutImg;
  }

  @Override
  @NonNull
  public ChatClickLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostNewCommentReplyBigFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewCommentReplyBigFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. The addView below is the only place the root gets
    // attached, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_post_new_comment_reply_big_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostNewCommentReplyBigFaceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.img;
      // If img is missing, the error names img and layout_img is never searched.
      ListGifImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_img;
      FastRatioFrameLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      // Reached only with both children found; a root that is not a ChatClickLinearLayout throws
      // ClassCastException here.
      return new ViewPostNewCommentReplyBigFaceBinding((ChatClickLinearLayout) rootView, img,
          layoutImg);
    }
    // The message carries the resource name, for example com.veldato.maiduidui:id/img, not the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
