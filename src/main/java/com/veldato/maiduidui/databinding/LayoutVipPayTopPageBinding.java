/*
 * Gives typed field access to the views of the layout_vip_pay_top_page layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and pass the root to bind. bind
 * looks up twenty-four required children in a fixed order and passes them, with the root, to the
 * private constructor. The first child not found stops bind with a NullPointerException naming its
 * id, so a caller gets either a binding with every field set or no binding. The root also fills
 * layoutVipPayShow, so that field and getRoot return the same view.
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
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.SimpleVipPayActionView;
import com.veldato.maiduidui.view.VipTabUserStatusFlipper;

public final class LayoutVipPayTopPageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object as layoutVipPayShow.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPageUserExperienceVip;

  @NonNull
  public final CircleImageView imgPageUserLogo;

  @NonNull
  public final ImageView imgPageUserVip;

  @NonNull
  public final ImageView imgPageUserYearVip;

  @NonNull
  public final ImageView imgPageVipLevelIcon;

  @NonNull
  public final ImageView imgTopBg;

  @NonNull
  public final LinearLayout layoutNoLogin;

  @NonNull
  public final FrameLayout layoutPageTopBg;

  @NonNull
  public final FrameLayout layoutPageUserExperienceVip;

  @NonNull
  public final LinearLayout layoutPageUserInfo;

  @NonNull
  public final FrameLayout layoutPageUserVip;

  @NonNull
  public final FrameLayout layoutPageUserYearVip;

  /**
   * Unlike the other twenty-four public fields, bind doesn't find this one by id: it assigns the
   * root here, so the field's type has to match the root's ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutVipPayShow;

  @NonNull
  public final ConstraintLayout layoutVipTop;

  @NonNull
  public final TextView textExperienceVipOutTime;

  @NonNull
  public final TextView textPageUserName;

  @NonNull
  public final TextView textPageUserPhone;

  @NonNull
  public final TextView textToLogin;

  @NonNull
  public final TextView textVipOutTime;

  @NonNull
  public final TextView textYearVipOutTime;

  @NonNull
  public final LinearLayout toVipSubButton;

  @NonNull
  public final TextView tvPayDevicesTips;

  @NonNull
  public final TextView tvPayDevicesTitle;

  @NonNull
  public final SimpleVipPayActionView vPayAction;

  @NonNull
  public final VipTabUserStatusFlipper viewVipUserStatusFlipper;

  /**
   * All parameters are positional and many share a type, eleven of them TextView. Swapping two of
   * them in the single call from bind would still compile but bind the wrong views, so change the
   * field list, this signature and that call together.
   */
  private LayoutVipPayTopPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPageUserExperienceVip, @NonNull CircleImageView imgPageUserLogo,
      @NonNull ImageView imgPageUserVip, @NonNull ImageView imgPageUserYearVip,
      @NonNull ImageView imgPageVipLevelIcon, @NonNull ImageView imgTopBg,
      @NonNull LinearLayout layoutNoLogin, @NonNull FrameLayout layoutPageTopBg,
      @NonNull FrameLayout layoutPageUserExperienceVip, @NonNull LinearLayout layoutPageUserInfo,
      @NonNull FrameLayout layoutPageUserVip, @NonNull FrameLayout layoutPageUserYearVip,
      @NonNull ConstraintLayout layoutVipPayShow, @NonNull ConstraintLayout layoutVipTop,
      @NonNull TextView textExperienceVipOutTime, @NonNull TextView textPageUserName,
      @NonNull TextView textPageUserPhone, @NonNull TextView textToLogin,
      @NonNull TextView textVipOutTime, @NonNull TextView textYearVipOutTime,
      @NonNull LinearLayout toVipSubButton, @NonNull TextView tvPayDevicesTips,
      @NonNull TextView tvPayDevicesTitle, @NonNull SimpleVipPayActionView vPayAction,
      @NonNull VipTabUserStatusFlipper viewVipUserStatusFlipper) {
    this.rootView = rootView;
    this.imgPageUserExperienceVip = imgPageUserExperienceVip;
    this.imgPageUserLogo = imgPageUserLogo;
    this.imgPageUserVip = imgPageUserVip;
    this.imgPageUserYearVip = imgPageUserYearVip;
    this.imgPageVipLevelIcon = imgPageVipLevelIcon;
    this.imgTopBg = imgTopBg;
    this.layoutNoLogin = layoutNoLogin;
    this.layoutPageTopBg = layoutPageTopBg;
    this.layoutPageUserExperienceVip = layoutPageUserExperienceVip;
    this.layoutPageUserInfo = layoutPageUserInfo;
    this.layoutPageUserVip = layoutPageUserVip;
    this.layoutPageUserYearVip = layoutPageUserYearVip;
    this.layoutVipPayShow = layoutVipPayShow;
    this.layoutVipTop = layoutVipTop;
    this.textExperienceVipOutTime = textExperienceVipOutTime;
    this.textPageUserName = textPageUserName;
    this.textPageUserPhone = textPageUserPhone;
    this.textToLogin = textToLogin;
    this.textVipOutTime = textVipOutTime;
    this.textYearVipOutTime = textYearVipOutTime;
    this.toVipSubButton = toVipSubButton;
    this.tvPayDevicesTips = tvPayDevicesTips;
    this.tvPayDevicesTitle = tvPayDevicesTitle;
    this.vPayAction = vPayAction;
    this.viewVipUserStatusFlipper = viewVipUserStatusFlipper;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no layout params are built for the root and nothing is attached.
   */
  @NonNull
  public static LayoutVipPayTopPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayTopPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent create the root's layout
    // params; the add itself happens below, only on request.
    View root = inflater.inflate(R.layout.layout_vip_pay_top_page, parent, false);
    if (attachToParent) {
      // This runs before bind, so a missing child is reported after the root has already been
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayTopPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Each break skips the constructor call and goes to the name lookup below; since id is set
    // just before each search, it always holds the id that failed.
    missingId: {
      id = R.id.img_page_user_experience_vip;
      // findChildViewById searches below the root, and the result is cast at this assignment, so a
      // view of the wrong class under this id throws ClassCastException instead of the
      // missing-view message.
      ImageView imgPageUserExperienceVip = ViewBindings.findChildViewById(rootView, id);
      if (imgPageUserExperienceVip == null) {
        break missingId;
      }

      id = R.id.img_page_user_logo;
      // CircleImageView is the expected class, so an ordinary ImageView under this id fails at
      // this assignment with ClassCastException.
      CircleImageView imgPageUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgPageUserLogo == null) {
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

      id = R.id.img_page_vip_level_icon;
      ImageView imgPageVipLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPageVipLevelIcon == null) {
        break missingId;
      }

      id = R.id.img_top_bg;
      ImageView imgTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTopBg == null) {
        break missingId;
      }

      id = R.id.layout_no_login;
      LinearLayout layoutNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoLogin == null) {
        break missingId;
      }

      id = R.id.layout_page_top_bg;
      FrameLayout layoutPageTopBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutPageTopBg == null) {
        break missingId;
      }

      id = R.id.layout_page_user_experience_vip;
      FrameLayout layoutPageUserExperienceVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutPageUserExperienceVip == null) {
        break missingId;
      }

      id = R.id.layout_page_user_info;
      LinearLayout layoutPageUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPageUserInfo == null) {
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

      // This cast sits between lookups and runs only after the twelve lookups above succeed. If
      // one of those is missing, the NullPointerException comes first. If all twelve are present
      // and the root is not a ConstraintLayout, ClassCastException is thrown here, and the message
      // code below never runs.
      ConstraintLayout layoutVipPayShow = (ConstraintLayout) rootView;

      id = R.id.layout_vip_top;
      ConstraintLayout layoutVipTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipTop == null) {
        break missingId;
      }

      id = R.id.text_experience_vip_out_time;
      TextView textExperienceVipOutTime = ViewBindings.findChildViewById(rootView, id);
      if (textExperienceVipOutTime == null) {
        break missingId;
      }

      id = R.id.text_page_user_name;
      TextView textPageUserName = ViewBindings.findChildViewById(rootView, id);
      if (textPageUserName == null) {
        break missingId;
      }

      id = R.id.text_page_user_phone;
      TextView textPageUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPageUserPhone == null) {
        break missingId;
      }

      id = R.id.text_to_login;
      TextView textToLogin = ViewBindings.findChildViewById(rootView, id);
      if (textToLogin == null) {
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

      // This id and the two tvPayDevices ids also appear in the other pay-top bindings; each bind
      // searches only under its own root, so the shared ids don't clash.
      id = R.id.to_vip_sub_button;
      LinearLayout toVipSubButton = ViewBindings.findChildViewById(rootView, id);
      if (toVipSubButton == null) {
        break missingId;
      }

      id = R.id.tvPayDevicesTips;
      TextView tvPayDevicesTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDevicesTips == null) {
        break missingId;
      }

      id = R.id.tvPayDevicesTitle;
      TextView tvPayDevicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDevicesTitle == null) {
        break missingId;
      }

      id = R.id.v_pay_action;
      SimpleVipPayActionView vPayAction = ViewBindings.findChildViewById(rootView, id);
      if (vPayAction == null) {
        break missingId;
      }

      // Last lookup: once it succeeds, all twenty-four children are present and bind can no longer
      // reach the missing-view exception.
      id = R.id.view_vip_user_status_flipper;
      VipTabUserStatusFlipper viewVipUserStatusFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewVipUserStatusFlipper == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so rootView and layoutVipPayShow receive
      // the same object.
      return new LayoutVipPayTopPageBinding((ConstraintLayout) rootView, imgPageUserExperienceVip,
          imgPageUserLogo, imgPageUserVip, imgPageUserYearVip, imgPageVipLevelIcon, imgTopBg,
          layoutNoLogin, layoutPageTopBg, layoutPageUserExperienceVip, layoutPageUserInfo,
          layoutPageUserVip, layoutPageUserYearVip, layoutVipPayShow, layoutVipTop,
          textExperienceVipOutTime, textPageUserName, textPageUserPhone, textToLogin,
          textVipOutTime, textYearVipOutTime, toVipSubButton, tvPayDevicesTips, tvPayDevicesTitle,
          vPayAction, viewVipUserStatusFlipper);
    }
    // Only the first missing id in lookup order reaches this message. getResourceName returns the
    // "package:id/entry" form, for example "com.veldato.maiduidui:id/v_pay_action".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
