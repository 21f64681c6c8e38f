/*
 * Binds a layout whose top view is a ShortDramaPayView, so no child lookups happen and the root
 * itself is the one view exposed.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.shortDrama.ShortDramaPayView;

public final class LayoutShortDramaPayViewBinding implements ViewBinding {
  @NonNull
  private final ShortDramaPayView rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ShortDramaPayView shortDramaPayView;

  private LayoutShortDramaPayViewBinding(@NonNull ShortDramaPayView rootView,
      @NonNull ShortDramaPayView shortDramaPayView) {
    this.rootView = rootView;
    this.shortDramaPayView = shortDramaPayView;
  }

  @Override
  @NonNull
  public ShortDramaPayView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortDramaPayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortDramaPayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, while parent still supplies
    // layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_short_drama_pay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortDramaPayViewBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null succeeds and would build a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShortDramaPayView throws ClassCastException here.
    ShortDramaPayView shortDramaPayView = (ShortDramaPayView) rootView;

    return new LayoutShortDramaPayViewBinding((ShortDramaPayView) rootView, shortDramaPayView);
  }
}
