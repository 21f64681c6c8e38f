/*
 * Wraps just the root of the activity_like_msg layout. No child views are exposed, so bind only
 * guards against a null root and casts it to LinearLayout.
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

public final class ActivityLikeMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityLikeMsgBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikeMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root. Adding to parent happens only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_like_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikeMsgBinding bind(@NonNull View rootView) {
    // The only check bind makes here. A null root is rejected explicitly because casting null
    // would succeed silently and yield a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityLikeMsgBinding((LinearLayout) rootView);
  }
}
