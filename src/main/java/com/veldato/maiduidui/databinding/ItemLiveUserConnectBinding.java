/*
 * Binds the user connect list item, a LinearLayout with twelve named children: nested layouts,
 * images, text views and a circular avatar. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each child by id in declaration order and stops at the first one
 * that is missing. On success it passes every view and the cast root to the private constructor.
 * On failure it throws a NullPointerException carrying the missing view's resource name, so no
 * binding with unset fields can exist.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class ItemLiveUserConnectBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, which gives callers the whole item for adding to a
   * parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout avatorLayout;

  @NonNull
  public final RelativeLayout fansMedalLayout;

  @NonNull
  public final ImageView imgCrown;

  @NonNull
  public final ImageView imgUserVip;

  @NonNull
  public final ImageView ivFansMedal;

  @NonNull
  public final ImageView ivManagerCategory;

  @NonNull
  public final LinearLayout starLayout;

  @NonNull
  public final TextView tvBtnRight;

  @NonNull
  public final TextView tvFansMedalLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStarValue;

  @NonNull
  public final CircleImageView vipUserLogo;

  /**
   * Private, so a binding exists only after bind has confirmed all twelve children are non-null.
   */
  private ItemLiveUserConnectBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout avatorLayout, @NonNull RelativeLayout fansMedalLayout,
      @NonNull ImageView imgCrown, @NonNull ImageView imgUserVip, @NonNull ImageView ivFansMedal,
      @NonNull ImageView ivManagerCategory, @NonNull LinearLayout starLayout,
      @NonNull TextView tvBtnRight, @NonNull TextView tvFansMedalLevel, @NonNull TextView tvName,
      @NonNull TextView tvStarValue, @NonNull CircleImageView vipUserLogo) {
    this.rootView = rootView;
    this.avatorLayout = avatorLayout;
    this.fansMedalLayout = fansMedalLayout;
    this.imgCrown = imgCrown;
    this.imgUserVip = imgUserVip;
    this.ivFansMedal = ivFansMedal;
    this.ivManagerCategory = ivManagerCategory;
    this.starLayout = starLayout;
    this.tvBtnRight = tvBtnRight;
    this.tvFansMedalLevel = tvFansMedalLevel;
    this.tvName = tvName;
    this.tvStarValue = tvStarValue;
    this.vipUserLogo = vipUserLogo;
  }

  @NonNull
  public static ItemLiveUserConnectBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup records its id first, so after a break, id identifies the failure. Because ids
    // are checked in this order, a layout missing both img_crown and tv_name reports img_crown.
    // Lookups after the first failure are never run.
    missingId: {
      id = R.id.avator_layout;
      // avator_layout is found by id like any other child, because it is searched for beneath the
      // root and is not the root itself.
      ConstraintLayout avatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatorLayout == null) {
        break missingId;
      }

      id = R.id.fans_medal_layout;
      RelativeLayout fansMedalLayout = ViewBindings.findChildViewById(rootView, id);
      if (fansMedalLayout == null) {
        break missingId;
      }

      id = R.id.img_crown;
      ImageView imgCrown = ViewBindings.findChildViewById(rootView, id);
      if (imgCrown == null) {
        break missingId;
      }

      id = R.id.img_user_vip;
      ImageView imgUserVip = ViewBindings.findChildViewById(rootView, id);
      if (imgUserVip == null) {
        break missingId;
      }

      id = R.id.iv_fans_medal;
      ImageView ivFansMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivFansMedal == null) {
        break missingId;
      }

      id = R.id.iv_manager_category;
      ImageView ivManagerCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivManagerCategory == null) {
        break missingId;
      }

      id = R.id.star_layout;
      // star_layout is itself a LinearLayout found inside the root. It is distinct from the root,
      // which is also a LinearLayout.
      LinearLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.tv_btn_right;
      TextView tvBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRight == null) {
        break missingId;
      }

      id = R.id.tv_fans_medal_level;
      TextView tvFansMedalLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFansMedalLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_star_value;
      TextView tvStarValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStarValue == null) {
        break missingId;
      }

      id = R.id.vip_user_logo;
      CircleImageView vipUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (vipUserLogo == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root must be a LinearLayout or this
      // cast throws a ClassCastException.
      return new ItemLiveUserConnectBinding((LinearLayout) rootView, avatorLayout, fansMedalLayout,
          imgCrown, imgUserVip, ivFansMedal, ivManagerCategory, starLayout, tvBtnRight,
          tvFansMedalLevel, tvName, tvStarValue, vipUserLogo);
    }
    // getResourceName turns the recorded numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemLiveUserConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root keeps no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveUserConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets the item root itself. attachToParent true then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_live_user_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
