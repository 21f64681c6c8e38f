/*
 * Binds the view_post_new_comment_video layout, whose root is a ChatClickLinearLayout, to three
 * typed children: a RatioImageView, an ImageView and a FastRatioRelativeLayout. inflate builds the
 * tree detached and passes its root to bind. bind checks each child in turn and throws, naming the
 * first one that is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioRelativeLayout;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.ChatClickLinearLayout;

public final class ViewPostNewCommentVideoBinding implements ViewBinding {
  @NonNull
  private final ChatClickLinearLayout rootView;

  @NonNull
  public final RatioImageView img;

  @NonNull
  public final ImageView startPlay;

  @NonNull
  public final FastRatioRelativeLayout videoParentLayout;

  private ViewPostNewCommentVideoBinding(@NonNull ChatClickLinearLayout rootView,
      @NonNull RatioImageView img, @NonNull ImageView startPlay,
      @NonNull FastRatioRelativeLayout videoParentLayout) {
    this.rootView = rootView;
    this.img = img;
    this.startPlay = startPlay;
    this.videoParentLayout = videoParentLayout;
  }

  @Override
  @NonNull
  public ChatClickLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostNewCommentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewCommentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root; attaching is done by
    // hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_post_new_comment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostNewCommentVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the ID whose lookup just failed. For example, a layout lacking
    // startPlay exits with id equal to R.id.startPlay, and the message below names it.
    missingId: {
      id = R.id.img;
      RatioImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.startPlay;
      ImageView startPlay = ViewBindings.findChildViewById(rootView, id);
      if (startPlay == null) {
        break missingId;
      }

      id = R.id.videoParentLayout;
      FastRatioRelativeLayout videoParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoParentLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ChatClickLinearLayout; any other root type throws
      // ClassCastException here rather than at a later use.
      return new ViewPostNewCommentVideoBinding((ChatClickLinearLayout) rootView, img, startPlay,
          videoParentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
