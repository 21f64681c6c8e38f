/*
 * Wraps the activity_anchor_pk_history layout in a binding that exposes only its root. bind does a
 * null check and a cast, with no child lookups. inflate uses the same order as the other bindings:
 * parent for LayoutParams, then an optional manual attach.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class ActivityAnchorPkHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityAnchorPkHistoryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorPkHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorPkHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_anchor_pk_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorPkHistoryBinding bind(@NonNull View rootView) {
    // The annotation is not checked at runtime. Without this test, a null would pass the cast and
    // be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any LinearLayout root is accepted; any other view class throws ClassCastException.
    return new ActivityAnchorPkHistoryBinding((LinearLayout) rootView);
  }
}
