/*
 * Binds view_vod_pause_third_ad_item, whose only bound view is the root itself, so
 * layoutParentThirdAd and rootView hold the same FastRatioFrameLayout. No child lookup happens,
 * which means bind cannot fail on a missing id, only on a null root or one of another type.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;

public final class ViewVodPauseThirdAdItemBinding implements ViewBinding {
  @NonNull
  private final FastRatioFrameLayout rootView;

  @NonNull
  public final FastRatioFrameLayout layoutParentThirdAd;

  private ViewVodPauseThirdAdItemBinding(@NonNull FastRatioFrameLayout rootView,
      @NonNull FastRatioFrameLayout layoutParentThirdAd) {
    this.rootView = rootView;
    this.layoutParentThirdAd = layoutParentThirdAd;
  }

  @Override
  @NonNull
  public FastRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVodPauseThirdAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVodPauseThirdAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vod_pause_third_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVodPauseThirdAdItemBinding bind(@NonNull View rootView) {
    // No lookup follows that would fail on null, so the check is explicit; the message is just the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; the cast throws ClassCastException if the root is not a
    // FastRatioFrameLayout.
    FastRatioFrameLayout layoutParentThirdAd = (FastRatioFrameLayout) rootView;

    return new ViewVodPauseThirdAdItemBinding((FastRatioFrameLayout) rootView, layoutParentThirdAd);
  }
}
