/*
 * Binds the view_post_new_comment_one_photo layout to a PostImageView and a FastRatioFrameLayout
 * under a ChatClickLinearLayout root. bind looks up img before layout_img and builds the binding
 * only when both are found, so every field of a returned instance is non-null. A failed lookup
 * ends in a NullPointerException naming that ID.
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
import com.veldato.maiduidui.common.view.PostImageView;
import com.veldato.maiduidui.view.ChatClickLinearLayout;

public final class ViewPostNewCommentOnePhotoBinding implements ViewBinding {
  @NonNull
  private final ChatClickLinearLayout rootView;

  @NonNull
  public final PostImageView img;

  @NonNull
  public final FastRatioFrameLayout layoutImg;

  private ViewPostNewCommentOnePhotoBinding(@NonNull ChatClickLinearLayout rootView,
      @NonNull PostImageView img, @NonNull FastRatioFrameLayout layoutImg) {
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
  public static ViewPostNewCommentOnePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no container LayoutParams
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewCommentOnePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater derive LayoutParams, while the false argument leaves
    // attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.view_post_new_comment_one_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostNewCommentOnePhotoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is then reported.
    int id;
    missingId: {
      // The search covers every descendant below the root, so img is found whether or not it sits
      // inside layout_img.
      id = R.id.img;
      PostImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_img;
      FastRatioFrameLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      // Reached only when both views were found; the root cast is the last check that can fail.
      return new ViewPostNewCommentOnePhotoBinding((ChatClickLinearLayout) rootView, img, layoutImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
