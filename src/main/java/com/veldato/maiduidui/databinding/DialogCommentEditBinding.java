/*
 * Binds the dialog_comment_edit layout, whose top element is a FrameLayout, to typed fields for
 * its text editor, media preview views and bottom view. inflate builds the tree and hands the root
 * to bind. bind resolves eight children by ID, reuses the root itself as flContainer, and only
 * then calls the private constructor. Because flContainer and getRoot return the same object, code
 * may use either to reach the outer frame.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.post.PostBottomView;

public final class DialogCommentEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etContent;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for it.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivMediaDel;

  @NonNull
  public final ListGifImageView ivMediaGifImage;

  @NonNull
  public final RatioImageView ivMediaImage;

  @NonNull
  public final ImageView ivMediaPlay;

  @NonNull
  public final RelativeLayout mediaLayout;

  @NonNull
  public final PostBottomView postBottomView;

  private DialogCommentEditBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText etContent,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivMediaDel,
      @NonNull ListGifImageView ivMediaGifImage, @NonNull RatioImageView ivMediaImage,
      @NonNull ImageView ivMediaPlay, @NonNull RelativeLayout mediaLayout,
      @NonNull PostBottomView postBottomView) {
    this.rootView = rootView;
    this.container = container;
    this.etContent = etContent;
    this.flContainer = flContainer;
    this.ivMediaDel = ivMediaDel;
    this.ivMediaGifImage = ivMediaGifImage;
    this.ivMediaImage = ivMediaImage;
    this.ivMediaPlay = ivMediaPlay;
    this.mediaLayout = mediaLayout;
    this.postBottomView = postBottomView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false, so the returned view is the layout root, not the parent. The
    // parent only lends its layout params.
    View root = inflater.inflate(R.layout.dialog_comment_edit, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks to the throw with id holding that
    // child's ID. For example, if iv_media_play is absent, the message names it, and media_layout
    // and post_bottom_view are never checked.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // There is no lookup or null check here because findChildViewById searches only descendants,
      // so the root's own ID would not be found that way. This cast throws ClassCastException if
      // the top element is not a FrameLayout.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.iv_media_del;
      ImageView ivMediaDel = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaDel == null) {
        break missingId;
      }

      id = R.id.iv_media_gif_image;
      // If a view has this ID but a different class, assigning it to this custom type throws
      // ClassCastException rather than producing the missing-view error.
      ListGifImageView ivMediaGifImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaGifImage == null) {
        break missingId;
      }

      id = R.id.iv_media_image;
      RatioImageView ivMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaImage == null) {
        break missingId;
      }

      id = R.id.iv_media_play;
      ImageView ivMediaPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlay == null) {
        break missingId;
      }

      id = R.id.media_layout;
      RelativeLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = R.id.post_bottom_view;
      PostBottomView postBottomView = ViewBindings.findChildViewById(rootView, id);
      if (postBottomView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout again here, and it is the same object already held in
      // flContainer.
      return new DialogCommentEditBinding((FrameLayout) rootView, container, etContent, flContainer,
          ivMediaDel, ivMediaGifImage, ivMediaImage, ivMediaPlay, mediaLayout, postBottomView);
    }
    // getResourceName yields the full package:id/entry name, so the thrown message identifies the
    // absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
