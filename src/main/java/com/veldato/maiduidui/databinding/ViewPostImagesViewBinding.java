/*
 * Binds the view_post_images_view layout, whose root is itself a PostImagesView, so bind does no
 * child lookups: it only checks the root for null and casts it. Both inflate overloads end in
 * bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.PostImagesView;

public final class ViewPostImagesViewBinding implements ViewBinding {
  @NonNull
  private final PostImagesView rootView;

  /**
   * Same object as rootView, because the layout has no separate child for it.
   */
  @NonNull
  public final PostImagesView postImagesView;

  private ViewPostImagesViewBinding(@NonNull PostImagesView rootView,
      @NonNull PostImagesView postImagesView) {
    this.rootView = rootView;
    this.postImagesView = postImagesView;
  }

  @Override
  @NonNull
  public PostImagesView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostImagesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostImagesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_post_images_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostImagesViewBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast to null and yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a PostImagesView.
    PostImagesView postImagesView = (PostImagesView) rootView;

    return new ViewPostImagesViewBinding((PostImagesView) rootView, postImagesView);
  }
}
