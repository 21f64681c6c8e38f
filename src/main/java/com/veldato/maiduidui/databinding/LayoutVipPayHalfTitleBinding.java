/*
 * Binds fourteen required views of R.layout.layout_vip_pay_half_title to final fields under a
 * LinearLayout root. They include a ConstraintLayout, two FrameLayouts and two custom view types.
 * The inflate overloads create the tree and pass its root to bind, which searches each id below
 * the root in a fixed order. The private constructor is reached only when every search succeeds,
 * so a single missing view makes bind throw rather than return a partial binding. Callers can
 * therefore use every field without null checks.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.view.VipTabUserStatusFlipper;

public final class LayoutVipPayHalfTitleBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot; set once, like every field here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClosePay;

  @NonNull
  public final ImageView imgPageUserVip;

  @NonNull
  public final ImageView imgPageUserYearVip;

  @NonNull
  public final VipCircleImageView imgViewUserLogo;

  @NonNull
  public final FrameLayout layoutPageUserVip;

  @NonNull
  public final FrameLayout layoutPageUserYearVip;

  @NonNull
  public final ConstraintLayout layoutViewNoLogin;

  @NonNull
  public final TextView textNoLogin;

  @NonNull
  public final TextView textNoLoginTip;

  @NonNull
  public final TextView textViewUserName;

  @NonNull
  public final TextView textViewUserPhone;

  @NonNull
  public final TextView textVipOutTime;

  @NonNull
  public final TextView textYearVipOutTime;

  @NonNull
  public final VipTabUserStatusFlipper viewVipUserStatusFlipper;

  private LayoutVipPayHalfTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClosePay, @NonNull ImageView imgPageUserVip,
      @NonNull ImageView imgPageUserYearVip, @NonNull VipCircleImageView imgViewUserLogo,
      @NonNull FrameLayout layoutPageUserVip, @NonNull FrameLayout layoutPageUserYearVip,
      @NonNull ConstraintLayout layoutViewNoLogin, @NonNull TextView textNoLogin,
      @NonNull TextView textNoLoginTip, @NonNull TextView textViewUserName,
      @NonNull TextView textViewUserPhone, @NonNull TextView textVipOutTime,
      @NonNull TextView textYearVipOutTime,
      @NonNull VipTabUserStatusFlipper viewVipUserStatusFlipper) {
    this.rootView = rootView;
    this.imgClosePay = imgClosePay;
    this.imgPageUserVip = imgPageUserVip;
    this.imgPageUserYearVip = imgPageUserYearVip;
    this.imgViewUserLogo = imgViewUserLogo;
    this.layoutPageUserVip = layoutPageUserVip;
    this.layoutPageUserYearVip = layoutPageUserYearVip;
    this.layoutViewNoLogin = layoutViewNoLogin;
    this.textNoLogin = textNoLogin;
    this.textNoLoginTip = textNoLoginTip;
    this.textViewUserName = textViewUserName;
    this.textViewUserPhone = textViewUserPhone;
    this.textVipOutTime = textVipOutTime;
    this.textYearVipOutTime = textYearVipOutTime;
    this.viewVipUserStatusFlipper = viewVipUserStatusFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayHalfTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root comes back detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayHalfTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the returned view is its own root, which bind
    // needs. When attachToParent is true, the root is then added to parent, which must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_vip_pay_half_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayHalfTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so the labeled break leaves id at the lookup
      // that failed. With fourteen checks in this order, a layout missing both text_no_login and
      // text_vip_out_time reports text_no_login.
      id = R.id.img_close_pay;
      ImageView imgClosePay = ViewBindings.findChildViewById(rootView, id);
      if (imgClosePay == null) {
        break missingId;
      }

      id = R.id.img_page_user_vip;
      ImageView imgPageUserVip = ViewBindings.findChildViewById(rootView, id);
      if (imgPageUserVip == null) {
        break missingId;
      }

      id = R.id.img_page_user_year_vip;
      ImageView imgPageUserYearVip = ViewBindings.findChildViewById(rootView, id);
      if (imgPageUserYearVip == null) {
        break missingId;
      }

      id = R.id.img_view_user_logo;
      // findChildViewById casts its result to the declared type without checking. A view with this
      // id that is not a VipCircleImageView therefore throws ClassCastException here instead of
      // yielding null.
      VipCircleImageView imgViewUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgViewUserLogo == null) {
        break missingId;
      }

      id = R.id.layout_page_user_vip;
      FrameLayout layoutPageUserVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutPageUserVip == null) {
        break missingId;
      }

      id = R.id.layout_page_user_year_vip;
      FrameLayout layoutPageUserYearVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutPageUserYearVip == null) {
        break missingId;
      }

      id = R.id.layout_view_no_login;
      // The same type rule applies: the view found under layout_view_no_login must be a
      // ConstraintLayout.
      ConstraintLayout layoutViewNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewNoLogin == null) {
        break missingId;
      }

      id = R.id.text_no_login;
      TextView textNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (textNoLogin == null) {
        break missingId;
      }

      id = R.id.text_no_login_tip;
      TextView textNoLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (textNoLoginTip == null) {
        break missingId;
      }

      id = R.id.text_view_user_name;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      id = R.id.text_view_user_phone;
      TextView textViewUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserPhone == null) {
        break missingId;
      }

      id = R.id.text_vip_out_time;
      TextView textVipOutTime = ViewBindings.findChildViewById(rootView, id);
      if (textVipOutTime == null) {
        break missingId;
      }

      id = R.id.text_year_vip_out_time;
      TextView textYearVipOutTime = ViewBindings.findChildViewById(rootView, id);
      if (textYearVipOutTime == null) {
        break missingId;
      }

      id = R.id.view_vip_user_status_flipper;
      // The view found here must be a VipTabUserStatusFlipper for the same reason.
      VipTabUserStatusFlipper viewVipUserStatusFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewVipUserStatusFlipper == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null. The root itself is cast to
      // LinearLayout and throws ClassCastException if the layout's root is another type.
      return new LayoutVipPayHalfTitleBinding((LinearLayout) rootView, imgClosePay, imgPageUserVip,
          imgPageUserYearVip, imgViewUserLogo, layoutPageUserVip, layoutPageUserYearVip,
          layoutViewNoLogin, textNoLogin, textNoLoginTip, textViewUserName, textViewUserPhone,
          textVipOutTime, textYearVipOutTime, viewVipUserStatusFlipper);
    }
    // getResourceName converts the failed id to a "package:id/name" string, so the message names
    // the entry, such as id/text_view_user_phone, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
