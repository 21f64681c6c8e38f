/*
 * Wraps the live room layout's view tree in one object that holds a typed, final reference to each
 * named view in it, plus the root. Callers either call inflate, which inflates
 * R.layout.activity_live_room and passes the new tree to bind, or call bind directly on a tree
 * that already exists. bind resolves every id once, up front. It then either returns a binding
 * with every field set or throws, naming the first id it could not find. As a result, code that
 * holds a binding never has to null-check its fields. Nothing is looked up again later, so the
 * references stay fixed for the life of the binding even if the view tree is changed afterwards.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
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
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.LiveScrollView;
import com.veldato.maiduidui.view.NoScrollViewPager2;
import com.veldato.maiduidui.view.live.StartLiveNumView;

/**
 * Instances are immutable holders: every field is final and is set once in the private
 * constructor, and bind is the only place that calls that constructor. A binding therefore exists
 * only if every required view was found when bind ran.
 */
public final class ActivityLiveRoomBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as layoutMain, because bind
   * passes the root view itself into both.
   */
  @NonNull
  private final LiveScrollView rootView;

  @NonNull
  public final Button btnTestNext;

  @NonNull
  public final FrameLayout frameLayoutPush;

  @NonNull
  public final ImageView imgDefLiveCover;

  @NonNull
  public final ImageView imgLiveNetError;

  @NonNull
  public final ImageView imgNextLiveCover;

  @NonNull
  public final ImageView imgPagerEndBg;

  @NonNull
  public final ImageView imgPagerStartBg;

  @NonNull
  public final ImageView imgPreLiveCover;

  @NonNull
  public final ImageView ivCloseLinkMic;

  @NonNull
  public final CircleImageView ivSlaveAnchorAvatar;

  @NonNull
  public final FrameLayout layoutLiveNetError;

  /**
   * Not looked up by id. bind assigns the root view itself here, so layoutMain and getRoot()
   * return the same instance.
   */
  @NonNull
  public final LiveScrollView layoutMain;

  @NonNull
  public final FrameLayout layoutNextLiveCover;

  @NonNull
  public final FrameLayout layoutPreLiveCover;

  @NonNull
  public final LinearLayout layoutSlaveAnchorName;

  /**
   * This field and the other ViewStub fields point at the stubs, not at what they inflate. Once a
   * stub is inflated, Android removes it from the hierarchy, so the field keeps the detached stub
   * and the inflated view must be taken from the value ViewStub.inflate returns.
   */
  @NonNull
  public final ViewStub liveVipPayViewstub;

  @NonNull
  public final LinearLayout llLiveLoading;

  @NonNull
  public final ImageView multiLiveCoverImg;

  @NonNull
  public final View multiStreamPortraitTouchView;

  @NonNull
  public final FrameLayout proLiveContent;

  @NonNull
  public final ViewStub subMultiStreamPortraitView;

  @NonNull
  public final SVGAImageView svgImgLoad;

  @NonNull
  public final TextView textLiveNetError;

  @NonNull
  public final TextView textLiveNetErrorTips;

  @NonNull
  public final TextView textNextLiveTitle;

  @NonNull
  public final TextView textPreLiveTitle;

  @NonNull
  public final TextView tvCatonTip;

  @NonNull
  public final TextView tvCloseLinkMic;

  @NonNull
  public final TextView tvLinkMicAudienceName;

  @NonNull
  public final TextView tvLiveLoadingTip;

  @NonNull
  public final TextView tvSlaveAnchorName;

  @NonNull
  public final ViewStub vLiveMorePanelView;

  @NonNull
  public final ViewStub vLiveMultiStreamView;

  @NonNull
  public final ViewStub vLiveSharePanelView;

  @NonNull
  public final TXCloudVideoView videoViewFullScreen;

  @NonNull
  public final TXCloudVideoView videoViewSmall;

  @NonNull
  public final View videoViewSmallForeground;

  @NonNull
  public final RelativeLayout videoViewSmallHolder;

  @NonNull
  public final View viewBgNextLive;

  @NonNull
  public final View viewBgPreLive;

  @NonNull
  public final StartLiveNumView viewStartNum;

  @NonNull
  public final NoScrollViewPager2 viewpager;

  @NonNull
  public final ViewStub vsMultiBitrateLiveOption;

  @NonNull
  public final ViewStub vsShareScreenPanel;

  private ActivityLiveRoomBinding(@NonNull LiveScrollView rootView, @NonNull Button btnTestNext,
      @NonNull FrameLayout frameLayoutPush, @NonNull ImageView imgDefLiveCover,
      @NonNull ImageView imgLiveNetError, @NonNull ImageView imgNextLiveCover,
      @NonNull ImageView imgPagerEndBg, @NonNull ImageView imgPagerStartBg,
      @NonNull ImageView imgPreLiveCover, @NonNull ImageView ivCloseLinkMic,
      @NonNull CircleImageView ivSlaveAnchorAvatar, @NonNull FrameLayout layoutLiveNetError,
      @NonNull LiveScrollView layoutMain, @NonNull FrameLayout layoutNextLiveCover,
      @NonNull FrameLayout layoutPreLiveCover, @NonNull LinearLayout layoutSlaveAnchorName,
      @NonNull ViewStub liveVipPayViewstub, @NonNull LinearLayout llLiveLoading,
      @NonNull ImageView multiLiveCoverImg, @NonNull View multiStreamPortraitTouchView,
      @NonNull FrameLayout proLiveContent, @NonNull ViewStub subMultiStreamPortraitView,
      @NonNull SVGAImageView svgImgLoad, @NonNull TextView textLiveNetError,
      @NonNull TextView textLiveNetErrorTips, @NonNull TextView textNextLiveTitle,
      @NonNull TextView textPreLiveTitle, @NonNull TextView tvCatonTip,
      @NonNull TextView tvCloseLinkMic, @NonNull TextView tvLinkMicAudienceName,
      @NonNull TextView tvLiveLoadingTip, @NonNull TextView tvSlaveAnchorName,
      @NonNull ViewStub vLiveMorePanelView, @NonNull ViewStub vLiveMultiStreamView,
      @NonNull ViewStub vLiveSharePanelView, @NonNull TXCloudVideoView videoViewFullScreen,
      @NonNull TXCloudVideoView videoViewSmall, @NonNull View videoViewSmallForeground,
      @NonNull RelativeLayout videoViewSmallHolder, @NonNull View viewBgNextLive,
      @NonNull View viewBgPreLive, @NonNull StartLiveNumView viewStartNum,
      @NonNull NoScrollViewPager2 viewpager, @NonNull ViewStub vsMultiBitrateLiveOption,
      @NonNull ViewStub vsShareScreenPanel) {
    this.rootView = rootView;
    this.btnTestNext = btnTestNext;
    this.frameLayoutPush = frameLayoutPush;
    this.imgDefLiveCover = imgDefLiveCover;
    this.imgLiveNetError = imgLiveNetError;
    this.imgNextLiveCover = imgNextLiveCover;
    this.imgPagerEndBg = imgPagerEndBg;
    this.imgPagerStartBg = imgPagerStartBg;
    this.imgPreLiveCover = imgPreLiveCover;
    this.ivCloseLinkMic = ivCloseLinkMic;
    this.ivSlaveAnchorAvatar = ivSlaveAnchorAvatar;
    this.layoutLiveNetError = layoutLiveNetError;
    this.layoutMain = layoutMain;
    this.layoutNextLiveCover = layoutNextLiveCover;
    this.layoutPreLiveCover = layoutPreLiveCover;
    this.layoutSlaveAnchorName = layoutSlaveAnchorName;
    this.liveVipPayViewstub = liveVipPayViewstub;
    this.llLiveLoading = llLiveLoading;
    this.multiLiveCoverImg = multiLiveCoverImg;
    this.multiStreamPortraitTouchView = multiStreamPortraitTouchView;
    this.proLiveContent = proLiveContent;
    this.subMultiStreamPortraitView = subMultiStreamPortraitView;
    this.svgImgLoad = svgImgLoad;
    this.textLiveNetError = textLiveNetError;
    this.textLiveNetErrorTips = textLiveNetErrorTips;
    this.textNextLiveTitle = textNextLiveTitle;
    this.textPreLiveTitle = textPreLiveTitle;
    this.tvCatonTip = tvCatonTip;
    this.tvCloseLinkMic = tvCloseLinkMic;
    this.tvLinkMicAudienceName = tvLinkMicAudienceName;
    this.tvLiveLoadingTip = tvLiveLoadingTip;
    this.tvSlaveAnchorName = tvSlaveAnchorName;
    this.vLiveMorePanelView = vLiveMorePanelView;
    this.vLiveMultiStreamView = vLiveMultiStreamView;
    this.vLiveSharePanelView = vLiveSharePanelView;
    this.videoViewFullScreen = videoViewFullScreen;
    this.videoViewSmall = videoViewSmall;
    this.videoViewSmallForeground = videoViewSmallForeground;
    this.videoViewSmallHolder = videoViewSmallHolder;
    this.viewBgNextLive = viewBgNextLive;
    this.viewBgPreLive = viewBgPreLive;
    this.viewStartNum = viewStartNum;
    this.viewpager = viewpager;
    this.vsMultiBitrateLiveOption = vsMultiBitrateLiveOption;
    this.vsShareScreenPanel = vsShareScreenPanel;
  }

  @Override
  @NonNull
  public LiveScrollView getRoot() {
    // Returns the view that was passed to bind, typed as LiveScrollView so that callers can use it
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned tree is detached and the root's layout attributes
    // from the XML get no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root from the XML.
    // attachToRoot is always false so that the inflater returns the layout's own root for bind;
    // passing true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_live_room, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null when attachToParent is
    // true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child id shows up here as the NullPointerException thrown by bind, and by then
    // root may already have been added to parent.
    return bind(root);
  }

  /**
   * Resolves every required id against the subtree of rootView and builds the binding, or throws.
   * rootView must be a LiveScrollView, or the casts throw ClassCastException. It must also be the
   * layout's root rather than an ancestor of it. It can be a tree obtained elsewhere, as long as
   * none of its ViewStubs has been inflated yet: an inflated stub leaves the hierarchy, so a
   * lookup of its id comes back null unless the inflated view has taken over that id.
   */
  @NonNull
  public static ActivityLiveRoomBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block with its id.
    int id;
    // Checks run in the order written here. When several views are missing, only the first in this
    // order is reported: if both btn_test_next and viewpager are absent, the message names
    // btn_test_next.
    missingId: {
      id = R.id.btn_test_next;
      // Returns the view with this id from the descendants of rootView, or null if there is none.
      // If a view with this id exists but is not a Button, the assignment fails with
      // ClassCastException instead of taking the missing-id path.
      Button btnTestNext = ViewBindings.findChildViewById(rootView, id);
      if (btnTestNext == null) {
        break missingId;
      }

      id = R.id.frame_layout_push;
      FrameLayout frameLayoutPush = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutPush == null) {
        break missingId;
      }

      id = R.id.img_def_live_cover;
      ImageView imgDefLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (imgDefLiveCover == null) {
        break missingId;
      }

      id = R.id.img_live_net_error;
      ImageView imgLiveNetError = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveNetError == null) {
        break missingId;
      }

      id = R.id.img_next_live_cover;
      ImageView imgNextLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (imgNextLiveCover == null) {
        break missingId;
      }

      id = R.id.img_pager_end_bg;
      ImageView imgPagerEndBg = ViewBindings.findChildViewById(rootView, id);
      if (imgPagerEndBg == null) {
        break missingId;
      }

      id = R.id.img_pager_start_bg;
      ImageView imgPagerStartBg = ViewBindings.findChildViewById(rootView, id);
      if (imgPagerStartBg == null) {
        break missingId;
      }

      id = R.id.img_pre_live_cover;
      ImageView imgPreLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (imgPreLiveCover == null) {
        break missingId;
      }

      id = R.id.iv_close_link_mic;
      ImageView ivCloseLinkMic = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLinkMic == null) {
        break missingId;
      }

      id = R.id.iv_slave_anchor_avatar;
      CircleImageView ivSlaveAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSlaveAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.layout_live_net_error;
      FrameLayout layoutLiveNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveNetError == null) {
        break missingId;
      }

      // The root itself is layoutMain, so no lookup is needed and nothing can be missing here. A
      // root of another class throws ClassCastException at this line, before the remaining ids are
      // checked.
      LiveScrollView layoutMain = (LiveScrollView) rootView;

      id = R.id.layout_next_live_cover;
      FrameLayout layoutNextLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextLiveCover == null) {
        break missingId;
      }

      id = R.id.layout_pre_live_cover;
      FrameLayout layoutPreLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreLiveCover == null) {
        break missingId;
      }

      id = R.id.layout_slave_anchor_name;
      LinearLayout layoutSlaveAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlaveAnchorName == null) {
        break missingId;
      }

      id = R.id.live_vip_pay_viewstub;
      // Stubs are looked up like any other view, so each one must still be in the tree, not yet
      // inflated, when bind runs.
      ViewStub liveVipPayViewstub = ViewBindings.findChildViewById(rootView, id);
      if (liveVipPayViewstub == null) {
        break missingId;
      }

      id = R.id.llLiveLoading;
      LinearLayout llLiveLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLiveLoading == null) {
        break missingId;
      }

      id = R.id.multi_live_cover_img;
      ImageView multiLiveCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (multiLiveCoverImg == null) {
        break missingId;
      }

      id = R.id.multiStreamPortraitTouchView;
      View multiStreamPortraitTouchView = ViewBindings.findChildViewById(rootView, id);
      if (multiStreamPortraitTouchView == null) {
        break missingId;
      }

      id = R.id.pro_live_content;
      FrameLayout proLiveContent = ViewBindings.findChildViewById(rootView, id);
      if (proLiveContent == null) {
        break missingId;
      }

      id = R.id.subMultiStreamPortraitView;
      ViewStub subMultiStreamPortraitView = ViewBindings.findChildViewById(rootView, id);
      if (subMultiStreamPortraitView == null) {
        break missingId;
      }

      id = R.id.svg_img_load;
      SVGAImageView svgImgLoad = ViewBindings.findChildViewById(rootView, id);
      if (svgImgLoad == null) {
        break missingId;
      }

      id = R.id.text_live_net_error;
      TextView textLiveNetError = ViewBindings.findChildViewById(rootView, id);
      if (textLiveNetError == null) {
        break missingId;
      }

      id = R.id.text_live_net_error_tips;
      TextView textLiveNetErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (textLiveNetErrorTips == null) {
        break missingId;
      }

      id = R.id.text_next_live_title;
      TextView textNextLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNextLiveTitle == null) {
        break missingId;
      }

      id = R.id.text_pre_live_title;
      TextView textPreLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPreLiveTitle == null) {
        break missingId;
      }

      id = R.id.tvCatonTip;
      TextView tvCatonTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCatonTip == null) {
        break missingId;
      }

      id = R.id.tv_close_link_mic;
      TextView tvCloseLinkMic = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseLinkMic == null) {
        break missingId;
      }

      id = R.id.tv_link_mic_audience_name;
      TextView tvLinkMicAudienceName = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkMicAudienceName == null) {
        break missingId;
      }

      id = R.id.tvLiveLoadingTip;
      TextView tvLiveLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveLoadingTip == null) {
        break missingId;
      }

      id = R.id.tv_slave_anchor_name;
      TextView tvSlaveAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvSlaveAnchorName == null) {
        break missingId;
      }

      id = R.id.vLiveMorePanelView;
      ViewStub vLiveMorePanelView = ViewBindings.findChildViewById(rootView, id);
      if (vLiveMorePanelView == null) {
        break missingId;
      }

      id = R.id.vLiveMultiStreamView;
      ViewStub vLiveMultiStreamView = ViewBindings.findChildViewById(rootView, id);
      if (vLiveMultiStreamView == null) {
        break missingId;
      }

      id = R.id.vLiveSharePanelView;
      ViewStub vLiveSharePanelView = ViewBindings.findChildViewById(rootView, id);
      if (vLiveSharePanelView == null) {
        break missingId;
      }

      id = R.id.video_view_full_screen;
      // Both video views have the same class, TXCloudVideoView, and the two are told apart only by
      // their ids.
      TXCloudVideoView videoViewFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (videoViewFullScreen == null) {
        break missingId;
      }

      id = R.id.video_view_small;
      TXCloudVideoView videoViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (videoViewSmall == null) {
        break missingId;
      }

      id = R.id.video_view_small_foreground;
      View videoViewSmallForeground = ViewBindings.findChildViewById(rootView, id);
      if (videoViewSmallForeground == null) {
        break missingId;
      }

      id = R.id.video_view_small_holder;
      RelativeLayout videoViewSmallHolder = ViewBindings.findChildViewById(rootView, id);
      if (videoViewSmallHolder == null) {
        break missingId;
      }

      id = R.id.view_bg_next_live;
      View viewBgNextLive = ViewBindings.findChildViewById(rootView, id);
      if (viewBgNextLive == null) {
        break missingId;
      }

      id = R.id.view_bg_pre_live;
      View viewBgPreLive = ViewBindings.findChildViewById(rootView, id);
      if (viewBgPreLive == null) {
        break missingId;
      }

      id = R.id.view_start_num;
      StartLiveNumView viewStartNum = ViewBindings.findChildViewById(rootView, id);
      if (viewStartNum == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.vsMultiBitrateLiveOption;
      ViewStub vsMultiBitrateLiveOption = ViewBindings.findChildViewById(rootView, id);
      if (vsMultiBitrateLiveOption == null) {
        break missingId;
      }

      id = R.id.vsShareScreenPanel;
      ViewStub vsShareScreenPanel = ViewBindings.findChildViewById(rootView, id);
      if (vsShareScreenPanel == null) {
        break missingId;
      }

      // This point is reached only when every lookup above succeeded, so each argument is
      // non-null. The root is cast again here and is also passed as layoutMain, which gives two
      // fields for one view.
      return new ActivityLiveRoomBinding((LiveScrollView) rootView, btnTestNext, frameLayoutPush,
          imgDefLiveCover, imgLiveNetError, imgNextLiveCover, imgPagerEndBg, imgPagerStartBg,
          imgPreLiveCover, ivCloseLinkMic, ivSlaveAnchorAvatar, layoutLiveNetError, layoutMain,
          layoutNextLiveCover, layoutPreLiveCover, layoutSlaveAnchorName, liveVipPayViewstub,
          llLiveLoading, multiLiveCoverImg, multiStreamPortraitTouchView, proLiveContent,
          subMultiStreamPortraitView, svgImgLoad, textLiveNetError, textLiveNetErrorTips,
          textNextLiveTitle, textPreLiveTitle, tvCatonTip, tvCloseLinkMic, tvLinkMicAudienceName,
          tvLiveLoadingTip, tvSlaveAnchorName, vLiveMorePanelView, vLiveMultiStreamView,
          vLiveSharePanelView, videoViewFullScreen, videoViewSmall, videoViewSmallForeground,
          videoViewSmallHolder, viewBgNextLive, viewBgPreLive, viewStartNum, viewpager,
          vsMultiBitrateLiveOption, vsShareScreenPanel);
    }
    // getResourceName turns the numeric id into its full name, for example
    // com.veldato.maiduidui:id/viewpager, so the message says which view the layout lacks. If the
    // id has no name in these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here reports the missing view by name at bind time. Without it, the problem would
    // appear later as an unexplained null dereference in code that uses the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
