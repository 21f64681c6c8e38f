/*
 * Wraps the item_new_recommend_topic_photo_more layout, whose root is a LogFrameLayout. No child
 * views are bound. inflate builds the layout, and bind only checks the root for null and casts it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LogFrameLayout;

public final class ItemNewRecommendTopicPhotoMoreBinding implements ViewBinding {
  @NonNull
  private final LogFrameLayout rootView;

  private ItemNewRecommendTopicPhotoMoreBinding(@NonNull LogFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LogFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewRecommendTopicPhotoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewRecommendTopicPhotoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_recommend_topic_photo_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewRecommendTopicPhotoMoreBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and be stored, since casting null
    // does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LogFrameLayout, or this cast throws ClassCastException.
    return new ItemNewRecommendTopicPhotoMoreBinding((LogFrameLayout) rootView);
  }
}
