/*
 * Binds the views of the activity_video_play layout to typed final fields so callers reach each
 * one without repeated lookups. Either inflate variant builds the view hierarchy and hands its
 * root to bind. bind looks up each of the twenty-seven child ids in a fixed order and constructs
 * the object only if every one is found. A missing id ends the search at once and is reported by
 * resource name in a NullPointerException, so an instance that exists never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.videoplayer.MddVideoView;
import com.veldato.maiduidui.view.TouchViewPager;
import com.veldato.maiduidui.view.VideoPlayHeadView;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot; here getRoot
 * narrows the return type to FrameLayout, the type bind casts the root to.
 */
public final class ActivityVideoPlayBinding implements ViewBinding {
  /**
   * The view handed to bind; it is the root of the layout and the view under which every other
   * field was searched for.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoPlayHeadView ablVideoPlayBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View bgPayTop;

  /**
   * Holds the ViewStub itself, not what it inflates: once a stub is inflated it removes itself
   * from its parent, so this field then refers to a detached stub and a second inflate call on it
   * fails. Keep the view returned by inflate instead; the same holds for every other ViewStub
   * field here.
   */
  @NonNull
  public final ViewStub buyVodPopupViewstub;

  @NonNull
  public final FrameLayout framePostLayout;

  @NonNull
  public final ViewStub googleAdControllerViewstub;

  @NonNull
  public final ViewStub h5ShowLayout;

  @NonNull
  public final ImageView imgConfigBgView;

  @NonNull
  public final ImageView imgVodTabBg;

  @NonNull
  public final ViewStub lShapeAdShowLayout;

  @NonNull
  public final FrameLayout layoutTabParent;

  @NonNull
  public final FastRatioFrameLayout layoutVideoContent;

  @NonNull
  public final LinearLayout layoutVodParentMain;

  @NonNull
  public final View statusBarSpaceView;

  @NonNull
  public final TextView textAdTimeLog;

  @NonNull
  public final FrameLayout videoCoverImageLayout;

  @NonNull
  public final ImageView videoCoverImageView;

  @NonNull
  public final ViewStub videoEpisodeListViewstub;

  @NonNull
  public final ImageView videoPlayImageView;

  @NonNull
  public final MddVideoView videoPlayerView;

  @NonNull
  public final ViewStub videoSummaryDetailViewstub;

  @NonNull
  public final ViewStub videoTicketAdTaskViewstub;

  @NonNull
  public final ViewStub videoVipPayViewstub;

  @NonNull
  public final ViewStub viewStubVodSusAdH5Bg;

  @NonNull
  public final ViewStub viewStubVodTimingOffBlack;

  @NonNull
  public final View viewVideoTopOther;

  @NonNull
  public final TouchViewPager vpVideoPlayPage;

