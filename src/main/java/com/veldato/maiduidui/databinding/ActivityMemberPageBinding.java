/*
 * Collects the views of the member page layout into typed, final fields so callers can reach each
 * one directly instead of searching the hierarchy. Control runs from either inflate overload into
 * bind. bind looks up every required ID beneath a given root in a fixed order and, only if all of
 * them are present, hands them to the private constructor. The first ID that cannot be found stops
 * the lookups and is reported by resource name in a NullPointerException. Nothing changes after
 * construction; an instance only holds references to views that remain part of the inflated or
 * supplied hierarchy.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.view.LoadDefaultView;
import com.veldato.maiduidui.view.NoScrollViewPager2;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.people.HeaderViewPager;

/**
 * Instances come only from bind, since the constructor is private. Every field is assigned once
 * there, so a binding never changes which view it points to. The class itself sets no listeners,
 * text or visibility; it only hands out the views.
 */
public final class ActivityMemberPageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it was given, so
   * the layout's root element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout, so the view carrying card_view must be one. bind's typed local makes a
   * view of any other type fail with a ClassCastException rather than with the missing-ID
   * exception.
   */
  @NonNull
  public final LinearLayout cardView;

  /**
   * Typed as the androidx CardView, so card-specific setters such as the corner radius are
   * reachable without a cast.
   */
  @NonNull
  public final CardView headInfoCardView;

  @NonNull
  public final LinearLayout headInfoLayout;

  @NonNull
  public final FrameLayout headLayout;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LoadDefaultView imgLoad;

  /**
   * imgMedal1 to imgMedal3 come from three separate IDs and are kept as distinct fields rather
   * than an array. Code that works by position has to map each index to one of these fields
   * itself.
   */
  @NonNull
  public final ImageView imgMedal1;

  @NonNull
  public final ImageView imgMedal2;

  @NonNull
  public final ImageView imgMedal3;

  /**
   * Typed as the svgaplayer library's SVGAImageView, so its animation playback methods are
   * reachable without a cast.
   */
  @NonNull
  public final SVGAImageView imgNobel;

  @NonNull
  public final ImageView imgPayVip;

  @NonNull
  public final ImageView imgPlatformLevel;

  @NonNull
  public final ImageView imgTopHeadBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlurBg;

  @NonNull
  public final ImageView ivChangeBgNewGuide;

  @NonNull
  public final ImageView ivCloseTips;

  @NonNull
  public final ImageView ivFollowAll;

  @NonNull
  public final ImageView ivLiveIcon;

  /**
   * The only AppCompatImageView field. bind's lookup for iv_more requires that type or a subclass.
   */
  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ImageView ivTitleFollowAll;

  @NonNull
  public final ImageView ivUserVip;

  @NonNull
  public final RelativeLayout layoutChangeBg;

  @NonNull
  public final FrameLayout layoutMedalContent;

  /**
   * The only ConstraintLayout field, so constraint-specific layout calls are available on this
   * view alone.
   */
  @NonNull
  public final ConstraintLayout layoutSelectTag2;

  @NonNull
  public final RelativeLayout layoutTips;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llFollowMember;

  @NonNull
  public final LinearLayout llFollowPrivateMsg;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llLiveLayout;

  /**
   * Typed as RelativeLayout, so the view with ID ll_name must be a RelativeLayout or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final RelativeLayout llName;

  @NonNull
  public final LinearLayout llTitleFollowMember;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final FrameLayout logo;

  /**
   * Typed as the app's HeaderViewPager, whose behaviour is defined outside this class. The field
   * only guarantees that the view under scrollableLayout has that type.
   */
  @NonNull
  public final HeaderViewPager scrollableLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final LinearLayout tagLayout;

  /**
   * Typed only as View, so only the base View methods apply without a cast. The same holds for the
   * other plain-View fields such as vDotChangeBg, vLeftLine and viewSelect2.
   */
  @NonNull
  public final View tagLayoutLine;

  @NonNull
  public final TextView textHasNoMedal;

  @NonNull
  public final TextView textMedalNum;

  @NonNull
  public final TextView textMedalTitle;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSelect2;

  @NonNull
  public final TextView textSelectNum;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final FrameLayout titleBgView;

  @NonNull
  public final ImageView toSendBtn;

  @NonNull
  public final LinearLayout topTopLayout;

  @NonNull
  public final TextView tvAccountCancel;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvChangeBg;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowTitle;

  @NonNull
  public final TextView tvFollowUser;

  @NonNull
  public final TextView tvIpAdd;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLikeTitle;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvLockChangeBg;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as FrameLayout, not TextView, so no text setters are available on this field directly.
   */
  @NonNull
  public final FrameLayout tvPrivateMsg;

  @NonNull
  public final TextView tvTitleFollowUser;

  @NonNull
  public final TextView tvVideoNum;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final View vDotChangeBg;

  @NonNull
  public final View vLeftLine;

  @NonNull
  public final View vLiveLayoutDivider;

  @NonNull
  public final View vMedalLeftLine;

  @NonNull
  public final NoScrollViewPager2 viewPager;

  @NonNull
  public final View viewSelect2;

  /**
   * One of two VipCircleImageView fields. This one and vipUserLogo come from separate IDs,
   * vip_title_user_logo and vip_user_logo, so each refers to its own view and can be set
   * independently.
   */
  @NonNull
  public final VipCircleImageView vipTitleUserLogo;

  @NonNull
  public final VipCircleImageView vipUserLogo;

  /**
   * Stores each argument in the field of the same name and does nothing else. Many parameters
   * share a type, such as the many ImageViews and TextViews. A reordering that swaps two of them
   * still compiles and silently binds the wrong view, so the call in bind must list its arguments
   * in exactly this order.
   */
  private ActivityMemberPageBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout cardView,
      @NonNull CardView headInfoCardView, @NonNull LinearLayout headInfoLayout,
      @NonNull FrameLayout headLayout, @NonNull ImageView imgEdit, @NonNull ImageView imgHead,
      @NonNull LoadDefaultView imgLoad, @NonNull ImageView imgMedal1, @NonNull ImageView imgMedal2,
      @NonNull ImageView imgMedal3, @NonNull SVGAImageView imgNobel, @NonNull ImageView imgPayVip,
      @NonNull ImageView imgPlatformLevel, @NonNull ImageView imgTopHeadBg, @NonNull ImageView ivBack,
      @NonNull ImageView ivBlurBg, @NonNull ImageView ivChangeBgNewGuide,
      @NonNull ImageView ivCloseTips, @NonNull ImageView ivFollowAll, @NonNull ImageView ivLiveIcon,
      @NonNull AppCompatImageView ivMore, @NonNull ImageView ivTitleFollowAll,
      @NonNull ImageView ivUserVip, @NonNull RelativeLayout layoutChangeBg,
      @NonNull FrameLayout layoutMedalContent, @NonNull ConstraintLayout layoutSelectTag2,
      @NonNull RelativeLayout layoutTips, @NonNull LinearLayout llFans, @NonNull LinearLayout llFollow,
      @NonNull LinearLayout llFollowMember, @NonNull LinearLayout llFollowPrivateMsg,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llLiveLayout,
      @NonNull RelativeLayout llName, @NonNull LinearLayout llTitleFollowMember,
      @NonNull LinearLayout llVideo, @NonNull FrameLayout logo,
      @NonNull HeaderViewPager scrollableLayout,
      @NonNull StateLayout stateLayout, @NonNull LinearLayout tagLayout,
      @NonNull View tagLayoutLine, @NonNull TextView textHasNoMedal,
      @NonNull TextView textMedalNum, @NonNull TextView textMedalTitle, @NonNull TextView textName,
      @NonNull TextView textSelect2, @NonNull TextView textSelectNum,
      @NonNull FrameLayout titleBar, @NonNull FrameLayout titleBgView,
      @NonNull ImageView toSendBtn, @NonNull LinearLayout topTopLayout,
      @NonNull TextView tvAccountCancel, @NonNull TextView tvAuth, @NonNull TextView tvChangeBg,
      @NonNull TextView tvFans, @NonNull TextView tvFollow, @NonNull TextView tvFollowTitle,
      @NonNull TextView tvFollowUser, @NonNull TextView tvIpAdd, @NonNull TextView tvLike,
      @NonNull TextView tvLikeTitle, @NonNull TextView tvLiveTitle,
      @NonNull TextView tvLockChangeBg, @NonNull TextView tvMsgTitle, @NonNull TextView tvName,
      @NonNull FrameLayout tvPrivateMsg, @NonNull TextView tvTitleFollowUser,
      @NonNull TextView tvVideoNum, @NonNull TextView tvVideoTitle, @NonNull View vDotChangeBg,
      @NonNull View vLeftLine, @NonNull View vLiveLayoutDivider, @NonNull View vMedalLeftLine,
      @NonNull NoScrollViewPager2 viewPager, @NonNull View viewSelect2,
      @NonNull VipCircleImageView vipTitleUserLogo, @NonNull VipCircleImageView vipUserLogo) {
    // Each field is final and assigned exactly once here, so none can point to a different view
    // later.
    this.rootView = rootView;
    this.cardView = cardView;
    this.headInfoCardView = headInfoCardView;
    this.headInfoLayout = headInfoLayout;
    this.headLayout = headLayout;
    this.imgEdit = imgEdit;
    this.imgHead = imgHead;
    this.imgLoad = imgLoad;
    this.imgMedal1 = imgMedal1;
    this.imgMedal2 = imgMedal2;
    this.imgMedal3 = imgMedal3;
    this.imgNobel = imgNobel;
    this.imgPayVip = imgPayVip;
    this.imgPlatformLevel = imgPlatformLevel;
    this.imgTopHeadBg = imgTopHeadBg;
    this.ivBack = ivBack;
    this.ivBlurBg = ivBlurBg;
    this.ivChangeBgNewGuide = ivChangeBgNewGuide;
    this.ivCloseTips = ivCloseTips;
    this.ivFollowAll = ivFollowAll;
    this.ivLiveIcon = ivLiveIcon;
    this.ivMore = ivMore;
    this.ivTitleFollowAll = ivTitleFollowAll;
    this.ivUserVip = ivUserVip;
    this.layoutChangeBg = layoutChangeBg;
    this.layoutMedalContent = layoutMedalContent;
    this.layoutSelectTag2 = layoutSelectTag2;
    this.layoutTips = layoutTips;
    this.llFans = llFans;
    this.llFollow = llFollow;
    this.llFollowMember = llFollowMember;
    this.llFollowPrivateMsg = llFollowPrivateMsg;
    this.llLike = llLike;
    this.llLiveLayout = llLiveLayout;
    this.llName = llName;
    this.llTitleFollowMember = llTitleFollowMember;
    this.llVideo = llVideo;
    this.logo = logo;
    this.scrollableLayout = scrollableLayout;
    this.stateLayout = stateLayout;
    this.tagLayout = tagLayout;
    this.tagLayoutLine = tagLayoutLine;
    this.textHasNoMedal = textHasNoMedal;
    this.textMedalNum = textMedalNum;
    this.textMedalTitle = textMedalTitle;
    this.textName = textName;
    this.textSelect2 = textSelect2;
    this.textSelectNum = textSelectNum;
    this.titleBar = titleBar;
    this.titleBgView = titleBgView;
    this.toSendBtn = toSendBtn;
    this.topTopLayout = topTopLayout;
    this.tvAccountCancel = tvAccountCancel;
    this.tvAuth = tvAuth;
    this.tvChangeBg = tvChangeBg;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvFollowTitle = tvFollowTitle;
    this.tvFollowUser = tvFollowUser;
    this.tvIpAdd = tvIpAdd;
    this.tvLike = tvLike;
    this.tvLikeTitle = tvLikeTitle;
    this.tvLiveTitle = tvLiveTitle;
    this.tvLockChangeBg = tvLockChangeBg;
    this.tvMsgTitle = tvMsgTitle;
    this.tvName = tvName;
    this.tvPrivateMsg = tvPrivateMsg;
    this.tvTitleFollowUser = tvTitleFollowUser;
    this.tvVideoNum = tvVideoNum;
    this.tvVideoTitle = tvVideoTitle;
    this.vDotChangeBg = vDotChangeBg;
    this.vLeftLine = vLeftLine;
    this.vLiveLayoutDivider = vLiveLayoutDivider;
    this.vMedalLeftLine = vMedalLeftLine;
    this.viewPager = viewPager;
    this.viewSelect2 = viewSelect2;
    this.vipTitleUserLogo = vipTitleUserLogo;
    this.vipUserLogo = vipUserLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind received, already cast; for both inflate paths that is the
    // freshly inflated layout root.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater cannot resolve
   * the root element's XML layout parameters, so the returned root carries none until it is added
   * to a container.
   */
  @NonNull
  public static ActivityMemberPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false. With true, LayoutInflater would return the
    // parent rather than the new root, and bind would then search and cast the wrong view;
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_member_page, parent, false);
    // A true flag requires a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both cases. If an ID is missing, the exception from bind
    // arrives after any addView has already put the incomplete root into the parent.
    return bind(root);
  }

  /**
   * Can also wrap a root that was inflated elsewhere, as long as it holds every ID below. Each
   * lookup stores its ID in id before searching, so when a search returns null the break carries
   * that exact ID out of the labelled block to the error path. Lookups run in the listed order and
   * stop at the first miss, so only one missing ID is reported even when several are absent.
   */
  @NonNull
  public static ActivityMemberPageBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break. It is assigned before every
    // break, so the error path never reads an unset ID.
    int id;
    // The block ends normally in one of two ways: by return, when every view is found, or by
    // break, which falls through to the exception below.
    missingId: {
      id = R.id.card_view;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.head_info_card_view;
      CardView headInfoCardView = ViewBindings.findChildViewById(rootView, id);
      if (headInfoCardView == null) {
        break missingId;
      }

      id = R.id.headInfoLayout;
      LinearLayout headInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (headInfoLayout == null) {
        break missingId;
      }

      id = R.id.head_layout;
      FrameLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_load;
      LoadDefaultView imgLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgLoad == null) {
        break missingId;
      }

      id = R.id.img_medal_1;
      ImageView imgMedal1 = ViewBindings.findChildViewById(rootView, id);
      if (imgMedal1 == null) {
        break missingId;
      }

      id = R.id.img_medal_2;
      ImageView imgMedal2 = ViewBindings.findChildViewById(rootView, id);
      if (imgMedal2 == null) {
        break missingId;
      }

      id = R.id.img_medal_3;
      ImageView imgMedal3 = ViewBindings.findChildViewById(rootView, id);
      if (imgMedal3 == null) {
        break missingId;
      }

      id = R.id.img_nobel;
      SVGAImageView imgNobel = ViewBindings.findChildViewById(rootView, id);
      if (imgNobel == null) {
        break missingId;
      }

      id = R.id.img_pay_vip;
      ImageView imgPayVip = ViewBindings.findChildViewById(rootView, id);
      if (imgPayVip == null) {
        break missingId;
      }

      id = R.id.img_platform_level;
      ImageView imgPlatformLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgPlatformLevel == null) {
        break missingId;
      }

      id = R.id.img_top_head_bg;
      ImageView imgTopHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTopHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_blur_bg;
      ImageView ivBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurBg == null) {
        break missingId;
      }

      id = R.id.iv_change_bg_new_guide;
      ImageView ivChangeBgNewGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeBgNewGuide == null) {
        break missingId;
      }

      id = R.id.iv_close_tips;
      ImageView ivCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTips == null) {
        break missingId;
      }

      id = R.id.iv_follow_all;
      ImageView ivFollowAll = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowAll == null) {
        break missingId;
      }

      id = R.id.iv_live_icon;
      ImageView ivLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveIcon == null) {
        break missingId;
      }

      // Example: if the layout lacks iv_more but has every ID looked up before it, the searches
      // from card_view through iv_live_icon succeed. id is then set to R.id.iv_more, the search
      // returns null, and break leaves the block. The exception names iv_more, and later IDs such
      // as iv_title_follow_all are never searched.
      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_title_follow_all;
      ImageView ivTitleFollowAll = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleFollowAll == null) {
        break missingId;
      }

      id = R.id.iv_user_vip;
      ImageView ivUserVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVip == null) {
        break missingId;
      }

      id = R.id.layout_change_bg;
      RelativeLayout layoutChangeBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeBg == null) {
        break missingId;
      }

      id = R.id.layout_medal_content;
      FrameLayout layoutMedalContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedalContent == null) {
        break missingId;
      }

      // The resource names mix styles: this one is camelCase, while most others are snake_case.
      // Each R.id constant must match the layout's ID exactly, so renaming an ID in the layout
      // breaks compilation here instead of failing at run time.
      id = R.id.layoutSelectTag2;
      ConstraintLayout layoutSelectTag2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectTag2 == null) {
        break missingId;
      }

      id = R.id.layout_tips;
      RelativeLayout layoutTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.ll_follow_member;
      LinearLayout llFollowMember = ViewBindings.findChildViewById(rootView, id);
      if (llFollowMember == null) {
        break missingId;
      }

      id = R.id.ll_follow_private_msg;
      LinearLayout llFollowPrivateMsg = ViewBindings.findChildViewById(rootView, id);
      if (llFollowPrivateMsg == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_live_layout;
      LinearLayout llLiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLiveLayout == null) {
        break missingId;
      }

      id = R.id.ll_name;
      RelativeLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_title_follow_member;
      LinearLayout llTitleFollowMember = ViewBindings.findChildViewById(rootView, id);
      if (llTitleFollowMember == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.logo;
      FrameLayout logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.scrollableLayout;
      HeaderViewPager scrollableLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollableLayout == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // The constant keeps the capital L of the layout's ID, tag_Layout_line, even though the
      // field is named tagLayoutLine.
      id = R.id.tag_Layout_line;
      View tagLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (tagLayoutLine == null) {
        break missingId;
      }

      id = R.id.text_has_no_medal;
      TextView textHasNoMedal = ViewBindings.findChildViewById(rootView, id);
      if (textHasNoMedal == null) {
        break missingId;
      }

      id = R.id.text_medal_num;
      TextView textMedalNum = ViewBindings.findChildViewById(rootView, id);
      if (textMedalNum == null) {
        break missingId;
      }

      id = R.id.text_medal_title;
      TextView textMedalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMedalTitle == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textSelect2;
      TextView textSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (textSelect2 == null) {
        break missingId;
      }

      id = R.id.textSelect_num;
      TextView textSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (textSelectNum == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_bg_view;
      FrameLayout titleBgView = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView == null) {
        break missingId;
      }

      id = R.id.toSendBtn;
      ImageView toSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (toSendBtn == null) {
        break missingId;
      }

      id = R.id.top_top_layout;
      LinearLayout topTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTopLayout == null) {
        break missingId;
      }

      id = R.id.tv_account_cancel;
      TextView tvAccountCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCancel == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_change_bg;
      TextView tvChangeBg = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBg == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_title;
      TextView tvFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTitle == null) {
        break missingId;
      }

      id = R.id.tv_follow_user;
      TextView tvFollowUser = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowUser == null) {
        break missingId;
      }

      id = R.id.tv_ip_add;
      TextView tvIpAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAdd == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_like_title;
      TextView tvLikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_lock_change_bg;
      TextView tvLockChangeBg = ViewBindings.findChildViewById(rootView, id);
      if (tvLockChangeBg == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Must resolve to a FrameLayout or a subclass; a TextView under this ID would fail here with
      // a ClassCastException.
      id = R.id.tv_private_msg;
      FrameLayout tvPrivateMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateMsg == null) {
        break missingId;
      }

      id = R.id.tv_title_follow_user;
      TextView tvTitleFollowUser = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFollowUser == null) {
        break missingId;
      }

      id = R.id.tv_video_num;
      TextView tvVideoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNum == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.v_dot_change_bg;
      View vDotChangeBg = ViewBindings.findChildViewById(rootView, id);
      if (vDotChangeBg == null) {
        break missingId;
      }

      id = R.id.v_left_line;
      View vLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (vLeftLine == null) {
        break missingId;
      }

      id = R.id.v_live_layout_divider;
      View vLiveLayoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (vLiveLayoutDivider == null) {
        break missingId;
      }

      id = R.id.v_medal_left_line;
      View vMedalLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (vMedalLeftLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Must be a NoScrollViewPager2, not a plain ViewPager; callers receive that exact type
      // through the field.
      NoScrollViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewSelect2;
      View viewSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect2 == null) {
        break missingId;
      }

      id = R.id.vip_title_user_logo;
      VipCircleImageView vipTitleUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (vipTitleUserLogo == null) {
        break missingId;
      }

      // Last lookup. Passing it means every required view was found and the binding can be built.
      id = R.id.vip_user_logo;
      VipCircleImageView vipUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (vipUserLogo == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has succeeded. A root that is not a
      // RelativeLayout therefore fails here with a ClassCastException instead of with the
      // missing-view message.
      return new ActivityMemberPageBinding((RelativeLayout) rootView, cardView, headInfoCardView,
          headInfoLayout, headLayout, imgEdit, imgHead, imgLoad, imgMedal1, imgMedal2, imgMedal3,
          imgNobel, imgPayVip, imgPlatformLevel, imgTopHeadBg, ivBack, ivBlurBg,
          ivChangeBgNewGuide, ivCloseTips, ivFollowAll, ivLiveIcon, ivMore, ivTitleFollowAll,
          ivUserVip, layoutChangeBg, layoutMedalContent, layoutSelectTag2, layoutTips, llFans,
          llFollow, llFollowMember, llFollowPrivateMsg, llLike, llLiveLayout, llName,
          llTitleFollowMember, llVideo, logo, scrollableLayout, stateLayout, tagLayout, tagLayoutLine,
          textHasNoMedal, textMedalNum, textMedalTitle, textName, textSelect2, textSelectNum,
          titleBar, titleBgView, toSendBtn, topTopLayout, tvAccountCancel, tvAuth, tvChangeBg,
          tvFans, tvFollow, tvFollowTitle, tvFollowUser, tvIpAdd, tvLike, tvLikeTitle, tvLiveTitle,
          tvLockChangeBg, tvMsgTitle, tvName, tvPrivateMsg, tvTitleFollowUser, tvVideoNum,
          tvVideoTitle, vDotChangeBg, vLeftLine, vLiveLayoutDivider, vMedalLeftLine, viewPager,
          viewSelect2, vipTitleUserLogo, vipUserLogo);
    }
    // Reached only through a break, with id holding the ID that failed. getResourceName returns
    // the full package:type/entry form, so a missing tv_name is reported as the app package
    // followed by :id/tv_name. An ID unknown to the resources would instead throw
    // Resources.NotFoundException from this call.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined by concat with that name, for example the prefix
    // followed by the package and :id/tv_name. Throwing here instead of returning means bind never
    // hands back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
