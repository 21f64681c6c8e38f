/*
 * Binds the activity_clipicture layout, whose root is itself a ClipImageLayout. bind makes no id
 * lookups and stores that one view in two fields.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.photopick.widget.clipimage.ClipImageLayout;

public final class ActivityClipictureBinding implements ViewBinding {
  @NonNull
  private final ClipImageLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and idClipImageLayout are interchangeable.
   */
  @NonNull
  public final ClipImageLayout idClipImageLayout;

  private ActivityClipictureBinding(@NonNull ClipImageLayout rootView,
      @NonNull ClipImageLayout idClipImageLayout) {
    this.rootView = rootView;
    this.idClipImageLayout = idClipImageLayout;
  }

  @Override
  @NonNull
  public ClipImageLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clipicture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipictureBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since @NonNull is only an annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException before construction if the inflated root is not a
    // ClipImageLayout, so the second cast below cannot fail.
    ClipImageLayout idClipImageLayout = (ClipImageLayout) rootView;

    return new ActivityClipictureBinding((ClipImageLayout) rootView, idClipImageLayout);
  }
}
