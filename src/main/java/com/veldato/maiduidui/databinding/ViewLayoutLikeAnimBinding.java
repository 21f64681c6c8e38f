/*
 * Binds the view_layout_like_anim layout, a FrameLayout root holding one AppCompatImageView, to a
 * typed field. Inflation goes through bind, which finds the image by ID or throws, naming the
 * missing resource.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewLayoutLikeAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child bind looks up; it is set once and is never null after construction.
   */
  @NonNull
  public final AppCompatImageView likeImg;

  private ViewLayoutLikeAnimBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView likeImg) {
    this.rootView = rootView;
    this.likeImg = likeImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayoutLikeAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayoutLikeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.view_layout_like_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutLikeAnimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.like_img;
      AppCompatImageView likeImg = ViewBindings.findChildViewById(rootView, id);
      if (likeImg == null) {
        break missingId;
      }

      return new ViewLayoutLikeAnimBinding((FrameLayout) rootView, likeImg);
    }
    // Reached only when like_img was not found; the resource name replaces the bare integer ID in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
