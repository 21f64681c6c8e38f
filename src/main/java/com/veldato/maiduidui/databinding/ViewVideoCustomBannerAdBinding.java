/*
 * Binds the view_video_custom_banner_ad layout, with a ConstraintLayout root and five child views.
 * It makes the same lookups in the same order as ViewVideoCustomBannerAdBarStyleBinding, less
 * text_ad_down_info. Control flows from inflate to bind to the private constructor. A missing ID
 * ends bind with a NullPointerException carrying that ID's resource name.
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

public final class ViewVideoCustomBannerAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCloseAd;

  @NonNull
  public final FastRatioFrameLayout layoutAdGroupContent;

  @NonNull
  public final TextView textAdInfo;

  @NonNull
  public final TextView textAdTitle;

  @NonNull
  public final View vCloseAdRange;

  /**
   * Private, so every instance passes bind's null checks first.
   */
  private ViewVideoCustomBannerAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCloseAd, @NonNull FastRatioFrameLayout layoutAdGroupContent,
      @NonNull TextView textAdInfo, @NonNull TextView textAdTitle, @NonNull View vCloseAdRange) {
    this.rootView = rootView;
    this.imgCloseAd = imgCloseAd;
    this.layoutAdGroupContent = layoutAdGroupContent;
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
  public static ViewVideoCustomBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoCustomBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_video_custom_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoCustomBannerAdBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means a lookup failed. The later fallthrough relies on id having
    // been set just before that lookup.
    missingId: {
      id = R.id.img_close_ad;
      ImageView imgCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseAd == null) {
        break missingId;
      }

      id = R.id.layout_ad_group_content;
      // The assignment casts to FastRatioFrameLayout, so a view of another class with this ID
      // throws ClassCastException.
      FastRatioFrameLayout layoutAdGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdGroupContent == null) {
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

      // Casting rootView requires the layout's outermost view to be a ConstraintLayout.
      return new ViewVideoCustomBannerAdBinding((ConstraintLayout) rootView, imgCloseAd,
          layoutAdGroupContent, textAdInfo, textAdTitle, vCloseAdRange);
    }
    // The message shows the resource name rather than the raw integer, and covers only the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
