/*
 * Wraps the view_video_player_side_bar_ad layout, a ConstraintLayout holding a close image, an ad
 * content container, three text views and a separate close-area view. Both inflate overloads defer
 * to bind. bind looks up the six children in a fixed order and either returns a binding with all
 * of them set or throws, naming the first id not found. No lookup is repeated after construction,
 * so the fields keep pointing at the views found when bind ran.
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
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;

public final class ViewVideoPlayerSideBarAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCloseAd;

  /**
   * Declared as FastRatioFrameLayout2, so the layout must use that class for this id. Otherwise
   * assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final FastRatioFrameLayout2 layoutAdGroupContent;

  @NonNull
  public final TextView textAdDownInfo;

  @NonNull
  public final TextView textAdInfo;

  @NonNull
  public final TextView textAdTitle;

  /**
   * Looked up by R.id.vCloseAdRange, a camel-case id unlike the snake-case ids of the other
   * children, so the layout must use that exact spelling.
   */
  @NonNull
  public final View vCloseAdRange;

  private ViewVideoPlayerSideBarAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCloseAd, @NonNull FastRatioFrameLayout2 layoutAdGroupContent,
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
  public static ViewVideoPlayerSideBarAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoPlayerSideBarAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as this layout's
    // ConstraintLayout root, which is what bind casts. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_video_player_side_bar_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoPlayerSideBarAdBinding bind(@NonNull View rootView) {
    // On a break, id still holds the id just searched. For instance, if text_ad_info is missing,
    // the first three views were found and text_ad_title and vCloseAdRange are never searched.
    int id;
    missingId: {
      id = R.id.img_close_ad;
      ImageView imgCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseAd == null) {
        break missingId;
      }

      id = R.id.layout_ad_group_content;
      FastRatioFrameLayout2 layoutAdGroupContent = ViewBindings.findChildViewById(rootView, id);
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

      return new ViewVideoPlayerSideBarAdBinding((ConstraintLayout) rootView, imgCloseAd,
          layoutAdGroupContent, textAdDownInfo, textAdInfo, textAdTitle, vCloseAdRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
