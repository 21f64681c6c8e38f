/*
 * Binds the same close, login button and tips ids as LayoutMultiBitrateLiveLoginTipsViewBinding,
 * but from its own layout resource and without an llViewRoot field. Code that handles both
 * bindings can share the three common fields but cannot reach an llViewRoot here. inflate creates
 * the FrameLayout root, optionally adds it to a parent, and bind resolves the three children in
 * order.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutMultiBitrateLiveLoginTipsViewLandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView textBitrateLoginBtn;

  @NonNull
  public final TextView textLiveTipsInfo;

  private LayoutMultiBitrateLiveLoginTipsViewLandBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgClose, @NonNull TextView textBitrateLoginBtn,
      @NonNull TextView textLiveTipsInfo) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.textBitrateLoginBtn = textBitrateLoginBtn;
    this.textLiveTipsInfo = textLiveTipsInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiBitrateLiveLoginTipsViewLandBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiBitrateLiveLoginTipsViewLandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is kept as the returned view because attachToParent is passed as false. Adding it
    // to parent is left to the check below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_multi_bitrate_live_login_tips_view_land, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiBitrateLiveLoginTipsViewLandBinding bind(@NonNull View rootView) {
    // The first of the three lookups to fail throws. For example, a layout lacking img_close and
    // text_live_tips_info reports only img_close.
    ImageView imgClose = ViewBindings.findChildViewById(rootView, R.id.img_close);
    if (imgClose == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.img_close)
          )
      );
    }

    TextView textBitrateLoginBtn = ViewBindings.findChildViewById(rootView, R.id.text_bitrate_login_btn);
    if (textBitrateLoginBtn == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.text_bitrate_login_btn)
          )
      );
    }

    TextView textLiveTipsInfo = ViewBindings.findChildViewById(rootView, R.id.text_live_tips_info);
    if (textLiveTipsInfo == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.text_live_tips_info)
          )
      );
    }

    // The FrameLayout cast runs last, so a root of another type throws ClassCastException only
    // after every child id was found.
    return new LayoutMultiBitrateLiveLoginTipsViewLandBinding((FrameLayout) rootView, imgClose,
        textBitrateLoginBtn, textLiveTipsInfo);
  }
}
