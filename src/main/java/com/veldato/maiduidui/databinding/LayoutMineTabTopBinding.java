/*
 * Holds typed references to the views of the layout_mine_tab_top layout, so callers can reach them
 * without looking each one up. Either inflate overload inflates that layout and passes the
 * resulting root to bind. bind then looks up each required child by id beneath the root, in a
 * fixed order, and passes them all to the private constructor. Construction happens only in bind,
 * after every lookup has succeeded, so each public field of a returned binding is non-null and
 * points into the one view tree whose root getRoot returns. If any child id is absent, bind throws
 * instead of returning a partial binding.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.view.MddNumView;

/**
 * Every field is final and there are no setters, so a binding keeps the same view references for
 * its whole life. To rebind a new view tree, make a new binding.
 */
public final class LayoutMineTabTopBinding implements ViewBinding {
  /**
   * This is the inflated root itself. It is private and exposed through getRoot, and bind also
   * stores the same object in lpMineTop.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnNobleMedal;

  @NonNull
  public final LinearLayout btnOpenVip;

  @NonNull
  public final TextView fansRedDotView;

  @NonNull
  public final ImageView imgMineGiftInfo;

  @NonNull
  public final ImageView imgTopHeadBg;

  @NonNull
  public final LinearLayout itemComment;

  @NonNull
  public final ConstraintLayout itemFans;

  @NonNull
  public final VipCircleImageView ivAvatar;

  @NonNull
  public final SVGAImageView ivNobel;

  @NonNull
  public final SVGAImageView ivPlatform;

  @NonNull
  public final ImageView ivUserVip;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final FrameLayout layoutFansText;

  @NonNull
  public final LinearLayout layoutMineGift;

  @NonNull
  public final LinearLayout layoutMineMenu;

  @NonNull
  public final LinearLayout layoutVip;

  @NonNull
  public final FrameLayout llFans;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LinearLayout llVip;

  /**
   * This field is not found by an id lookup. bind fills it by casting the root, so it is always
   * the same instance as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout lpMineTop;

  @NonNull
  public final MddNumView myFollowSumView;

  @NonNull
  public final FrameLayout rlAvatar;

  @NonNull
  public final SVGAImageView sivMineGift;

  @NonNull
  public final TextView textDuibiItemInfo;

  @NonNull
  public final TextView textDuibiItemTitle;

  @NonNull
  public final TextView textMineGiftInfo;

  @NonNull
  public final LinearLayout toMyFollowLayout;

  @NonNull
  public final LinearLayout topNameLayout;

  @NonNull
  public final LinearLayout topNameLayoutCenter;

  @NonNull
  public final TextView tvBecomeNoble;

  @NonNull
  public final TextView tvBtnOpenVip;

  @NonNull
  public final MddNumView tvCommentNum;

  @NonNull
  public final TextView tvCommonText;

  @NonNull
  public final MddNumView tvFansNum;

  @NonNull
  public final TextView tvFansText;

  @NonNull
  public final TextView tvFollowText;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameCenter;

  @NonNull
  public final TextView tvNameStatus;

  @NonNull
  public final TextView tvNameStatusCenter;

  @NonNull
  public final TextView tvNobleMedalExplain;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final TextView tvVisitorName;

  @NonNull
  public final ConstraintLayout vMemberInfo;

  /**
   * Declared as plain View, so bind accepts any view class at this id without a cast failure.
   */
  @NonNull
  public final View viewSysStatus;

