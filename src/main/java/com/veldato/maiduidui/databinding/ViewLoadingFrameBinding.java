/*
 * Exposes the SVGA animation view and the tips text of a LinearLayout-rooted layout. Inflation
 * reads R.layout.view_loading_frame, attaching optionally adds the root to the given parent, and
 * bind then resolves both children or throws naming the absent one.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class ViewLoadingFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SVGAImageView ivImage;

  @NonNull
  public final TextView tvTips;

  private ViewLoadingFrameBinding(@NonNull LinearLayout rootView, @NonNull SVGAImageView ivImage,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added to it by addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_loading_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingFrameBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked iv_image first, then tv_tips, so if both are absent the exception
    // reports iv_image.
    missingId: {
      id = R.id.iv_image;
      SVGAImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Any other root type fails with ClassCastException
      // here rather than with the missing-view exception.
      return new ViewLoadingFrameBinding((LinearLayout) rootView, ivImage, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
