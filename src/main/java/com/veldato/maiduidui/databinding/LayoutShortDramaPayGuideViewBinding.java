/*
 * Binds a layout made of a single ShortDramaPayGuideView, returning that view both as the root and
 * as the shortDramaPayGuideView field; no children are looked up, so bind fails only on a null or
 * wrongly typed root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.shortDrama.ShortDramaPayGuideView;

public final class LayoutShortDramaPayGuideViewBinding implements ViewBinding {
  @NonNull
  private final ShortDramaPayGuideView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ShortDramaPayGuideView shortDramaPayGuideView;

  private LayoutShortDramaPayGuideViewBinding(@NonNull ShortDramaPayGuideView rootView,
      @NonNull ShortDramaPayGuideView shortDramaPayGuideView) {
    this.rootView = rootView;
    this.shortDramaPayGuideView = shortDramaPayGuideView;
  }

  @Override
  @NonNull
  public ShortDramaPayGuideView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortDramaPayGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortDramaPayGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView when requested and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_short_drama_pay_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortDramaPayGuideViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps a binding with null views from being
    // created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the inflated root is not a ShortDramaPayGuideView.
    ShortDramaPayGuideView shortDramaPayGuideView = (ShortDramaPayGuideView) rootView;

    return new LayoutShortDramaPayGuideViewBinding((ShortDramaPayGuideView) rootView,
        shortDramaPayGuideView);
  }
}
