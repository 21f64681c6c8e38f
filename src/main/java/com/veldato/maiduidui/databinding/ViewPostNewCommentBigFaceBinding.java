/*
 * Binds the view_post_new_comment_big_face layout: a ChatClickLinearLayout root holding a
 * ListGifImageView and a FastRatioFrameLayout. The inflate overloads build the tree and pass its
 * root to bind. bind looks up both children by id, img first, and throws a NullPointerException
 * naming whichever is absent first. The root is cast to ChatClickLinearLayout only once both
 * lookups have succeeded.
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

public final class ViewPostNewCommentBigFaceBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as ChatClickLinearLayout, so callers need no cast.
   */
  @NonNull
  private final ChatClickLinearLayout rootView;

  @NonNull
  public final ListGifImageView img;

  @NonNull
  public final FastRatioFrameLayout layoutImg;

  private ViewPostNewCommentBigFaceBinding(@NonNull ChatClickLinearLayout rootView,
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
  public static ViewPostNewCommentBigFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewCommentBigFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_post_new_comment_big_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostNewCommentBigFaceBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // If img is found but layout_img is not, the break leaves id at R.id.layout_img and the
    // message names that resource; if img is missing, layout_img is never looked up.
    missingId: {
      id = R.id.img;
      ListGifImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_img;
      FastRatioFrameLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ChatClickLinearLayout, but only after both
      // children were found.
      return new ViewPostNewCommentBigFaceBinding((ChatClickLinearLayout) rootView, img, layoutImg);
    }
    // Reached only through a break; resolves the id held at that moment to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
