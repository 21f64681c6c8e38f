/*
 * Binds the view tree inflated from view_vip_pay_pad, whose root is a LinearLayout, to four typed
 * child references. inflate builds the tree and hands the root to bind. bind looks up img_pay_bg,
 * layout_main, scroll_main and vip_pay_action_view in that order and returns a complete binding,
 * or throws naming the first one missing.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VipPayActionView;

public final class ViewVipPayPadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPayBg;

  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final NestedScrollView scrollMain;

  @NonNull
  public final VipPayActionView vipPayActionView;

  private ViewVipPayPadBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPayBg,
      @NonNull FrameLayout layoutMain, @NonNull NestedScrollView scrollMain,
      @NonNull VipPayActionView vipPayActionView) {
    this.rootView = rootView;
    this.imgPayBg = imgPayBg;
    this.layoutMain = layoutMain;
    this.scrollMain = scrollMain;
    this.vipPayActionView = vipPayActionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipPayPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipPayPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the call returns its root. When
    // attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.view_vip_pay_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipPayPadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result breaks out with id still holding the failed id. For example, if scroll_main is
    // missing, the lookup for vip_pay_action_view never runs and the message names scroll_main.
    missingId: {
      id = R.id.img_pay_bg;
      ImageView imgPayBg = ViewBindings.findChildViewById(rootView, id);
      if (imgPayBg == null) {
        break missingId;
      }

      id = R.id.layout_main;
      FrameLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.scroll_main;
      NestedScrollView scrollMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollMain == null) {
        break missingId;
      }

      id = R.id.vip_pay_action_view;
      VipPayActionView vipPayActionView = ViewBindings.findChildViewById(rootView, id);
      if (vipPayActionView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ViewVipPayPadBinding((LinearLayout) rootView, imgPayBg, layoutMain, scrollMain,
          vipPayActionView);
    }
    // getResourceName turns the numeric id into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
