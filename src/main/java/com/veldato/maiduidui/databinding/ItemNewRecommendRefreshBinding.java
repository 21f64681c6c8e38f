/*
 * Wraps the item_new_recommend_refresh layout, whose LogFrameLayout root has no children bound by
 * id, so the binding carries only the root. Both inflate overloads end in bind, which checks for
 * null and then casts.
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

public final class ItemNewRecommendRefreshBinding implements ViewBinding {
  @NonNull
  private final LogFrameLayout rootView;

  private ItemNewRecommendRefreshBinding(@NonNull LogFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LogFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewRecommendRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewRecommendRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_recommend_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewRecommendRefreshBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave getRoot returning null, so a null rootView is rejected
    // here; with no child lookups, this is the only failure case reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LogFrameLayout.
    return new ItemNewRecommendRefreshBinding((LogFrameLayout) rootView);
  }
}
