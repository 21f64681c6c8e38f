/*
 * Wraps the root of the item_new_recommend_topic_text layout as a typed LogFrameLayout. Both
 * inflate overloads end in bind, which checks only the root and reads no child ids.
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

public final class ItemNewRecommendTopicTextBinding implements ViewBinding {
  @NonNull
  private final LogFrameLayout rootView;

  private ItemNewRecommendTopicTextBinding(@NonNull LogFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LogFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewRecommendTopicTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewRecommendTopicTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call below, not by the inflater. With a null
    // parent, a true flag fails with NullPointerException.
    View root = inflater.inflate(R.layout.item_new_recommend_topic_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewRecommendTopicTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting is the only type check, so a non-LogFrameLayout root throws ClassCastException.
    return new ItemNewRecommendTopicTextBinding((LogFrameLayout) rootView);
  }
}
