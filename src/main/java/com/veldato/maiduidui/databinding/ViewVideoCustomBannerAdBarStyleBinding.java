/*
 * Inflates or wraps the view_video_custom_banner_ad_bar_style layout and exposes its
 * ConstraintLayout root plus six child views, including a FastRatioFrameLayout. inflate always
 * routes through bind. bind resolves each ID before calling the private constructor and throws a
 * NullPointerException naming the first ID that is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;

public final class ViewVideoCustomBannerAdBarStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCloseAd;

  @NonNull
  public final FastRatioFrameLayout layoutAdGroupContent;

  @NonNull
  public final TextView textAdDownInfo;

  @NonNull
  public final TextView textAdInfo;

  @NonNull
  public final TextView textAdTitle;

  /**
   * Declared as plain View, so any view class carrying the vCloseAdRange ID is accepted.
   */
  @NonNull
  public final View vCloseAdRange;

  /**
   * Only bind calls this, so all six child references are known to be non-null.
   */
  private ViewVideoCustomBannerAdBarStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCloseAd, @NonNull FastRatioFrameLayout layoutAdGroupContent,
      @NonNull TextView textAdDownInfo, @NonNull TextView textAdInfo, @NonNull TextView textAdTitle,
      @NonNull View vCloseAdRange) {
    this.rootView = rootView;
    this.imgCloseAd = imgCloseAd;
    this.layoutAdGroupContent = layoutAdGroupContent;
    this.textAdDownInfo = textAdDownInfo;
    this.textAdInfo = textAdInfo;
    this.textAdTitle = textAdTitle;
    this.vCloseAdRange = vCloseAdRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoCustomBannerAdBarStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoCustomBannerAdBarStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent serves only for LayoutParams. A true attachToParent then
    // adds the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_video_custom_banner_ad_bar_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoCustomBannerAdBarStyleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's ID, skipping
    // the return.
    missingId: {
      id = R.id.img_close_ad;
      ImageView imgCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseAd == null) {
        break missingId;
      }

      id = R.id.layout_ad_group_content;
      // If the view with this ID is not a FastRatioFrameLayout, the inferred cast throws
      // ClassCastException instead of yielding null.
      FastRatioFrameLayout layoutAdGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdGroupContent == null) {
        break missingId;
      }

      id = R.id.text_ad_down_info;
      TextView textAdDownInfo = ViewBindings.findChildViewById(rootView, id);
      if (textAdDownInfo == null) {
        break missingId;
      }

      id = R.id.text_ad_info;
      TextView textAdInfo = ViewBindings.findChildViewById(rootView, id);
      if (textAdInfo == null) {
        break missingId;
      }

      id = R.id.text_ad_title;
      TextView textAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAdTitle == null) {
        break missingId;
      }

      id = R.id.vCloseAdRange;
      View vCloseAdRange = ViewBindings.findChildViewById(rootView, id);
      if (vCloseAdRange == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ViewVideoCustomBannerAdBarStyleBinding((ConstraintLayout) rootView, imgCloseAd,
          layoutAdGroupContent, textAdDownInfo, textAdInfo, textAdTitle, vCloseAdRange);
    }
    // Only the first missing view is named; later IDs are never checked once a lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
