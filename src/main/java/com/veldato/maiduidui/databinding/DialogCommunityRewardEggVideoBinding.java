/*
 * Binds the views of the reward egg video dialog layout to typed, final fields so callers reach
 * each view without repeated lookups. The two inflate methods build the view tree from
 * R.layout.dialog_community_reward_egg_video and pass its root to bind. bind looks up each
 * required id in a fixed order and either builds the holder through the private constructor or
 * throws, naming the first id it could not find. The root must be a FrameLayout, and it is exposed
 * both through getRoot and as layoutMain.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.AlphaAdVodPlayView;
import com.veldato.maiduidui.view.CommunityRewardConfettiView;

/**
 * Implementing ViewBinding lets code that only knows the interface still get the root view through
 * getRoot.
 */
public final class DialogCommunityRewardEggVideoBinding implements ViewBinding {
  /**
   * Private, so the only way to reach the root is getRoot, which returns it already typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivCenterPlay;

  /**
   * Declared as CommunityRewardConfettiView, not ImageView, so the view under
   * iv_illustration_confetti must be of that class or a subclass; otherwise the assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final CommunityRewardConfettiView ivIllustrationConfetti;

  @NonNull
  public final ImageView ivIllustrationCover;

  /**
   * Like ivIllustrationConfetti, this field needs a CommunityRewardConfettiView under
   * iv_medal_confetti, not a plain ImageView.
   */
  @NonNull
  public final CommunityRewardConfettiView ivMedalConfetti;

  @NonNull
  public final ImageView ivMedalCover;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final FrameLayout layoutIllustrationContainer;

  /**
   * Points to the same object as rootView: bind takes it by casting the root, not by looking up a
   * child id.
   */
  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final RelativeLayout layoutMedalContainer;

  @NonNull
  public final FrameLayout layoutMedalCoverContainer;

  @NonNull
  public final LinearLayout layoutMedalInfo;

  @NonNull
  public final LinearLayout layoutRewardList;

  @NonNull
  public final FrameLayout layoutVideoContainer;

  /**
   * Typed as the svgaplayer SVGAImageView, so the layout must place that class, or a subclass,
   * under svg_illustration.
   */
  @NonNull
  public final SVGAImageView svgIllustration;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMedalConfirm;

  @NonNull
  public final TextView tvMedalDesc;

  @NonNull
  public final TextView tvMedalName;

  @NonNull
  public final TextView tvMedalPrivilegeDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Must be an AlphaAdVodPlayView under vod_play_view, because bind assigns the lookup result
   * straight to this type.
   */
  @NonNull
  public final AlphaAdVodPlayView vodPlayView;

  private DialogCommunityRewardEggVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBottomBg, @NonNull ImageView ivCenterPlay,
      @NonNull CommunityRewardConfettiView ivIllustrationConfetti,
      @NonNull ImageView ivIllustrationCover, @NonNull CommunityRewardConfettiView ivMedalConfetti,
      @NonNull ImageView ivMedalCover, @NonNull ImageView ivMute, @NonNull ImageView ivShare,
      @NonNull ImageView ivTopBg, @NonNull ImageView ivVideoCover,
      @NonNull RelativeLayout layoutContent, @NonNull FrameLayout layoutIllustrationContainer,
      @NonNull FrameLayout layoutMain, @NonNull RelativeLayout layoutMedalContainer,
      @NonNull FrameLayout layoutMedalCoverContainer, @NonNull LinearLayout layoutMedalInfo,
      @NonNull LinearLayout layoutRewardList, @NonNull FrameLayout layoutVideoContainer,
      @NonNull SVGAImageView svgIllustration, @NonNull TextView tvConfirm,
      @NonNull TextView tvMedalConfirm, @NonNull TextView tvMedalDesc, @NonNull TextView tvMedalName,
      @NonNull TextView tvMedalPrivilegeDesc, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull AlphaAdVodPlayView vodPlayView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBottomBg = ivBottomBg;
    this.ivCenterPlay = ivCenterPlay;
    this.ivIllustrationConfetti = ivIllustrationConfetti;
    this.ivIllustrationCover = ivIllustrationCover;
    this.ivMedalConfetti = ivMedalConfetti;
    this.ivMedalCover = ivMedalCover;
    this.ivMute = ivMute;
    this.ivShare = ivShare;
    this.ivTopBg = ivTopBg;
    this.ivVideoCover = ivVideoCover;
    this.layoutContent = layoutContent;
    this.layoutIllustrationContainer = layoutIllustrationContainer;
    this.layoutMain = layoutMain;
    this.layoutMedalContainer = layoutMedalContainer;
    this.layoutMedalCoverContainer = layoutMedalCoverContainer;
    this.layoutMedalInfo = layoutMedalInfo;
    this.layoutRewardList = layoutRewardList;
    this.layoutVideoContainer = layoutVideoContainer;
    this.svgIllustration = svgIllustration;
    this.tvConfirm = tvConfirm;
    this.tvMedalConfirm = tvMedalConfirm;
    this.tvMedalDesc = tvMedalDesc;
    this.tvMedalName = tvMedalName;
    this.tvMedalPrivilegeDesc = tvMedalPrivilegeDesc;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vodPlayView = vodPlayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The same FrameLayout object that was passed to bind.
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent from which to build LayoutParams, so the root's
   * layout_* attributes in the XML are not applied until the view is added somewhere.
   */
  @NonNull
  public static DialogCommunityRewardEggVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommunityRewardEggVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout's own root rather than the parent; parent is
    // still used to build LayoutParams from the root's attributes, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_community_reward_egg_video, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it holds every id below and its root is a
   * FrameLayout.
   */
  @NonNull
  public static DialogCommunityRewardEggVideoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each null result jumps to the code after this block; the block is left normally only through
    // the return at its end.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches the root's descendants; the generic result is cast on
      // assignment, so a view of the wrong class under this id throws a ClassCastException here
      // instead of breaking out.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg;
      ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_center_play;
      ImageView ivCenterPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterPlay == null) {
        break missingId;
      }

      id = R.id.iv_illustration_confetti;
      CommunityRewardConfettiView ivIllustrationConfetti = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustrationConfetti == null) {
        break missingId;
      }

      id = R.id.iv_illustration_cover;
      ImageView ivIllustrationCover = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustrationCover == null) {
        break missingId;
      }

      id = R.id.iv_medal_confetti;
      CommunityRewardConfettiView ivMedalConfetti = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalConfetti == null) {
        break missingId;
      }

      id = R.id.iv_medal_cover;
      ImageView ivMedalCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalCover == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_illustration_container;
      FrameLayout layoutIllustrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutIllustrationContainer == null) {
        break missingId;
      }

      // Unchecked cast of the root itself: a non-FrameLayout root throws a ClassCastException
      // here, after the earlier lookups, instead of the missing-view error below.
      FrameLayout layoutMain = (FrameLayout) rootView;

      id = R.id.layout_medal_container;
      RelativeLayout layoutMedalContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedalContainer == null) {
        break missingId;
      }

      id = R.id.layout_medal_cover_container;
      FrameLayout layoutMedalCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedalCoverContainer == null) {
        break missingId;
      }

      id = R.id.layout_medal_info;
      LinearLayout layoutMedalInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedalInfo == null) {
        break missingId;
      }

      id = R.id.layout_reward_list;
      LinearLayout layoutRewardList = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewardList == null) {
        break missingId;
      }

      id = R.id.layout_video_container;
      FrameLayout layoutVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoContainer == null) {
        break missingId;
      }

      id = R.id.svg_illustration;
      SVGAImageView svgIllustration = ViewBindings.findChildViewById(rootView, id);
      if (svgIllustration == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_medal_confirm;
      TextView tvMedalConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalConfirm == null) {
        break missingId;
      }

      id = R.id.tv_medal_desc;
      TextView tvMedalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalDesc == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = R.id.tv_medal_privilege_desc;
      TextView tvMedalPrivilegeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalPrivilegeDesc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vod_play_view;
      AlphaAdVodPlayView vodPlayView = ViewBindings.findChildViewById(rootView, id);
      if (vodPlayView == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups found a view, so no argument here is null.
      return new DialogCommunityRewardEggVideoBinding((FrameLayout) rootView, ivBack, ivBottomBg,
          ivCenterPlay, ivIllustrationConfetti, ivIllustrationCover, ivMedalConfetti, ivMedalCover,
          ivMute, ivShare, ivTopBg, ivVideoCover, layoutContent, layoutIllustrationContainer,
          layoutMain, layoutMedalContainer, layoutMedalCoverContainer, layoutMedalInfo,
          layoutRewardList, layoutVideoContainer, svgIllustration, tvConfirm, tvMedalConfirm,
          tvMedalDesc, tvMedalName, tvMedalPrivilegeDesc, tvSubTitle, tvTitle, vodPlayView);
    }
    // Turns the numeric id into its full resource name. For example, if only iv_share is absent,
    // the first eight lookups succeed, the ninth breaks with id set to R.id.iv_share, and the name
    // ends in id/iv_share.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order is reported, even if several are absent, and no
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