  /**
   * The constructor is private, so bind is the only place instances come from. It stores its
   * arguments without checks and relies on bind having already rejected any missing view.
   */
  private LayoutMineTabTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnNobleMedal, @NonNull LinearLayout btnOpenVip,
      @NonNull TextView fansRedDotView, @NonNull ImageView imgMineGiftInfo,
      @NonNull ImageView imgTopHeadBg, @NonNull LinearLayout itemComment,
      @NonNull ConstraintLayout itemFans, @NonNull VipCircleImageView ivAvatar,
      @NonNull SVGAImageView ivNobel, @NonNull SVGAImageView ivPlatform,
      @NonNull ImageView ivUserVip, @NonNull ImageView ivVip, @NonNull FrameLayout layoutFansText,
      @NonNull LinearLayout layoutMineGift, @NonNull LinearLayout layoutMineMenu,
      @NonNull LinearLayout layoutVip, @NonNull FrameLayout llFans,
      @NonNull LinearLayout llNickname, @NonNull LinearLayout llVip,
      @NonNull LinearLayout lpMineTop, @NonNull MddNumView myFollowSumView,
      @NonNull FrameLayout rlAvatar, @NonNull SVGAImageView sivMineGift,
      @NonNull TextView textDuibiItemInfo, @NonNull TextView textDuibiItemTitle,
      @NonNull TextView textMineGiftInfo, @NonNull LinearLayout toMyFollowLayout,
      @NonNull LinearLayout topNameLayout, @NonNull LinearLayout topNameLayoutCenter,
      @NonNull TextView tvBecomeNoble, @NonNull TextView tvBtnOpenVip,
      @NonNull MddNumView tvCommentNum, @NonNull TextView tvCommonText,
      @NonNull MddNumView tvFansNum, @NonNull TextView tvFansText,
      @NonNull TextView tvFollowText, @NonNull TextView tvName, @NonNull TextView tvNameCenter,
      @NonNull TextView tvNameStatus, @NonNull TextView tvNameStatusCenter,
      @NonNull TextView tvNobleMedalExplain, @NonNull TextView tvVipStatus,
      @NonNull TextView tvVisitorName, @NonNull ConstraintLayout vMemberInfo,
      @NonNull View viewSysStatus) {
    this.rootView = rootView;
    this.btnNobleMedal = btnNobleMedal;
    this.btnOpenVip = btnOpenVip;
    this.fansRedDotView = fansRedDotView;
    this.imgMineGiftInfo = imgMineGiftInfo;
    this.imgTopHeadBg = imgTopHeadBg;
    this.itemComment = itemComment;
    this.itemFans = itemFans;
    this.ivAvatar = ivAvatar;
    this.ivNobel = ivNobel;
    this.ivPlatform = ivPlatform;
    this.ivUserVip = ivUserVip;
    this.ivVip = ivVip;
    this.layoutFansText = layoutFansText;
    this.layoutMineGift = layoutMineGift;
    this.layoutMineMenu = layoutMineMenu;
    this.layoutVip = layoutVip;
    this.llFans = llFans;
    this.llNickname = llNickname;
    this.llVip = llVip;
    this.lpMineTop = lpMineTop;
    this.myFollowSumView = myFollowSumView;
    this.rlAvatar = rlAvatar;
    this.sivMineGift = sivMineGift;
    this.textDuibiItemInfo = textDuibiItemInfo;
    this.textDuibiItemTitle = textDuibiItemTitle;
    this.textMineGiftInfo = textMineGiftInfo;
    this.toMyFollowLayout = toMyFollowLayout;
    this.topNameLayout = topNameLayout;
    this.topNameLayoutCenter = topNameLayoutCenter;
    this.tvBecomeNoble = tvBecomeNoble;
    this.tvBtnOpenVip = tvBtnOpenVip;
    this.tvCommentNum = tvCommentNum;
    this.tvCommonText = tvCommonText;
    this.tvFansNum = tvFansNum;
    this.tvFansText = tvFansText;
    this.tvFollowText = tvFollowText;
    this.tvName = tvName;
    this.tvNameCenter = tvNameCenter;
    this.tvNameStatus = tvNameStatus;
    this.tvNameStatusCenter = tvNameStatusCenter;
    this.tvNobleMedalExplain = tvNobleMedalExplain;
    this.tvVipStatus = tvVipStatus;
    this.tvVisitorName = tvVisitorName;
    this.vMemberInfo = vMemberInfo;
    this.viewSysStatus = viewSysStatus;
  }

  /**
   * Returns the LinearLayout root, which narrows ViewBinding's View return type. Callers can then
   * use LinearLayout methods on it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing. The caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static LayoutMineTabTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the root's layout params are built from it whether or not the root is
   * attached. Passing attachToParent as true needs a non-null parent, because parent.addView is
   * called on it.
   */
  @NonNull
  public static LayoutMineTabTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when attachToParent is true. The inflater then only uses
    // parent to create layout params, and attaching is done separately just below.
    View root = inflater.inflate(R.layout.layout_mine_tab_top, parent, false);
    if (attachToParent) {
      // addView appends the root as the last child of parent, using the layout params set during
      // inflation.
      parent.addView(root);
    }
    // bind throws if the fresh layout lacks any required child, so this overload never returns a
    // partial binding.
    return bind(root);
  }

  /**
   * Binds a view tree that is already inflated, whether it came from inflate or from another
   * inflation of the same layout. rootView must be that layout's LinearLayout root, because it is
   * cast rather than searched for.
   */
  @NonNull
  public static LayoutMineTabTopBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    // The labeled block lets every failed lookup jump to the same error path below with one break.
    // Control only leaves the block through a break, since the block's last statement returns.
    missingId: {
      // Lookups run in this fixed order, and id is updated before each one. When several views are
      // absent, the error names only the first missing one in this order. For example, if both
      // tv_name and tv_fans_text were absent, the message would name tv_fans_text, which is
      // checked earlier.
      id = R.id.btn_noble_medal;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the variable's declared type, so a view of another class at this id
      // throws ClassCastException rather than reaching the missing-id error.
      LinearLayout btnNobleMedal = ViewBindings.findChildViewById(rootView, id);
      if (btnNobleMedal == null) {
        break missingId;
      }

      id = R.id.btn_open_vip;
      LinearLayout btnOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenVip == null) {
        break missingId;
      }

      id = R.id.fans_red_dot_view;
      TextView fansRedDotView = ViewBindings.findChildViewById(rootView, id);
      if (fansRedDotView == null) {
        break missingId;
      }

      id = R.id.img_mine_gift_info;
      ImageView imgMineGiftInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgMineGiftInfo == null) {
        break missingId;
      }

      id = R.id.img_top_head_bg;
      ImageView imgTopHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTopHeadBg == null) {
        break missingId;
      }

      id = R.id.item_comment;
      LinearLayout itemComment = ViewBindings.findChildViewById(rootView, id);
      if (itemComment == null) {
        break missingId;
      }

      id = R.id.item_fans;
      ConstraintLayout itemFans = ViewBindings.findChildViewById(rootView, id);
      if (itemFans == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // A view at iv_avatar must be a VipCircleImageView or a subclass of it. A plain ImageView
      // there fails the cast instead of being treated as missing.
      VipCircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_nobel;
      // ivNobel, ivPlatform and sivMineGift all require an SVGAImageView at their ids, so
      // replacing any of them in the layout with another ImageView type breaks bind.
      SVGAImageView ivNobel = ViewBindings.findChildViewById(rootView, id);
      if (ivNobel == null) {
        break missingId;
      }

      id = R.id.iv_platform;
      SVGAImageView ivPlatform = ViewBindings.findChildViewById(rootView, id);
      if (ivPlatform == null) {
        break missingId;
      }

      id = R.id.iv_user_vip;
      ImageView ivUserVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVip == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layout_fans_text;
      FrameLayout layoutFansText = ViewBindings.findChildViewById(rootView, id);
      if (layoutFansText == null) {
        break missingId;
      }

      id = R.id.layout_mine_gift;
      LinearLayout layoutMineGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutMineGift == null) {
        break missingId;
      }

      id = R.id.layout_mine_menu;
      LinearLayout layoutMineMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMineMenu == null) {
        break missingId;
      }

      id = R.id.layout_vip;
      LinearLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      FrameLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById never returns the root
      // view. A root that is not a LinearLayout throws ClassCastException here, before any later
      // lookup runs.
      LinearLayout lpMineTop = (LinearLayout) rootView;

      id = R.id.my_follow_sum_view;
      MddNumView myFollowSumView = ViewBindings.findChildViewById(rootView, id);
      if (myFollowSumView == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      FrameLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.siv_mine_gift;
      SVGAImageView sivMineGift = ViewBindings.findChildViewById(rootView, id);
      if (sivMineGift == null) {
        break missingId;
      }

      id = R.id.text_duibi_item_info;
      TextView textDuibiItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (textDuibiItemInfo == null) {
        break missingId;
      }

      id = R.id.text_duibi_item_title;
      TextView textDuibiItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDuibiItemTitle == null) {
        break missingId;
      }

      id = R.id.text_mine_gift_info;
      TextView textMineGiftInfo = ViewBindings.findChildViewById(rootView, id);
      if (textMineGiftInfo == null) {
        break missingId;
      }

      id = R.id.to_my_follow_layout;
      LinearLayout toMyFollowLayout = ViewBindings.findChildViewById(rootView, id);
      if (toMyFollowLayout == null) {
        break missingId;
      }

      id = R.id.top_name_layout;
      LinearLayout topNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (topNameLayout == null) {
        break missingId;
      }

      id = R.id.top_name_layout_center;
      LinearLayout topNameLayoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (topNameLayoutCenter == null) {
        break missingId;
      }

      id = R.id.tv_become_noble;
      TextView tvBecomeNoble = ViewBindings.findChildViewById(rootView, id);
      if (tvBecomeNoble == null) {
        break missingId;
      }

      id = R.id.tv_btn_open_vip;
      TextView tvBtnOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      MddNumView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_common_text;
      TextView tvCommonText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonText == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      MddNumView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_fans_text;
      TextView tvFansText = ViewBindings.findChildViewById(rootView, id);
      if (tvFansText == null) {
        break missingId;
      }

      id = R.id.tv_follow_text;
      TextView tvFollowText = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_center;
      TextView tvNameCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCenter == null) {
        break missingId;
      }

      id = R.id.tv_name_status;
      TextView tvNameStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNameStatus == null) {
        break missingId;
      }

      id = R.id.tv_name_status_center;
      TextView tvNameStatusCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvNameStatusCenter == null) {
        break missingId;
      }

      id = R.id.tv_noble_medal_explain;
      TextView tvNobleMedalExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleMedalExplain == null) {
        break missingId;
      }

      id = R.id.tv_vip_status;
      TextView tvVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVipStatus == null) {
        break missingId;
      }

      // This id is spelled R.id.tvVisitorName in camel case, unlike the snake-case ids around it.
      // Renaming it in the layout must keep this reference matching.
      id = R.id.tvVisitorName;
      TextView tvVisitorName = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorName == null) {
        break missingId;
      }

      id = R.id.v_member_info;
      ConstraintLayout vMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (vMemberInfo == null) {
        break missingId;
      }

      id = R.id.view_sys_status;
      // No cast narrower than View applies here, so only the absence of this id can fail this
      // step.
      View viewSysStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewSysStatus == null) {
        break missingId;
      }

      // This is reached only when every lookup above found a view, so every argument is non-null.
      // The root is cast again here, and the same object is also passed as lpMineTop, so both
      // fields end up holding it.
      return new LayoutMineTabTopBinding((LinearLayout) rootView, btnNobleMedal, btnOpenVip,
          fansRedDotView, imgMineGiftInfo, imgTopHeadBg, itemComment, itemFans, ivAvatar, ivNobel,
          ivPlatform, ivUserVip, ivVip, layoutFansText, layoutMineGift, layoutMineMenu, layoutVip,
          llFans, llNickname, llVip, lpMineTop, myFollowSumView, rlAvatar, sivMineGift,
          textDuibiItemInfo, textDuibiItemTitle, textMineGiftInfo, toMyFollowLayout, topNameLayout,
          topNameLayoutCenter, tvBecomeNoble, tvBtnOpenVip, tvCommentNum, tvCommonText, tvFansNum,
          tvFansText, tvFollowText, tvName, tvNameCenter, tvNameStatus, tvNameStatusCenter,
          tvNobleMedalExplain, tvVipStatus, tvVisitorName, vMemberInfo, viewSysStatus);
    }
    // This is reached only through a break, and id still holds the identifier of the view that was
    // not found. getResourceName returns the full name in package:type/entry form, for example
    // com.veldato.maiduidui:id/btn_open_vip. It throws Resources.NotFoundException instead if the
    // id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and of both inflate overloads get
    // either a complete binding or an exception, never a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
