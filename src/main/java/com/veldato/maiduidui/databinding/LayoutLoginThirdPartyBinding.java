/*
 * Wraps the layout_login_third_party layout, a LinearLayout root with three FrameLayout containers
 * and three ImageViews, and exposes each as a final field. inflate creates the tree and delegates
 * to bind, which finds all six children by id and either returns the binding or throws naming the
 * first id it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutLoginThirdPartyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ImageView fields share the suffixes dy, qq and wx with the FrameLayout fields below;
   * each field reads the id with the matching snake_case name.
   */
  @NonNull
  public final ImageView ivLoginThirdPartyDy;

  @NonNull
  public final ImageView ivLoginThirdPartyQq;

  @NonNull
  public final ImageView ivLoginThirdPartyWx;

  @NonNull
  public final FrameLayout llLoginThirdPartyDy;

  @NonNull
  public final FrameLayout llLoginThirdPartyQq;

  @NonNull
  public final FrameLayout llLoginThirdPartyWx;

  /**
   * Private; bind is the only caller and passes it views it has already checked for null.
   */
  private LayoutLoginThirdPartyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoginThirdPartyDy, @NonNull ImageView ivLoginThirdPartyQq,
      @NonNull ImageView ivLoginThirdPartyWx, @NonNull FrameLayout llLoginThirdPartyDy,
      @NonNull FrameLayout llLoginThirdPartyQq, @NonNull FrameLayout llLoginThirdPartyWx) {
    this.rootView = rootView;
    this.ivLoginThirdPartyDy = ivLoginThirdPartyDy;
    this.ivLoginThirdPartyQq = ivLoginThirdPartyQq;
    this.ivLoginThirdPartyWx = ivLoginThirdPartyWx;
    this.llLoginThirdPartyDy = llLoginThirdPartyDy;
    this.llLoginThirdPartyQq = llLoginThirdPartyQq;
    this.llLoginThirdPartyWx = llLoginThirdPartyWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginThirdPartyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container, so its layout attributes
    // from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginThirdPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is always the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.layout_login_third_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginThirdPartyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ImageViews are looked up before the FrameLayouts. If both iv_login_third_party_dy and
      // ll_login_third_party_qq were absent, only iv_login_third_party_dy would appear in the
      // message, because the first miss ends the block.
      id = R.id.iv_login_third_party_dy;
      ImageView ivLoginThirdPartyDy = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginThirdPartyDy == null) {
        break missingId;
      }

      id = R.id.iv_login_third_party_qq;
      ImageView ivLoginThirdPartyQq = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginThirdPartyQq == null) {
        break missingId;
      }

      id = R.id.iv_login_third_party_wx;
      ImageView ivLoginThirdPartyWx = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginThirdPartyWx == null) {
        break missingId;
      }

      id = R.id.ll_login_third_party_dy;
      FrameLayout llLoginThirdPartyDy = ViewBindings.findChildViewById(rootView, id);
      if (llLoginThirdPartyDy == null) {
        break missingId;
      }

      id = R.id.ll_login_third_party_qq;
      FrameLayout llLoginThirdPartyQq = ViewBindings.findChildViewById(rootView, id);
      if (llLoginThirdPartyQq == null) {
        break missingId;
      }

      id = R.id.ll_login_third_party_wx;
      FrameLayout llLoginThirdPartyWx = ViewBindings.findChildViewById(rootView, id);
      if (llLoginThirdPartyWx == null) {
        break missingId;
      }

      // Reached only with all six views non-null; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LayoutLoginThirdPartyBinding((LinearLayout) rootView, ivLoginThirdPartyDy,
          ivLoginThirdPartyQq, ivLoginThirdPartyWx, llLoginThirdPartyDy, llLoginThirdPartyQq,
          llLoginThirdPartyWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
