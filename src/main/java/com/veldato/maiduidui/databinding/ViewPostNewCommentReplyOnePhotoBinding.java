/*
 * Binds the single-photo reply layout, exposing its ChatClickLinearLayout root, a PostImageView
 * and the FastRatioFrameLayout around it. inflate loads the layout, attaches it to parent only on
 * request and delegates to bind. bind resolves img first, then layout_img. A missing one aborts
 * with a NullPointerException carrying that view's resource name, so a successful result always
 * holds both children.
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

public final class ViewPostNewCommentReplyOnePhotoBinding implements ViewBinding {
  @NonNull
  private final ChatClickLinearLayout rootView;

  @NonNull
  public final PostImageView img;

  @NonNull
  public final FastRatioFrameLayout layoutImg;

  private ViewPostNewCommentReplyOnePhotoBinding(@NonNull ChatClickLinearLayout rootView,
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
  public static ViewPostNewCommentReplyOnePhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewCommentReplyOnePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same result as attaching
    // during inflation, but bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_post_new_comment_reply_one_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostNewCommentReplyOnePhotoBinding bind(@NonNull View rootView) {
    // Records the last attempted ID so the message below can name the view that failed.
    int id;
    missingId: {
      id = R.id.img;
      PostImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_img;
      // This is checked only after img is found, so if both views are missing the error reports
      // img.
      FastRatioFrameLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      // The cast is unchecked, so a root other than ChatClickLinearLayout throws
      // ClassCastException.
      return new ViewPostNewCommentReplyOnePhotoBinding((ChatClickLinearLayout) rootView, img,
          layoutImg);
    }
    // This is reached only through a break, when id still holds the first ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
