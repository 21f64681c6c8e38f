/*
 * Connects the landscape pre-live layout to typed view references. Either inflate overload builds
 * the layout_pre_live_fragment_land tree and hands its root to bind. bind looks up each required
 * child by id in a fixed order and passes them all to the private constructor, so callers reach
 * views through the public final fields and the container through getRoot. The order of lookups
 * matters only for error reporting: bind stops at the first id it cannot find and throws a
 * NullPointerException naming that resource. llRoot is the one field not looked up; it is the root
 * itself.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * Every field is set once by the constructor and none is null, because bind refuses to build an
 * instance while any lookup has failed.
 */
public final class LayoutPreLiveFragmentLandBinding implements ViewBinding {
  /**
   * Holds the same object as llRoot; getRoot returns this reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLiveTeach;

  @NonNull
  public final Button btnStartLive;

  @NonNull
  public final EditText etLiveTitle;

  @NonNull
  public final QMUIFrameLayout flSelectImage;

  @NonNull
  public final ImageView imgOpenMirrorTips;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelectImage;

  @NonNull
  public final ImageView ivShareMdd;

  @NonNull
  public final ImageView ivShareWechat;

  @NonNull
  public final ImageView ivShareWechatFriend;

  @NonNull
  public final ImageView ivShareWeibo;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final ImageView ivSwitchLandscape;

  @NonNull
  public final ImageView ivSwitchMirror;

  @NonNull
  public final LinearLayout llBeauty;

  @NonNull
  public final QMUILinearLayout llInfo;

  /**
   * Points at the root view rather than a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAddCover;

  @NonNull
  public final TextView tvLiveKeepRule;

  @NonNull
  public final LinearLayout tvLiveKeepRuleTip;

  @NonNull
  public final View viewBgCover;

  /**
   * Private so that instances come only from bind, which has already checked each child argument
   * for null.
   */
  private LayoutPreLiveFragmentLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLiveTeach, @NonNull Button btnStartLive, @NonNull EditText etLiveTitle,
      @NonNull QMUIFrameLayout flSelectImage, @NonNull ImageView imgOpenMirrorTips,
      @NonNull ImageView ivClose, @NonNull ImageView ivSelectImage, @NonNull ImageView ivShareMdd,
      @NonNull ImageView ivShareWechat, @NonNull ImageView ivShareWechatFriend,
      @NonNull ImageView ivShareWeibo, @NonNull ImageView ivSwitchCamera,
      @NonNull ImageView ivSwitchLandscape, @NonNull ImageView ivSwitchMirror,
      @NonNull LinearLayout llBeauty, @NonNull QMUILinearLayout llInfo,
      @NonNull ConstraintLayout llRoot, @NonNull View statusBar, @NonNull TextView tvAddCover,
      @NonNull TextView tvLiveKeepRule, @NonNull LinearLayout tvLiveKeepRuleTip,
      @NonNull View viewBgCover) {
    this.rootView = rootView;
    this.btnLiveTeach = btnLiveTeach;
    this.btnStartLive = btnStartLive;
    this.etLiveTitle = etLiveTitle;
    this.flSelectImage = flSelectImage;
    this.imgOpenMirrorTips = imgOpenMirrorTips;
    this.ivClose = ivClose;
    this.ivSelectImage = ivSelectImage;
    this.ivShareMdd = ivShareMdd;
    this.ivShareWechat = ivShareWechat;
    this.ivShareWechatFriend = ivShareWechatFriend;
    this.ivShareWeibo = ivShareWeibo;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivSwitchLandscape = ivSwitchLandscape;
    this.ivSwitchMirror = ivSwitchMirror;
    this.llBeauty = llBeauty;
    this.llInfo = llInfo;
    this.llRoot = llRoot;
    this.statusBar = statusBar;
    this.tvAddCover = tvAddCover;
    this.tvLiveKeepRule = tvLiveKeepRule;
    this.tvLiveKeepRuleTip = tvLiveKeepRuleTip;
    this.viewBgCover = viewBgCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreLiveFragmentLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container and the caller must add getRoot to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreLiveFragmentLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's own top view and not the parent;
    // attaching is done by hand below so that bind still receives that top view.
    View root = inflater.inflate(R.layout.layout_pre_live_fragment_land, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreLiveFragmentLandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the id that failed; reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.btn_live_teach;
      // findChildViewById searches beneath rootView, so each id must exist in the inflated tree
      // below the root.
      Button btnLiveTeach = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveTeach == null) {
        break missingId;
      }

      id = R.id.btn_start_live;
      Button btnStartLive = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLive == null) {
        break missingId;
      }

      id = R.id.et_live_title;
      EditText etLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (etLiveTitle == null) {
        break missingId;
      }

      id = R.id.fl_select_image;
      QMUIFrameLayout flSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (flSelectImage == null) {
        break missingId;
      }

      id = R.id.img_open_mirror_tips;
      ImageView imgOpenMirrorTips = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenMirrorTips == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_select_image;
      ImageView ivSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectImage == null) {
        break missingId;
      }

      id = R.id.iv_share_mdd;
      ImageView ivShareMdd = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMdd == null) {
        break missingId;
      }

      id = R.id.iv_share_wechat;
      ImageView ivShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWechat == null) {
        break missingId;
      }

      id = R.id.iv_share_wechat_friend;
      ImageView ivShareWechatFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWechatFriend == null) {
        break missingId;
      }

      id = R.id.iv_share_weibo;
      ImageView ivShareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeibo == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.iv_switch_landscape;
      ImageView ivSwitchLandscape = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchLandscape == null) {
        break missingId;
      }

      id = R.id.iv_switch_mirror;
      ImageView ivSwitchMirror = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchMirror == null) {
        break missingId;
      }

      id = R.id.ll_beauty;
      LinearLayout llBeauty = ViewBindings.findChildViewById(rootView, id);
      if (llBeauty == null) {
        break missingId;
      }

      id = R.id.ll_info;
      QMUILinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      // No lookup is made here: the root itself serves as llRoot. If the root is not a
      // ConstraintLayout this cast throws ClassCastException instead of the missing-view error.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_add_cover;
      TextView tvAddCover = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCover == null) {
        break missingId;
      }

      id = R.id.tv_live_keep_rule;
      TextView tvLiveKeepRule = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveKeepRule == null) {
        break missingId;
      }

      id = R.id.tv_live_keep_rule_tip;
      LinearLayout tvLiveKeepRuleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveKeepRuleTip == null) {
        break missingId;
      }

      id = R.id.view_bg_cover;
      View viewBgCover = ViewBindings.findChildViewById(rootView, id);
      if (viewBgCover == null) {
        break missingId;
      }

      // The root is cast the same way as for llRoot above, so both rootView and llRoot hold one
      // object.
      return new LayoutPreLiveFragmentLandBinding((ConstraintLayout) rootView, btnLiveTeach,
          btnStartLive, etLiveTitle, flSelectImage, imgOpenMirrorTips, ivClose, ivSelectImage,
          ivShareMdd, ivShareWechat, ivShareWechatFriend, ivShareWeibo, ivSwitchCamera,
          ivSwitchLandscape, ivSwitchMirror, llBeauty, llInfo, llRoot, statusBar, tvAddCover,
          tvLiveKeepRule, tvLiveKeepRuleTip, viewBgCover);
    }
    // Reached only through a break; getResourceName turns the failing id into a name of the form
    // package:id/entry. For example, if btn_live_teach is found but btn_start_live is not, the
    // message names btn_start_live and no later view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
