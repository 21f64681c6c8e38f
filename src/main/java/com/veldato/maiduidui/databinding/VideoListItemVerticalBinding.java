/*
 * Wraps the video_list_item_vertical layout, whose root is itself a VodItemView. bind performs no
 * child lookup: it checks the root for null and casts it. The same object is stored both as the
 * root and as vodItemView, so the two always refer to one view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VodItemView;

public final class VideoListItemVerticalBinding implements ViewBinding {
  @NonNull
  private final VodItemView rootView;

  @NonNull
  public final VodItemView vodItemView;

  private VideoListItemVerticalBinding(@NonNull VodItemView rootView,
      @NonNull VodItemView vodItemView) {
    this.rootView = rootView;
    this.vodItemView = vodItemView;
  }

  @Override
  @NonNull
  public VodItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListItemVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the VodItemView root rather than the parent.
    View root = inflater.inflate(R.layout.video_list_item_vertical, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListItemVerticalBinding bind(@NonNull View rootView) {
    // Explicit null check, since this method casts the root directly instead of searching it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a VodItemView throws ClassCastException here.
    VodItemView vodItemView = (VodItemView) rootView;

    // Both arguments are the same instance, so getRoot and vodItemView return one object.
    return new VideoListItemVerticalBinding((VodItemView) rootView, vodItemView);
  }
}
