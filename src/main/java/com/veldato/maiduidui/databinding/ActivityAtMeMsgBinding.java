/*
 * Holds the root of the activity_at_me_msg layout and nothing else. bind accepts any non-null
 * LinearLayout without searching for children, and the inflate overloads feed it the inflated
 * root.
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

public final class ActivityAtMeMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityAtMeMsgBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAtMeMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtMeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-made LayoutParams while keeping it
    // the value handed to bind.
    View root = inflater.inflate(R.layout.activity_at_me_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAtMeMsgBinding bind(@NonNull View rootView) {
    // Guards the cast below, which would otherwise let null through as the stored root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than LinearLayout throws ClassCastException.
    return new ActivityAtMeMsgBinding((LinearLayout) rootView);
  }
}