  /**
   * Private so bind is the only way in, which is what guarantees every field is non-null. The
   * argument order must match the call at the end of bind exactly, since many parameters share a
   * type and a swap would still compile.
   */
  private ActivityVideoPlayBinding(@NonNull FrameLayout rootView,
      @NonNull VideoPlayHeadView ablVideoPlayBar, @NonNull ImageView backButton,
      @NonNull View bgPayTop, @NonNull ViewStub buyVodPopupViewstub,
      @NonNull FrameLayout framePostLayout, @NonNull ViewStub googleAdControllerViewstub,
      @NonNull ViewStub h5ShowLayout, @NonNull ImageView imgConfigBgView,
      @NonNull ImageView imgVodTabBg, @NonNull ViewStub lShapeAdShowLayout,
      @NonNull FrameLayout layoutTabParent, @NonNull FastRatioFrameLayout layoutVideoContent,
      @NonNull LinearLayout layoutVodParentMain, @NonNull View statusBarSpaceView,
      @NonNull TextView textAdTimeLog, @NonNull FrameLayout videoCoverImageLayout,
      @NonNull ImageView videoCoverImageView, @NonNull ViewStub videoEpisodeListViewstub,
      @NonNull ImageView videoPlayImageView, @NonNull MddVideoView videoPlayerView,
      @NonNull ViewStub videoSummaryDetailViewstub, @NonNull ViewStub videoTicketAdTaskViewstub,
      @NonNull ViewStub videoVipPayViewstub, @NonNull ViewStub viewStubVodSusAdH5Bg,
      @NonNull ViewStub viewStubVodTimingOffBlack, @NonNull View viewVideoTopOther,
      @NonNull TouchViewPager vpVideoPlayPage) {
    this.rootView = rootView;
    this.ablVideoPlayBar = ablVideoPlayBar;
    this.backButton = backButton;
    this.bgPayTop = bgPayTop;
    this.buyVodPopupViewstub = buyVodPopupViewstub;
    this.framePostLayout = framePostLayout;
    this.googleAdControllerViewstub = googleAdControllerViewstub;
    this.h5ShowLayout = h5ShowLayout;
    this.imgConfigBgView = imgConfigBgView;
    this.imgVodTabBg = imgVodTabBg;
    this.lShapeAdShowLayout = lShapeAdShowLayout;
    this.layoutTabParent = layoutTabParent;
    this.layoutVideoContent = layoutVideoContent;
    this.layoutVodParentMain = layoutVodParentMain;
    this.statusBarSpaceView = statusBarSpaceView;
    this.textAdTimeLog = textAdTimeLog;
    this.videoCoverImageLayout = videoCoverImageLayout;
    this.videoCoverImageView = videoCoverImageView;
    this.videoEpisodeListViewstub = videoEpisodeListViewstub;
    this.videoPlayImageView = videoPlayImageView;
    this.videoPlayerView = videoPlayerView;
    this.videoSummaryDetailViewstub = videoSummaryDetailViewstub;
    this.videoTicketAdTaskViewstub = videoTicketAdTaskViewstub;
    this.videoVipPayViewstub = videoVipPayViewstub;
    this.viewStubVodSusAdH5Bg = viewStubVodSusAdH5Bg;
    this.viewStubVodTimingOffBlack = viewStubVodTimingOffBlack;
    this.viewVideoTopOther = viewVideoTopOther;
    this.vpVideoPlayPage = vpVideoPlayPage;
  }

  /**
   * Returns the same FrameLayout that bind received, not a copy, so changes made through it show
   * in the live hierarchy.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the root's layout attributes in
   * the XML are not turned into layout params, so whoever adds the root later must supply them.
   */
  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when attachToParent is true. The parent is still used to build
    // layout params from the XML, and adding is done by hand below, so the returned view is the
    // layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    // attachToParent with a null parent throws NullPointerException at addView; a null parent is
    // only usable when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child id under rootView in a fixed order and builds the binding only if all are
   * present. rootView must be a FrameLayout, or the cast at the end throws ClassCastException
   * after every lookup has succeeded.
   */
  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out to the error path below, while success returns
    // from inside, so code after the block runs only when a view is missing. The label shares the
    // name missingId with the String below without conflict, because Java keeps labels and
    // variables in separate namespaces.
    missingId: {
      // Each step stores the id before looking it up, so id always names the view that failed. For
      // example, if abl_video_play_bar is found but back_button is not, the block exits with id
      // equal to R.id.back_button and no later id is checked.
      id = R.id.abl_video_play_bar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. The result type is inferred from the assignment, so a view of
      // another class carrying this id fails here with ClassCastException instead of taking the
      // missing path.
      VideoPlayHeadView ablVideoPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (ablVideoPlayBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bg_pay_top;
      View bgPayTop = ViewBindings.findChildViewById(rootView, id);
      if (bgPayTop == null) {
        break missingId;
      }

      id = R.id.buy_vod_popup_viewstub;
      ViewStub buyVodPopupViewstub = ViewBindings.findChildViewById(rootView, id);
      if (buyVodPopupViewstub == null) {
        break missingId;
      }

      id = R.id.frame_post_layout;
      FrameLayout framePostLayout = ViewBindings.findChildViewById(rootView, id);
      if (framePostLayout == null) {
        break missingId;
      }

      id = R.id.google_ad_controller_viewstub;
      ViewStub googleAdControllerViewstub = ViewBindings.findChildViewById(rootView, id);
      if (googleAdControllerViewstub == null) {
        break missingId;
      }

      id = R.id.h5_show_layout;
      ViewStub h5ShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (h5ShowLayout == null) {
        break missingId;
      }

      id = R.id.img_config_bg_view;
      ImageView imgConfigBgView = ViewBindings.findChildViewById(rootView, id);
      if (imgConfigBgView == null) {
        break missingId;
      }

      id = R.id.img_vod_tab_bg;
      ImageView imgVodTabBg = ViewBindings.findChildViewById(rootView, id);
      if (imgVodTabBg == null) {
        break missingId;
      }

      id = R.id.l_shape_ad_show_layout;
      ViewStub lShapeAdShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (lShapeAdShowLayout == null) {
        break missingId;
      }

      id = R.id.layout_tab_parent;
      FrameLayout layoutTabParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabParent == null) {
        break missingId;
      }

      id = R.id.layout_video_content;
      FastRatioFrameLayout layoutVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoContent == null) {
        break missingId;
      }

