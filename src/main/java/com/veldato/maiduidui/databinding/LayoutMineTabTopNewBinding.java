/*
 * Gives typed access to the views of the layout_mine_tab_top_new layout, so callers reach each
 * view through a field instead of searching for it by ID. There are two ways in: one of the
 * inflate methods builds the view tree and then hands it to bind, or a caller passes an existing
 * root straight to bind. bind looks up each required descendant by its resource ID in a fixed
 * order and throws on the first one it cannot find. A binding that is returned therefore never
 * holds a null view, and its root is always a LinearLayout.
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

/**
 * Every field is final and is set once by the private constructor. Each binding points at the same
 * view objects for its whole life, although those views can still change their own state, such as
 * text or visibility.
 */
public final class LayoutMineTabTopNewBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. It is also the LinearLayout that bind casts its argument
   * to, so it is always the same object as lpMineTop.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btnOpenVip;

  @NonNull
  public final ConstraintLayout clTopActivityBtn;

  /**
   * It is typed only as View, so callers get the base View API here, with no widget-specific
   * methods.
   */
  @NonNull
  public final View fansRedDotView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgMineGiftInfo;

  @NonNull
  public final ImageView imgTopHeadBg;

  @NonNull
  public final LinearLayout itemComment;

  @NonNull
  public final ConstraintLayout itemFans;

  /**
   * The custom avatar view class is used as is. bind returns it from the ID lookup with no cast,
   * so a view of another type under this ID would fail when it is assigned to this type.
   */
  @NonNull
  public final VipCircleImageView ivAvatar;

  @NonNull
  public final ImageView ivLimitedTimeOffer;

  /**
   * It holds the player library's SVGAImageView, like sivMineGift, so it is typed for that
   * library's animation API rather than as a plain ImageView.
   */
  @NonNull
  public final SVGAImageView ivPlatform;

  @NonNull
  public final ImageView ivTopActivityIcon;

  @NonNull
  public final ImageView ivTopMenuVipCardBg;

  @NonNull
  public final ImageView ivTopMenuVipCardVipicon;

  @NonNull
  public final ImageView ivUserVip;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivYearCardVip;

  @NonNull
  public final FrameLayout layoutFansText;

  @NonNull
  public final LinearLayout layoutMineGift;

  @NonNull
  public final ConstraintLayout layoutMineMenu;

  @NonNull
  public final FrameLayout llFans;

  @NonNull
  public final LinearLayout llVip;

  /**
   * This field is not found by searching. bind fills it with the root itself, so changes made
   * through it also change the view that getRoot returns.
   */
  @NonNull
  public final LinearLayout lpMineTop;

  @NonNull
  public final TextView myFollowSumView;

  @NonNull
  public final FrameLayout rlAvatar;

  @NonNull
  public final SVGAImageView sivMineGift;

  @NonNull
  public final TextView textMineGiftInfo;

  @NonNull
  public final LinearLayout toMyFollowLayout;

  @NonNull
  public final LinearLayout topNameLayout;

  @NonNull
  public final LinearLayout topNameLayoutCenter;

  @NonNull
  public final TextView tvBtnOpenVip;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvCommonText;

  @NonNull
  public final TextView tvFansNum;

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
  public final TextView tvTopActivityContent;

  @NonNull
  public final TextView tvTopActivityDes;

  @NonNull
  public final TextView tvTopMenuVipOpenVipBtn;

  @NonNull
  public final TextView tvVipLongDes;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final TextView tvVisitorName;

  @NonNull
  public final ConstraintLayout vMemberInfo;

  /**
   * Like fansRedDotView, this is a plain View, so the binding makes no promise about its concrete
   * class.
   */
  @NonNull
  public final View viewSysStatus;

  /**
   * The constructor is private, so bind is the only way to create a binding. That guarantees each
   * argument has already passed its null check.
   */
  private LayoutMineTabTopNewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnOpenVip, @NonNull ConstraintLayout clTopActivityBtn,
      @NonNull View fansRedDotView, @NonNull ImageView imageView3,
      @NonNull ImageView imgMineGiftInfo, @NonNull ImageView imgTopHeadBg,
      @NonNull LinearLayout itemComment, @NonNull ConstraintLayout itemFans,
      @NonNull VipCircleImageView ivAvatar, @NonNull ImageView ivLimitedTimeOffer,
      @NonNull SVGAImageView ivPlatform, @NonNull ImageView ivTopActivityIcon,
      @NonNull ImageView ivTopMenuVipCardBg, @NonNull ImageView ivTopMenuVipCardVipicon,
      @NonNull ImageView ivUserVip, @NonNull ImageView ivVip, @NonNull ImageView ivYearCardVip,
      @NonNull FrameLayout layoutFansText, @NonNull LinearLayout layoutMineGift,
      @NonNull ConstraintLayout layoutMineMenu, @NonNull FrameLayout llFans,
      @NonNull LinearLayout llVip, @NonNull LinearLayout lpMineTop,
      @NonNull TextView myFollowSumView, @NonNull FrameLayout rlAvatar,
      @NonNull SVGAImageView sivMineGift, @NonNull TextView textMineGiftInfo,
      @NonNull LinearLayout toMyFollowLayout, @NonNull LinearLayout topNameLayout,
      @NonNull LinearLayout topNameLayoutCenter, @NonNull TextView tvBtnOpenVip,
      @NonNull TextView tvCommentNum, @NonNull TextView tvCommonText,
      @NonNull TextView tvFansNum, @NonNull TextView tvFansText, @NonNull TextView tvFollowText,
      @NonNull TextView tvName, @NonNull TextView tvNameCenter, @NonNull TextView tvNameStatus,
      @NonNull TextView tvNameStatusCenter, @NonNull TextView tvTopActivityContent,
      @NonNull TextView tvTopActivityDes, @NonNull TextView tvTopMenuVipOpenVipBtn,
      @NonNull TextView tvVipLongDes, @NonNull TextView tvVipStatus,
      @NonNull TextView tvVisitorName, @NonNull ConstraintLayout vMemberInfo,
      @NonNull View viewSysStatus) {
    this.rootView = rootView;
    this.btnOpenVip = btnOpenVip;
    this.clTopActivityBtn = clTopActivityBtn;
    this.fansRedDotView = fansRedDotView;
    this.imageView3 = imageView3;
    this.imgMineGiftInfo = imgMineGiftInfo;
    this.imgTopHeadBg = imgTopHeadBg;
    this.itemComment = itemComment;
    this.itemFans = itemFans;
    this.ivAvatar = ivAvatar;
    this.ivLimitedTimeOffer = ivLimitedTimeOffer;
    this.ivPlatform = ivPlatform;
    this.ivTopActivityIcon = ivTopActivityIcon;
    this.ivTopMenuVipCardBg = ivTopMenuVipCardBg;
    this.ivTopMenuVipCardVipicon = ivTopMenuVipCardVipicon;
    this.ivUserVip = ivUserVip;
    this.ivVip = ivVip;
    this.ivYearCardVip = ivYearCardVip;
    this.layoutFansText = layoutFansText;
    this.layoutMineGift = layoutMineGift;
    this.layoutMineMenu = layoutMineMenu;
    this.llFans = llFans;
    this.llVip = llVip;
    this.lpMineTop = lpMineTop;
    this.myFollowSumView = myFollowSumView;
    this.rlAvatar = rlAvatar;
    this.sivMineGift = sivMineGift;
    this.textMineGiftInfo = textMineGiftInfo;
    this.toMyFollowLayout = toMyFollowLayout;
    this.topNameLayout = topNameLayout;
    this.topNameLayoutCenter = topNameLayoutCenter;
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
    this.tvTopActivityContent = tvTopActivityContent;
    this.tvTopActivityDes = tvTopActivityDes;
    this.tvTopMenuVipOpenVipBtn = tvTopMenuVipOpenVipBtn;
    this.tvVipLongDes = tvVipLongDes;
    this.tvVipStatus = tvVipStatus;
    this.tvVisitorName = tvVisitorName;
    this.vMemberInfo = vMemberInfo;
    this.viewSysStatus = viewSysStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout, which ViewBinding allows, so callers need no
    // cast to use LinearLayout methods on the root.
    return rootView;
  }

  @NonNull
  public static LayoutMineTabTopNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams.
    // Whoever adds the root to a container later must supply its own LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineTabTopNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given. The parent is still used to
    // build the root's LayoutParams, and attaching happens separately below, so the returned root
    // is always the inflated layout and never the parent.
    View root = inflater.inflate(R.layout.layout_mine_tab_top_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. When it is false, parent may be null and only affects the LayoutParams.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate variants finish here, so a freshly inflated tree faces the same checks as a
    // tree passed to bind by a caller.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the casts near the end throw ClassCastException. Each
   * lookup goes through ViewBindings.findChildViewById, which searches the views below rootView
   * rather than rootView itself.
   */
  @NonNull
  public static LayoutMineTabTopNewBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. After a break, it names the view that was
    // missing, and the error message after the block is built from it.
    int id;
    // Each failed check breaks out of this labeled block instead of returning, so all the error
    // handling lives after the block. Control falls past the block's end only when some lookup
    // returned null.
    missingId: {
      // id is assigned before the lookup. If this view were missing, the error would report
      // btn_open_vip and not an ID left over from an earlier step.
      id = R.id.btn_open_vip;
      ConstraintLayout btnOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenVip == null) {
        // The first null stops the scan, so later views are never looked up. Only one missing ID
        // is reported even if several are absent.
        break missingId;
      }

      id = R.id.cl_top_activity_btn;
      ConstraintLayout clTopActivityBtn = ViewBindings.findChildViewById(rootView, id);
      if (clTopActivityBtn == null) {
        break missingId;
      }

      id = R.id.fans_red_dot_view;
      View fansRedDotView = ViewBindings.findChildViewById(rootView, id);
      if (fansRedDotView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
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
      VipCircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_limited_time_offer;
      ImageView ivLimitedTimeOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitedTimeOffer == null) {
        break missingId;
      }

      id = R.id.iv_platform;
      SVGAImageView ivPlatform = ViewBindings.findChildViewById(rootView, id);
      if (ivPlatform == null) {
        break missingId;
      }

      id = R.id.iv_top_activity_icon;
      ImageView ivTopActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopActivityIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_menu_vip_card_bg;
      ImageView ivTopMenuVipCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopMenuVipCardBg == null) {
        break missingId;
      }

      id = R.id.iv_top_menu_vip_card_vipicon;
      ImageView ivTopMenuVipCardVipicon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopMenuVipCardVipicon == null) {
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

      id = R.id.iv_year_card_vip;
      ImageView ivYearCardVip = ViewBindings.findChildViewById(rootView, id);
      if (ivYearCardVip == null) {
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
      ConstraintLayout layoutMineMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMineMenu == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      FrameLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup, because findChildViewById only searches
      // below rootView. This step cannot break out of the block; a root that is not a LinearLayout
      // throws ClassCastException here instead.
      LinearLayout lpMineTop = (LinearLayout) rootView;

      id = R.id.my_follow_sum_view;
      TextView myFollowSumView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_btn_open_vip;
      TextView tvBtnOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_common_text;
      TextView tvCommonText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonText == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_top_activity_content;
      TextView tvTopActivityContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopActivityContent == null) {
        break missingId;
      }

      id = R.id.tv_top_activity_des;
      TextView tvTopActivityDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTopActivityDes == null) {
        break missingId;
      }

      id = R.id.tv_top_menu_vip_open_vip_btn;
      TextView tvTopMenuVipOpenVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTopMenuVipOpenVipBtn == null) {
        break missingId;
      }

      id = R.id.tv_vip_long_des;
      TextView tvVipLongDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLongDes == null) {
        break missingId;
      }

      id = R.id.tv_vip_status;
      TextView tvVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVipStatus == null) {
        break missingId;
      }

      // This resource ID is camelCase, unlike the others, and the field name keeps it unchanged.
      // Renaming the ID in the layout means changing this R.id reference as well.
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

      // This is the last lookup. Reaching the constructor call below means every earlier lookup
      // found its view.
      id = R.id.view_sys_status;
      View viewSysStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewSysStatus == null) {
        break missingId;
      }

      // rootView is cast again here, so the root field and lpMineTop hold the same object under
      // two names.
      return new LayoutMineTabTopNewBinding((LinearLayout) rootView, btnOpenVip, clTopActivityBtn,
          fansRedDotView, imageView3, imgMineGiftInfo, imgTopHeadBg, itemComment, itemFans,
          ivAvatar, ivLimitedTimeOffer, ivPlatform, ivTopActivityIcon, ivTopMenuVipCardBg,
          ivTopMenuVipCardVipicon, ivUserVip, ivVip, ivYearCardVip, layoutFansText, layoutMineGift,
          layoutMineMenu, llFans, llVip, lpMineTop, myFollowSumView, rlAvatar, sivMineGift,
          textMineGiftInfo, toMyFollowLayout, topNameLayout, topNameLayoutCenter, tvBtnOpenVip,
          tvCommentNum, tvCommonText, tvFansNum, tvFansText, tvFollowText, tvName, tvNameCenter,
          tvNameStatus, tvNameStatusCenter, tvTopActivityContent, tvTopActivityDes,
          tvTopMenuVipOpenVipBtn, tvVipLongDes, tvVipStatus, tvVisitorName, vMemberInfo,
          viewSysStatus);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the layout ID and not a bare number. If id were not a valid resource, this call would
    // throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException with the resource name attached. Callers
    // who catch a particular exception type need to know this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
