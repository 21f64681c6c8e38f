/*
 * Gives typed access to the six child views of the layout_episode_image layout: a
 * ListGifImageView, two corner image views, two bottom text views and a plain View field named
 * vMask. Callers get a binding through inflate, which inflates the layout and calls bind, or by
 * calling bind directly on an existing root. bind checks each id in a fixed order. It builds the
 * binding only when all are found, casting the root to FastRatioFrameLayout. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.veldato.maiduidui.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.lib.ui.R;

public final class LayoutEpisodeImageBinding implements ViewBinding {
  /**
   * Root of the layout under its concrete FastRatioFrameLayout type, returned by getRoot.
   */
  @NonNull
  private final FastRatioFrameLayout rootView;

  @NonNull
  public final ListGifImageView ivImage;

  @NonNull
  public final AppCompatImageView ivLeftTop;

  @NonNull
  public final AppCompatImageView ivRightTop;

  @NonNull
  public final AppCompatTextView tvBottomLeft;

  @NonNull
  public final AppCompatTextView tvBottomRight;

  /**
   * Held only as a plain View, so no subclass-specific methods are available through this field.
   */
  @NonNull
  public final View vMask;

  private LayoutEpisodeImageBinding(@NonNull FastRatioFrameLayout rootView,
      @NonNull ListGifImageView ivImage, @NonNull AppCompatImageView ivLeftTop,
      @NonNull AppCompatImageView ivRightTop, @NonNull AppCompatTextView tvBottomLeft,
      @NonNull AppCompatTextView tvBottomRight, @NonNull View vMask) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivLeftTop = ivLeftTop;
    this.ivRightTop = ivRightTop;
    this.tvBottomLeft = tvBottomLeft;
    this.tvBottomRight = tvBottomRight;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public FastRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpisodeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpisodeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. If attachToParent is true, the root is added
    // with addView below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_episode_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEpisodeImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every failed lookup, with id naming the culprit.
    missingId: {
      // Order of checks: ivImage, ivLeftTop, ivRightTop, tvBottomLeft, tvBottomRight, vMask. If
      // ivRightTop and vMask are both missing, the block exits at ivRightTop and only that id
      // appears in the message.
      id = R.id.ivImage;
      ListGifImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivLeftTop;
      AppCompatImageView ivLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTop == null) {
        break missingId;
      }

      id = R.id.ivRightTop;
      AppCompatImageView ivRightTop = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTop == null) {
        break missingId;
      }

      id = R.id.tvBottomLeft;
      AppCompatTextView tvBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLeft == null) {
        break missingId;
      }

      id = R.id.tvBottomRight;
      AppCompatTextView tvBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomRight == null) {
        break missingId;
      }

      id = R.id.vMask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // Reached only with all six views found; a root that is not a FastRatioFrameLayout makes
      // this cast throw ClassCastException.
      return new LayoutEpisodeImageBinding((FastRatioFrameLayout) rootView, ivImage, ivLeftTop,
          ivRightTop, tvBottomLeft, tvBottomRight, vMask);
    }
    // Looks up the readable resource name of the id left in id, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
