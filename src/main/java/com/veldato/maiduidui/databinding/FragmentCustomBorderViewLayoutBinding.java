/*
 * Wraps the fragment_custom_border_view_layout layout, whose binding exposes only its LinearLayout
 * root. bind looks up no children, so it checks for null and casts.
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

public final class FragmentCustomBorderViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentCustomBorderViewLayoutBinding(@NonNull LinearLayout rootView) {
    // Root is the only state, returned as-is by getRoot.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomBorderViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomBorderViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies the root's layout params; attaching happens below when asked for.
    View root = inflater.inflate(R.layout.fragment_custom_border_view_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomBorderViewLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this check stops a null root here
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new FragmentCustomBorderViewLayoutBinding((LinearLayout) rootView);
  }
}
