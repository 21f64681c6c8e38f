/*
 * Binds the video reply layout, exposing its ChatClickLinearLayout root, a RatioImageView, a
 * startPlay ImageView and the FastRatioRelativeLayout parent of the video. inflate loads the
 * layout, optionally attaches it and delegates to bind. bind resolves the three children in a
 * fixed order and stops at the first missing one with a NullPointerException naming its resource.
 * Only when all three are found does it build the binding.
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

public final class ViewPostNewCommentReplyVideoBinding implements ViewBinding {
  @NonNull
  private final ChatClickLinearLayout rootView;

  @NonNull
  public final RatioImageView img;

  @NonNull
  public final ImageView startPlay;

  @NonNull
  public final FastRatioRelativeLayout videoParentLayout;

  private ViewPostNewCommentReplyVideoBinding(@NonNull ChatClickLinearLayout rootView,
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
  public static ViewPostNewCommentReplyVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewCommentReplyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout params, and attaching is done by hand below.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_post_new_comment_reply_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostNewCommentReplyVideoBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the failure message below reports the right view.
    int id;
    // Labelled block: any failed lookup breaks here and skips the return, falling through to the
    // exception.
    missingId: {
      id = R.id.img;
      RatioImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // This is looked up only after img succeeded. If img and startPlay are both absent, only img
      // is reported.
      id = R.id.startPlay;
      ImageView startPlay = ViewBindings.findChildViewById(rootView, id);
      if (startPlay == null) {
        break missingId;
      }

      // Resolved last, so it is reported only when img and startPlay were both found.
      id = R.id.videoParentLayout;
      FastRatioRelativeLayout videoParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoParentLayout == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout root has another type.
      return new ViewPostNewCommentReplyVideoBinding((ChatClickLinearLayout) rootView, img,
          startPlay, videoParentLayout);
    }
    // getResourceName turns the int ID into the resource's readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
