/*
 * Binds the item_recommend_default layout, exposing only its root LinearLayout. bind searches for
 * no children. It only checks the root for null and casts it, and both inflate overloads end in
 * that call.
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

public final class ItemRecommendDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemRecommendDefaultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. addView attaches the root when requested
    // and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_recommend_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendDefaultBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only thing that can reject the input before the
    // cast. It reports a null root under the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ItemRecommendDefaultBinding((LinearLayout) rootView);
  }
}
