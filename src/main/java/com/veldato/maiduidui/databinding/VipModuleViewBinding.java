/*
 * Wraps a view tree from the vip_module_view layout, or one the caller supplies, and exposes
 * eleven of its children as typed final fields beside the root RelativeLayout. Both inflate
 * overloads end in bind. bind finds each child by id, fails on the first absent one and only then
 * calls the private constructor, so no binding exists with a child left unset. The object holds
 * references and no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class VipModuleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomArrowButton;

  @NonNull
  public final RelativeLayout bottomBarLayout;

  @NonNull
  public final View clickableArrowView;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final RatioImageView imgVipHeadBg;

  @NonNull
  public final VipCircleImageView ivAvator;

  @NonNull
  public final RatioImageView moduleVipBottomBarView;

  @NonNull
  public final RelativeLayout topBarLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpenVip;

  /**
   * Private, so bind is the only way to build one; the arguments arrive already checked non-null.
   */
  private VipModuleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomArrowButton, @NonNull RelativeLayout bottomBarLayout,
      @NonNull View clickableArrowView, @NonNull LinearLayout descLayout,
      @NonNull RatioImageView imgVipHeadBg, @NonNull VipCircleImageView ivAvator,
      @NonNull RatioImageView moduleVipBottomBarView, @NonNull RelativeLayout topBarLayout,
      @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull TextView tvOpenVip) {
    this.rootView = rootView;
    this.bottomArrowButton = bottomArrowButton;
    this.bottomBarLayout = bottomBarLayout;
    this.clickableArrowView = clickableArrowView;
    this.descLayout = descLayout;
    this.imgVipHeadBg = imgVipHeadBg;
    this.ivAvator = ivAvator;
    this.moduleVipBottomBarView = moduleVipBottomBarView;
    this.topBarLayout = topBarLayout;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvOpenVip = tvOpenVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipModuleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached and gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipModuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies LayoutParams for the root,
    // and attaching happens below by hand.
    View root = inflater.inflate(R.layout.vip_module_view, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    // Runs after the optional addView, so the fields point into the tree that now sits inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static VipModuleViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id at the value that
    // failed.
    missingId: {
      // Ids are checked in alphabetical order, so if tv_date and tv_name are both missing the
      // block stops at tv_date and only that one is reported.
      id = R.id.bottom_arrow_button;
      ImageView bottomArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomArrowButton == null) {
        break missingId;
      }

      id = R.id.bottom_bar_layout;
      RelativeLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.clickable_arrow_view;
      View clickableArrowView = ViewBindings.findChildViewById(rootView, id);
      if (clickableArrowView == null) {
        break missingId;
      }

      id = R.id.desc_layout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.img_vip_head_bg;
      RatioImageView imgVipHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (imgVipHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_avator;
      VipCircleImageView ivAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivAvator == null) {
        break missingId;
      }

      id = R.id.module_vip_bottom_bar_view;
      RatioImageView moduleVipBottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (moduleVipBottomBarView == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      RelativeLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after every lookup has
      // passed.
      return new VipModuleViewBinding((RelativeLayout) rootView, bottomArrowButton, bottomBarLayout,
          clickableArrowView, descLayout, imgVipHeadBg, ivAvator, moduleVipBottomBarView,
          topBarLayout, tvDate, tvName, tvOpenVip);
    }
    // Reached only through a break; getResourceName returns the package:type/entry form, so a
    // missing tv_date gives a message ending in id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore get either a complete binding or this exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
