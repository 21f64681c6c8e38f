/*
 * Binds the live login tips layout: a FrameLayout root holding a close image, a login button text,
 * a tips text and an inner FrameLayout found by R.id.llViewRoot. inflate creates the root and,
 * when asked, adds it to a parent before bind resolves the four required children by id.
 * LayoutMultiBitrateLiveOptionViewBinding takes its llViewRoot from the root itself, but here
 * llViewRoot is found among the children, so it is a different view from getRoot().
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

public final class LayoutMultiBitrateLiveLoginTipsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final FrameLayout llViewRoot;

  @NonNull
  public final TextView textBitrateLoginBtn;

  @NonNull
  public final TextView textLiveTipsInfo;

  private LayoutMultiBitrateLiveLoginTipsViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgClose, @NonNull FrameLayout llViewRoot,
      @NonNull TextView textBitrateLoginBtn, @NonNull TextView textLiveTipsInfo) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llViewRoot = llViewRoot;
    this.textBitrateLoginBtn = textBitrateLoginBtn;
    this.textLiveTipsInfo = textLiveTipsInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiBitrateLiveLoginTipsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiBitrateLiveLoginTipsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the new root, so bind gets it
    // even when parent is non-null. attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_multi_bitrate_live_login_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiBitrateLiveLoginTipsViewBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order and the first absent id throws. A layout lacking both img_close
    // and llViewRoot reports only img_close.
    ImageView imgClose = ViewBindings.findChildViewById(rootView, R.id.img_close);
    if (imgClose == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.img_close)
          )
      );
    }

    // findChildViewById searches rootView's descendants and never rootView itself, so this must be
    // a FrameLayout nested inside the root.
    FrameLayout llViewRoot = ViewBindings.findChildViewById(rootView, R.id.llViewRoot);
    if (llViewRoot == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.llViewRoot)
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

    // The root is cast only after all four lookups succeed. A non-FrameLayout root throws
    // ClassCastException rather than the missing-view message.
    return new LayoutMultiBitrateLiveLoginTipsViewBinding((FrameLayout) rootView, imgClose, llViewRoot,
        textBitrateLoginBtn, textLiveTipsInfo);
  }
}