      id = R.id.layout_vod_parent_main;
      LinearLayout layoutVodParentMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutVodParentMain == null) {
        break missingId;
      }

      id = R.id.status_bar_space_view;
      View statusBarSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpaceView == null) {
        break missingId;
      }

      id = R.id.text_ad_time_log;
      TextView textAdTimeLog = ViewBindings.findChildViewById(rootView, id);
      if (textAdTimeLog == null) {
        break missingId;
      }

      id = R.id.video_cover_image_layout;
      FrameLayout videoCoverImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverImageLayout == null) {
        break missingId;
      }

      id = R.id.video_cover_image_view;
      ImageView videoCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverImageView == null) {
        break missingId;
      }

      id = R.id.video_episode_list_viewstub;
      ViewStub videoEpisodeListViewstub = ViewBindings.findChildViewById(rootView, id);
      if (videoEpisodeListViewstub == null) {
        break missingId;
      }

      id = R.id.video_play_image_view;
      ImageView videoPlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayImageView == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      MddVideoView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      id = R.id.video_summary_detail_viewstub;
      ViewStub videoSummaryDetailViewstub = ViewBindings.findChildViewById(rootView, id);
      if (videoSummaryDetailViewstub == null) {
        break missingId;
      }

      id = R.id.video_ticket_ad_task_viewstub;
      ViewStub videoTicketAdTaskViewstub = ViewBindings.findChildViewById(rootView, id);
      if (videoTicketAdTaskViewstub == null) {
        break missingId;
      }

      id = R.id.video_vip_pay_viewstub;
      ViewStub videoVipPayViewstub = ViewBindings.findChildViewById(rootView, id);
      if (videoVipPayViewstub == null) {
        break missingId;
      }

      id = R.id.view_stub_vod_sus_ad_h5_bg;
      ViewStub viewStubVodSusAdH5Bg = ViewBindings.findChildViewById(rootView, id);
      if (viewStubVodSusAdH5Bg == null) {
        break missingId;
      }

      id = R.id.view_stub_vod_timing_off_black;
      ViewStub viewStubVodTimingOffBlack = ViewBindings.findChildViewById(rootView, id);
      if (viewStubVodTimingOffBlack == null) {
        break missingId;
      }

      id = R.id.view_video_top_other;
      View viewVideoTopOther = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoTopOther == null) {
        break missingId;
      }

      id = R.id.vp_video_play_page;
      TouchViewPager vpVideoPlayPage = ViewBindings.findChildViewById(rootView, id);
      if (vpVideoPlayPage == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the arguments follow the constructor's
      // parameter order one for one.
      return new ActivityVideoPlayBinding((FrameLayout) rootView, ablVideoPlayBar, backButton,
          bgPayTop, buyVodPopupViewstub, framePostLayout, googleAdControllerViewstub, h5ShowLayout,
          imgConfigBgView, imgVodTabBg, lShapeAdShowLayout, layoutTabParent, layoutVideoContent,
          layoutVodParentMain, statusBarSpaceView, textAdTimeLog, videoCoverImageLayout,
          videoCoverImageView, videoEpisodeListViewstub, videoPlayImageView, videoPlayerView,
          videoSummaryDetailViewstub, videoTicketAdTaskViewstub, videoVipPayViewstub,
          viewStubVodSusAdH5Bg, viewStubVodTimingOffBlack, viewVideoTopOther, vpVideoPlayPage);
    }
    // getResourceName turns the numeric id into its package-qualified name, ending in
    // id/back_button in the example above; it throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails at bind time with its name, rather than later as a null field
    // somewhere in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
