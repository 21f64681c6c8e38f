/*
 * Wraps only the root of the activity_kotlin_lab layout. The binding exposes no child views, so
 * bind performs no ID lookups: it checks for null and casts the root to LinearLayout.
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

public final class ActivityKotlinLabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityKotlinLabBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKotlinLabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKotlinLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout root itself is returned. Attaching happens
    // below when requested.
    View root = inflater.inflate(R.layout.activity_kotlin_lab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKotlinLabBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is what rejects a null root. Without it,
    // the cast below would let null through and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityKotlinLabBinding((LinearLayout) rootView);
  }
}
