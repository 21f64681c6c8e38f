/*
 * Wraps one inflated short-drama list-item layout and keeps typed references to its child views,
 * so callers reach them without repeated ID lookups. The inflate overloads build the view tree and
 * pass its root to bind. bind resolves each required child by ID in a fixed order and then builds
 * the binding through the private constructor. If any lookup returns null, bind stops at that view
 * and throws a NullPointerException naming its resource ID, so a binding exists only when all 37
 * looked-up children are present. getRoot hands back the same root the lookups ran against.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.videoplayer.view.SeekBarHolder;
import com.veldato.maiduidui.videoplayer.view.VodPlayerSeekBar;
import com.veldato.maiduidui.view.shortDrama.ShortDramaVodLoadingView;

/**
 * Final, with every view field final and assigned once in the private constructor. Instances come
 * only from bind, called directly or through either inflate overload, so a caller never sees a
 * partly filled binding.
 */
public final class ShortDramaListItemViewBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. It is typed as ConstraintLayout because bind casts
   * whatever root it receives to that class before building the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonGroupLayout;

  @NonNull
  public final AppCompatImageView commentIconView;

  @NonNull
  public final TextView commentSumView;

  @NonNull
  public final LinearLayout draggerContainerView;

  @NonNull
  public final TextView draggerDurationView;

  @NonNull
  public final TextView draggerProgressView;

  @NonNull
  public final View endTouchView;

  @NonNull
  public final LinearLayout episodeList;

  @NonNull
  public final FrameLayout flShortDramaName;

  @NonNull
  public final ImageView imgItemCover;

  @NonNull
  public final ConstraintLayout layoutUserVipMain;

  @NonNull
  public final FrameLayout layoutVideo;

  @NonNull
  public final SVGAImageView likeStatusView;

  @NonNull
  public final FrameLayout likeStatusViewContainer;

  @NonNull
  public final TextView likeSumView;

  @NonNull
  public final AppCompatImageView logoVipView;

  @NonNull
  public final VodPlayerSeekBar seekBar;

  @NonNull
  public final SeekBarHolder seekBarHodler;

  @NonNull
  public final AppCompatImageView shareIconView;

  @NonNull
  public final TextView shareSumView;

  @NonNull
  public final ShortDramaVodLoadingView shortDramaItemLoadingView;

  /**
   * Holds the ViewStub object itself, not what it later inflates. After ViewStub.inflate the stub
   * is replaced in its parent, so this reference no longer points at anything on screen; work with
   * the view that inflate returns instead.
   */
  @NonNull
  public final ViewStub shortDramaItemNetErrorViewStub;

  /**
   * Like shortDramaItemNetErrorViewStub, this is only the stub placeholder, and it stays valid as
   * a reference only until the stub is inflated.
   */
  @NonNull
  public final ViewStub shortDramaItemPayGuideViewStub;

  /**
   * The same object as rootView: bind fills it by casting the root rather than by a child lookup,
   * so layout changes made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout shortVideoLayout;

  /**
   * Another stub reference; the same rule applies as for the other two stubs once it is inflated.
   */
  @NonNull
  public final ViewStub stubVodCenterTopToastTips;

  @NonNull
  public final TextView textVerticalContentName;

  @NonNull
  public final TextView textVerticalPublishInfo;

  @NonNull
  public final TextView textVerticalTitleName;

  @NonNull
  public final View tvEpisodeInfoContainerMask;

  @NonNull
  public final TextView tvVideoContentName;

  @NonNull
  public final TextView tvVideoEpisodeCount;

  @NonNull
  public final AppCompatImageView userFollowButton;

  @NonNull
  public final View vShortDramaNameBottomBg;

  @NonNull
  public final View vShortDramaNameMiddleBg;

  @NonNull
  public final AppCompatImageView videoPlayButton;

  @NonNull
  public final VipCircleImageView videoUserImageview;

  @NonNull
  public final View viewCenterLine;

  @NonNull
  public final View viewMarkerLine;

  /**
   * Only stores references, with no checks, because bind has already rejected nulls. Many
   * parameters share a type (TextView, View, AppCompatImageView), so a swapped pair in the call
   * from bind would still compile and silently wire the wrong views to the wrong fields. Keep this
   * argument order in step with that call.
   */
  private ShortDramaListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonGroupLayout, @NonNull AppCompatImageView commentIconView,
      @NonNull TextView commentSumView, @NonNull LinearLayout draggerContainerView,
      @NonNull TextView draggerDurationView, @NonNull TextView draggerProgressView,
      @NonNull View endTouchView, @NonNull LinearLayout episodeList,
      @NonNull FrameLayout flShortDramaName, @NonNull ImageView imgItemCover,
      @NonNull ConstraintLayout layoutUserVipMain, @NonNull FrameLayout layoutVideo,
      @NonNull SVGAImageView likeStatusView, @NonNull FrameLayout likeStatusViewContainer,
      @NonNull TextView likeSumView, @NonNull AppCompatImageView logoVipView,
      @NonNull VodPlayerSeekBar seekBar, @NonNull SeekBarHolder seekBarHodler,
      @NonNull AppCompatImageView shareIconView, @NonNull TextView shareSumView,
      @NonNull ShortDramaVodLoadingView shortDramaItemLoadingView,
      @NonNull ViewStub shortDramaItemNetErrorViewStub,
      @NonNull ViewStub shortDramaItemPayGuideViewStub, @NonNull ConstraintLayout shortVideoLayout,
      @NonNull ViewStub stubVodCenterTopToastTips, @NonNull TextView textVerticalContentName,
      @NonNull TextView textVerticalPublishInfo, @NonNull TextView textVerticalTitleName,
      @NonNull View tvEpisodeInfoContainerMask, @NonNull TextView tvVideoContentName,
      @NonNull TextView tvVideoEpisodeCount, @NonNull AppCompatImageView userFollowButton,
      @NonNull View vShortDramaNameBottomBg, @NonNull View vShortDramaNameMiddleBg,
      @NonNull AppCompatImageView videoPlayButton, @NonNull VipCircleImageView videoUserImageview,
      @NonNull View viewCenterLine, @NonNull View viewMarkerLine) {
    this.rootView = rootView;
    this.buttonGroupLayout = buttonGroupLayout;
    this.commentIconView = commentIconView;
    this.commentSumView = commentSumView;
    this.draggerContainerView = draggerContainerView;
    this.draggerDurationView = draggerDurationView;
    this.draggerProgressView = draggerProgressView;
    this.endTouchView = endTouchView;
    this.episodeList = episodeList;
    this.flShortDramaName = flShortDramaName;
    this.imgItemCover = imgItemCover;
    this.layoutUserVipMain = layoutUserVipMain;
    this.layoutVideo = layoutVideo;
    this.likeStatusView = likeStatusView;
    this.likeStatusViewContainer = likeStatusViewContainer;
    this.likeSumView = likeSumView;
    this.logoVipView = logoVipView;
    this.seekBar = seekBar;
    this.seekBarHodler = seekBarHodler;
    this.shareIconView = shareIconView;
    this.shareSumView = shareSumView;
    this.shortDramaItemLoadingView = shortDramaItemLoadingView;
    this.shortDramaItemNetErrorViewStub = shortDramaItemNetErrorViewStub;
    this.shortDramaItemPayGuideViewStub = shortDramaItemPayGuideViewStub;
    this.shortVideoLayout = shortVideoLayout;
    this.stubVodCenterTopToastTips = stubVodCenterTopToastTips;
    this.textVerticalContentName = textVerticalContentName;
    this.textVerticalPublishInfo = textVerticalPublishInfo;
    this.textVerticalTitleName = textVerticalTitleName;
    this.tvEpisodeInfoContainerMask = tvEpisodeInfoContainerMask;
    this.tvVideoContentName = tvVideoContentName;
    this.tvVideoEpisodeCount = tvVideoEpisodeCount;
    this.userFollowButton = userFollowButton;
    this.vShortDramaNameBottomBg = vShortDramaNameBottomBg;
    this.vShortDramaNameMiddleBg = vShortDramaNameMiddleBg;
    this.videoPlayButton = videoPlayButton;
    this.videoUserImageview = videoUserImageview;
    this.viewCenterLine = viewCenterLine;
    this.viewMarkerLine = viewMarkerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortDramaListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the layout_* attributes on the item's root
    // element. The root therefore gets default layout params from whichever container it is later
    // added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortDramaListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so inflate returns the item root rather than the
    // parent. A non-null parent is still used to build the root's LayoutParams from the XML.
    View root = inflater.inflate(R.layout.short_drama_list_item_view, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or parent.addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so if a child is missing, the exception leaves the root already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ShortDramaListItemViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view left in id.
    int id;
    // The return at the end of this labeled block is its only normal exit. Leaving the block
    // therefore always means a break happened, and the code after it runs only for a missing view.
    missingId: {
      // Lookup order decides which ID is reported. For example, if both button_group_layout and
      // comment_sum_view are absent, only button_group_layout appears in the message, because the
      // first break skips the rest.
      id = R.id.button_group_layout;
      // findChildViewById is generic, so the cast to the declared class happens at this
      // assignment. A view that has the ID but the wrong class throws ClassCastException here
      // rather than taking the null branch.
      LinearLayout buttonGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroupLayout == null) {
        break missingId;
      }

      id = R.id.comment_icon_view;
      AppCompatImageView commentIconView = ViewBindings.findChildViewById(rootView, id);
      if (commentIconView == null) {
        break missingId;
      }

      id = R.id.comment_sum_view;
      TextView commentSumView = ViewBindings.findChildViewById(rootView, id);
      if (commentSumView == null) {
        break missingId;
      }

      id = R.id.dragger_container_view;
      LinearLayout draggerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (draggerContainerView == null) {
        break missingId;
      }

      id = R.id.dragger_duration_view;
      TextView draggerDurationView = ViewBindings.findChildViewById(rootView, id);
      if (draggerDurationView == null) {
        break missingId;
      }

      id = R.id.dragger_progress_view;
      TextView draggerProgressView = ViewBindings.findChildViewById(rootView, id);
      if (draggerProgressView == null) {
        break missingId;
      }

      id = R.id.end_touch_view;
      View endTouchView = ViewBindings.findChildViewById(rootView, id);
      if (endTouchView == null) {
        break missingId;
      }

      id = R.id.episode_list;
      LinearLayout episodeList = ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      id = R.id.flShortDramaName;
      FrameLayout flShortDramaName = ViewBindings.findChildViewById(rootView, id);
      if (flShortDramaName == null) {
        break missingId;
      }

      id = R.id.img_item_cover;
      ImageView imgItemCover = ViewBindings.findChildViewById(rootView, id);
      if (imgItemCover == null) {
        break missingId;
      }

      id = R.id.layout_user_vip_main;
      ConstraintLayout layoutUserVipMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserVipMain == null) {
        break missingId;
      }

      id = R.id.layout_video;
      FrameLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.like_status_view;
      // Typed as SVGAImageView, so the view under like_status_view must be that class or a
      // subclass, or this assignment throws ClassCastException.
      SVGAImageView likeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (likeStatusView == null) {
        break missingId;
      }

      id = R.id.like_status_view_container;
      FrameLayout likeStatusViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeStatusViewContainer == null) {
        break missingId;
      }

      id = R.id.like_sum_view;
      TextView likeSumView = ViewBindings.findChildViewById(rootView, id);
      if (likeSumView == null) {
        break missingId;
      }

      id = R.id.logo_vip_view;
      AppCompatImageView logoVipView = ViewBindings.findChildViewById(rootView, id);
      if (logoVipView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      VodPlayerSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_hodler;
      // The field and ID both keep the spelling hodler; renaming one without the other in the
      // layout breaks this lookup and the generated R.id constant.
      SeekBarHolder seekBarHodler = ViewBindings.findChildViewById(rootView, id);
      if (seekBarHodler == null) {
        break missingId;
      }

      id = R.id.share_icon_view;
      AppCompatImageView shareIconView = ViewBindings.findChildViewById(rootView, id);
      if (shareIconView == null) {
        break missingId;
      }

      id = R.id.share_sum_view;
      TextView shareSumView = ViewBindings.findChildViewById(rootView, id);
      if (shareSumView == null) {
        break missingId;
      }

      id = R.id.short_drama_item_loading_view;
      // Custom view classes are resolved the same way as framework ones. The layout must declare
      // this exact class for the typed assignment to succeed.
      ShortDramaVodLoadingView shortDramaItemLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (shortDramaItemLoadingView == null) {
        break missingId;
      }

      id = R.id.short_drama_item_net_error_view_stub;
      ViewStub shortDramaItemNetErrorViewStub = ViewBindings.findChildViewById(rootView, id);
      if (shortDramaItemNetErrorViewStub == null) {
        break missingId;
      }

      id = R.id.short_drama_item_pay_guide_view_stub;
      ViewStub shortDramaItemPayGuideViewStub = ViewBindings.findChildViewById(rootView, id);
      if (shortDramaItemPayGuideViewStub == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is non-null by the @NonNull contract, and only
      // its class is checked, by this cast.
      ConstraintLayout shortVideoLayout = (ConstraintLayout) rootView;

      // Lookups resume after the cast, so a root of the wrong class never reaches this point and
      // is not reported by the missing-ID path.
      id = R.id.stub_vod_center_top_toast_tips;
      ViewStub stubVodCenterTopToastTips = ViewBindings.findChildViewById(rootView, id);
      if (stubVodCenterTopToastTips == null) {
        break missingId;
      }

      id = R.id.text_vertical_content_name;
      TextView textVerticalContentName = ViewBindings.findChildViewById(rootView, id);
      if (textVerticalContentName == null) {
        break missingId;
      }

      id = R.id.text_vertical_publish_info;
      TextView textVerticalPublishInfo = ViewBindings.findChildViewById(rootView, id);
      if (textVerticalPublishInfo == null) {
        break missingId;
      }

      id = R.id.text_vertical_title_name;
      TextView textVerticalTitleName = ViewBindings.findChildViewById(rootView, id);
      if (textVerticalTitleName == null) {
        break missingId;
      }

      id = R.id.tv_episode_info_container_mask;
      View tvEpisodeInfoContainerMask = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeInfoContainerMask == null) {
        break missingId;
      }

      id = R.id.tv_video_content_name;
      TextView tvVideoContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContentName == null) {
        break missingId;
      }

      id = R.id.tv_video_episode_count;
      TextView tvVideoEpisodeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoEpisodeCount == null) {
        break missingId;
      }

      id = R.id.user_follow_button;
      AppCompatImageView userFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (userFollowButton == null) {
        break missingId;
      }

      id = R.id.vShortDramaNameBottomBg;
      View vShortDramaNameBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vShortDramaNameBottomBg == null) {
        break missingId;
      }

      id = R.id.vShortDramaNameMiddleBg;
      View vShortDramaNameMiddleBg = ViewBindings.findChildViewById(rootView, id);
      if (vShortDramaNameMiddleBg == null) {
        break missingId;
      }

      id = R.id.video_play_button;
      AppCompatImageView videoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayButton == null) {
        break missingId;
      }

      id = R.id.video_user_imageview;
      VipCircleImageView videoUserImageview = ViewBindings.findChildViewById(rootView, id);
      if (videoUserImageview == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      View viewCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterLine == null) {
        break missingId;
      }

      id = R.id.view_marker_line;
      View viewMarkerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkerLine == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; this cannot fail, since the identical
      // cast on shortVideoLayout already succeeded.
      return new ShortDramaListItemViewBinding((ConstraintLayout) rootView, buttonGroupLayout,
          commentIconView, commentSumView, draggerContainerView, draggerDurationView,
          draggerProgressView, endTouchView, episodeList, flShortDramaName, imgItemCover,
          layoutUserVipMain, layoutVideo, likeStatusView, likeStatusViewContainer, likeSumView,
          logoVipView, seekBar, seekBarHodler, shareIconView, shareSumView,
          shortDramaItemLoadingView, shortDramaItemNetErrorViewStub, shortDramaItemPayGuideViewStub,
          shortVideoLayout, stubVodCenterTopToastTips, textVerticalContentName,
          textVerticalPublishInfo, textVerticalTitleName, tvEpisodeInfoContainerMask,
          tvVideoContentName, tvVideoEpisodeCount, userFollowButton, vShortDramaNameBottomBg,
          vShortDramaNameMiddleBg, videoPlayButton, videoUserImageview, viewCenterLine,
          viewMarkerLine);
    }
    // Reached only through a break, with id still holding the first missing view's ID.
    // getResourceName returns the package:type/entry form, for example
    // com.veldato.maiduidui:id/seekBar for R.id.seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with an unchecked NullPointerException, so neither bind nor inflate
    // declares it, and callers see it only if they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
