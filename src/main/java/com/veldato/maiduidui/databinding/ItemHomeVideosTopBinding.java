/*
 * Binds the item_home_videos_top layout, which is a root LinearLayout with two ImageView children.
 * bind looks up layout_live and layout_video and throws a NullPointerException naming the first
 * one that is missing. layoutTop is the root view itself rather than a looked-up child.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemHomeVideosTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView layoutLive;

  /**
   * Same object as rootView, so getRoot() and layoutTop can be used interchangeably.
   */
  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ImageView layoutVideo;

  private ItemHomeVideosTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView layoutLive,
      @NonNull LinearLayout layoutTop, @NonNull ImageView layoutVideo) {
    this.rootView = rootView;
    this.layoutLive = layoutLive;
    this.layoutTop = layoutTop;
    this.layoutVideo = layoutVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeVideosTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVideosTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params; the addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_videos_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVideosTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_live;
      ImageView layoutLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutLive == null) {
        break missingId;
      }

      // There is no lookup here and id is not changed, so if layout_video is missing next, the
      // error still names layout_video and not this step. The cast throws a ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout layoutTop = (LinearLayout) rootView;

      id = R.id.layout_video;
      ImageView layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      return new ItemHomeVideosTopBinding((LinearLayout) rootView, layoutLive, layoutTop,
          layoutVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
