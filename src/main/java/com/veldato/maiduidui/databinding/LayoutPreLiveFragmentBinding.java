/*
 * Binds the pre-live screen layout: two buttons, a title EditText, a cover image picker, share and
 * camera toggle icons, several LinearLayout containers and the ConstraintLayout root. Both inflate
 * overloads pass the inflated root to bind. bind looks up each required child by ID and builds the
 * binding only when all are present. The first absent child stops binding with a
 * NullPointerException naming its resource. The root is stored twice, as rootView for getRoot and
 * as llRoot, and both refer to one object.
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
 * Every field is final and non-null and is assigned only in the private constructor, so a binding
 * always points at the view tree it was bound from.
 */
public final class LayoutPreLiveFragmentBinding implements ViewBinding {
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
   * Not looked up by ID; bind sets it to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final LinearLayout llStartAndBeauty;

  /**
   * Typed as plain View, so bind stores whatever view carries this ID without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAddCover;

  @NonNull
  public final TextView tvLiveKeepRule;

  /**
   * Typed as LinearLayout; bind casts the view found under tv_live_keep_rule_tip to that type, so
   * a view of another class there fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout tvLiveKeepRuleTip;

  /**
   * Plain View like statusBar, so no cast is applied when it is bound.
   */
  @NonNull
  public final View viewBgCover;

  private LayoutPreLiveFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLiveTeach, @NonNull Button btnStartLive, @NonNull EditText etLiveTitle,
      @NonNull QMUIFrameLayout flSelectImage, @NonNull ImageView imgOpenMirrorTips,
      @NonNull ImageView ivClose, @NonNull ImageView ivSelectImage, @NonNull ImageView ivShareMdd,
      @NonNull ImageView ivShareWechat, @NonNull ImageView ivShareWechatFriend,
      @NonNull ImageView ivShareWeibo, @NonNull ImageView ivSwitchCamera,
      @NonNull ImageView ivSwitchLandscape, @NonNull ImageView ivSwitchMirror,
      @NonNull LinearLayout llBeauty, @NonNull QMUILinearLayout llInfo,
      @NonNull ConstraintLayout llRoot, @NonNull LinearLayout llStartAndBeauty,
      @NonNull View statusBar, @NonNull TextView tvAddCover, @NonNull TextView tvLiveKeepRule,
      @NonNull LinearLayout tvLiveKeepRuleTip, @NonNull View viewBgCover) {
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
    this.llStartAndBeauty = llStartAndBeauty;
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
  public static LayoutPreLiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreLiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params. Attaching happens through
    // addView below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_pre_live_fragment, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws a NullPointerException from this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreLiveFragmentBinding bind(@NonNull View rootView) {
    // The labeled block is left as soon as a required child view is missing.
    int id;
    // id always holds the last ID tried, so the thrown message names the first missing view in
    // this order. For example, with et_live_title and iv_close both absent, only et_live_title is
    // reported.
    missingId: {
      id = R.id.btn_live_teach;
      Button btnLiveTeach = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLiveTeach == null) {
        break missingId;
      }

      id = R.id.btn_start_live;
      Button btnStartLive = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnStartLive == null) {
        break missingId;
      }

      id = R.id.et_live_title;
      EditText etLiveTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etLiveTitle == null) {
        break missingId;
      }

      id = R.id.fl_select_image;
      // Each found view is cast to its declared type at once, here a QMUIFrameLayout. A view of
      // the wrong class fails with a ClassCastException, not the missing-view error.
      QMUIFrameLayout flSelectImage = (QMUIFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSelectImage == null) {
        break missingId;
      }

      id = R.id.img_open_mirror_tips;
      ImageView imgOpenMirrorTips = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOpenMirrorTips == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_select_image;
      ImageView ivSelectImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectImage == null) {
        break missingId;
      }

      id = R.id.iv_share_mdd;
      ImageView ivShareMdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShareMdd == null) {
        break missingId;
      }

      id = R.id.iv_share_wechat;
      ImageView ivShareWechat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShareWechat == null) {
        break missingId;
      }

      id = R.id.iv_share_wechat_friend;
      ImageView ivShareWechatFriend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShareWechatFriend == null) {
        break missingId;
      }

      id = R.id.iv_share_weibo;
      ImageView ivShareWeibo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeibo == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.iv_switch_landscape;
      ImageView ivSwitchLandscape = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchLandscape == null) {
        break missingId;
      }

      id = R.id.iv_switch_mirror;
      ImageView ivSwitchMirror = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchMirror == null) {
        break missingId;
      }

      id = R.id.ll_beauty;
      LinearLayout llBeauty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBeauty == null) {
        break missingId;
      }

      id = R.id.ll_info;
      QMUILinearLayout llInfo = (QMUILinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a ConstraintLayout throws a
      // ClassCastException before the remaining IDs are checked, and any missing view after this
      // point goes unreported.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.ll_start_and_beauty;
      LinearLayout llStartAndBeauty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStartAndBeauty == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_add_cover;
      TextView tvAddCover = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddCover == null) {
        break missingId;
      }

      id = R.id.tv_live_keep_rule;
      TextView tvLiveKeepRule = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiveKeepRule == null) {
        break missingId;
      }

      id = R.id.tv_live_keep_rule_tip;
      LinearLayout tvLiveKeepRuleTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvLiveKeepRuleTip == null) {
        break missingId;
      }

      id = R.id.view_bg_cover;
      View viewBgCover = ViewBindings.findChildViewById(rootView, id);
      if (viewBgCover == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and llRoot end up as the same object.
      return new LayoutPreLiveFragmentBinding((ConstraintLayout) rootView, btnLiveTeach,
          btnStartLive, etLiveTitle, flSelectImage, imgOpenMirrorTips, ivClose, ivSelectImage,
          ivShareMdd, ivShareWechat, ivShareWechatFriend, ivShareWeibo, ivSwitchCamera,
          ivSwitchLandscape, ivSwitchMirror, llBeauty, llInfo, llRoot, llStartAndBeauty, statusBar,
          tvAddCover, tvLiveKeepRule, tvLiveKeepRuleTip, viewBgCover);
    }
    // Reached only by a break; getResourceName resolves the failing id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
