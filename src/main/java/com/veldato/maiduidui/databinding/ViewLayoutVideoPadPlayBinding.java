/*
 * Holds typed references to the child views of the view_layout_video_pad_play layout, so callers
 * reach each view through a field instead of repeated id lookups. Both inflate overloads build the
 * view tree and hand its root to bind. bind finds all twenty-one required children by id in a
 * fixed order, then passes them to the private constructor, so a binding exists only when every
 * one was found. Fields are final and set once, which makes an instance a fixed snapshot of one
 * inflated tree. The ViewStub fields keep pointing at the stubs themselves, and a stub is removed
 * from the hierarchy once it is inflated.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.videoplayer.MddVideoView;

public final class ViewLayoutVideoPadPlayBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as FrameLayout because bind casts the inflated
   * root to that class before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgPayTop;

  @NonNull
  public final Button btnOpenEpisodeList;

  @NonNull
  public final Button btnOpenPay;

  @NonNull
  public final Button btnOpenVodInfo;

  @NonNull
  public final ViewStub buyVodPopupViewstub;

  @NonNull
  public final FrameLayout fragmentBottom;

  @NonNull
  public final FrameLayout fragmentRight;

  @NonNull
  public final FrameLayout fragmentRightOverLayout;

  @NonNull
  public final FrameLayout fragmentVideo;

  @NonNull
  public final ViewStub googleAdControllerViewstub;

  @NonNull
  public final MddVideoView mddPlayerView;

  @NonNull
  public final FrameLayout testPanel;

  @NonNull
  public final TextView textAdTimeLog;

  @NonNull
  public final View vRightOverMaskLayout;

  @NonNull
  public final FrameLayout videoCoverImageLayout;

  @NonNull
  public final ImageView videoCoverImageView;

  @NonNull
  public final ViewStub videoEpisodeListViewstub;

  @NonNull
  public final ImageView videoPlayImageView;

  @NonNull
  public final ViewStub videoSummaryDeailPadVideoStub;

  @NonNull
  public final ViewStub videoTicketAdTaskViewstub;

  @NonNull
  public final ViewStub videoVipPayViewstub;

  private ViewLayoutVideoPadPlayBinding(@NonNull FrameLayout rootView, @NonNull View bgPayTop,
      @NonNull Button btnOpenEpisodeList, @NonNull Button btnOpenPay, @NonNull Button btnOpenVodInfo,
      @NonNull ViewStub buyVodPopupViewstub, @NonNull FrameLayout fragmentBottom,
      @NonNull FrameLayout fragmentRight, @NonNull FrameLayout fragmentRightOverLayout,
      @NonNull FrameLayout fragmentVideo, @NonNull ViewStub googleAdControllerViewstub,
      @NonNull MddVideoView mddPlayerView, @NonNull FrameLayout testPanel,
      @NonNull TextView textAdTimeLog, @NonNull View vRightOverMaskLayout,
      @NonNull FrameLayout videoCoverImageLayout, @NonNull ImageView videoCoverImageView,
      @NonNull ViewStub videoEpisodeListViewstub, @NonNull ImageView videoPlayImageView,
      @NonNull ViewStub videoSummaryDeailPadVideoStub, @NonNull ViewStub videoTicketAdTaskViewstub,
      @NonNull ViewStub videoVipPayViewstub) {
    this.rootView = rootView;
    this.bgPayTop = bgPayTop;
    this.btnOpenEpisodeList = btnOpenEpisodeList;
    this.btnOpenPay = btnOpenPay;
    this.btnOpenVodInfo = btnOpenVodInfo;
    this.buyVodPopupViewstub = buyVodPopupViewstub;
    this.fragmentBottom = fragmentBottom;
    this.fragmentRight = fragmentRight;
    this.fragmentRightOverLayout = fragmentRightOverLayout;
    this.fragmentVideo = fragmentVideo;
    this.googleAdControllerViewstub = googleAdControllerViewstub;
    this.mddPlayerView = mddPlayerView;
    this.testPanel = testPanel;
    this.textAdTimeLog = textAdTimeLog;
    this.vRightOverMaskLayout = vRightOverMaskLayout;
    this.videoCoverImageLayout = videoCoverImageLayout;
    this.videoCoverImageView = videoCoverImageView;
    this.videoEpisodeListViewstub = videoEpisodeListViewstub;
    this.videoPlayImageView = videoPlayImageView;
    this.videoSummaryDeailPadVideoStub = videoSummaryDeailPadVideoStub;
    this.videoTicketAdTaskViewstub = videoTicketAdTaskViewstub;
    this.videoVipPayViewstub = videoVipPayViewstub;
  }

  /**
   * Returns the same root object on every call; it is the view a caller attaches or shows, while
   * the public fields point at views inside it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root's layout_* attributes get no
   * parent-specific LayoutParams, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ViewLayoutVideoPadPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it directly.
   */
  @NonNull
  public static ViewLayoutVideoPadPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams for
    // that parent type without adding it; with true, inflate would return the parent rather than
    // the new root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.view_layout_video_pad_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayoutVideoPadPlayBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when the block is left early it names
    // exactly the view that was missing.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call straight to the
    // shared error path; leaving the block normally cannot happen because its last statement
    // returns.
    missingId: {
      id = R.id.bg_pay_top;
      // findChildViewById searches the root's descendants, not the root itself; a view found under
      // this id but of another class fails at the assignment with ClassCastException rather than
      // through the missing-id path.
      View bgPayTop = ViewBindings.findChildViewById(rootView, id);
      if (bgPayTop == null) {
        break missingId;
      }

      id = R.id.btn_open_episode_list;
      Button btnOpenEpisodeList = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenEpisodeList == null) {
        break missingId;
      }

      id = R.id.btn_open_pay;
      Button btnOpenPay = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenPay == null) {
        break missingId;
      }

      id = R.id.btn_open_vod_info;
      Button btnOpenVodInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenVodInfo == null) {
        break missingId;
      }

      id = R.id.buy_vod_popup_viewstub;
      ViewStub buyVodPopupViewstub = ViewBindings.findChildViewById(rootView, id);
      if (buyVodPopupViewstub == null) {
        break missingId;
      }

      id = R.id.fragment_bottom;
      FrameLayout fragmentBottom = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBottom == null) {
        break missingId;
      }

      id = R.id.fragment_right;
      FrameLayout fragmentRight = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRight == null) {
        break missingId;
      }

      id = R.id.fragment_right_over_layout;
      FrameLayout fragmentRightOverLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRightOverLayout == null) {
        break missingId;
      }

      id = R.id.fragment_video;
      FrameLayout fragmentVideo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVideo == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first null, so if several ids are absent only
      // the earliest is reported; with both fragment_right and test_panel missing, the message
      // names fragment_right.
      id = R.id.google_ad_controller_viewstub;
      ViewStub googleAdControllerViewstub = ViewBindings.findChildViewById(rootView, id);
      if (googleAdControllerViewstub == null) {
        break missingId;
      }

      id = R.id.mdd_player_view;
      MddVideoView mddPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mddPlayerView == null) {
        break missingId;
      }

      id = R.id.test_panel;
      FrameLayout testPanel = ViewBindings.findChildViewById(rootView, id);
      if (testPanel == null) {
        break missingId;
      }

      id = R.id.text_ad_time_log;
      TextView textAdTimeLog = ViewBindings.findChildViewById(rootView, id);
      if (textAdTimeLog == null) {
        break missingId;
      }

      id = R.id.v_right_over_mask_layout;
      View vRightOverMaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (vRightOverMaskLayout == null) {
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

      id = R.id.video_summary_deail_pad_video_stub;
      ViewStub videoSummaryDeailPadVideoStub = ViewBindings.findChildViewById(rootView, id);
      if (videoSummaryDeailPadVideoStub == null) {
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

      // The root is cast to FrameLayout only here, so a root of another class fails with
      // ClassCastException after all children were already found.
      return new ViewLayoutVideoPadPlayBinding((FrameLayout) rootView, bgPayTop, btnOpenEpisodeList,
          btnOpenPay, btnOpenVodInfo, buyVodPopupViewstub, fragmentBottom, fragmentRight,
          fragmentRightOverLayout, fragmentVideo, googleAdControllerViewstub, mddPlayerView,
          testPanel, textAdTimeLog, vRightOverMaskLayout, videoCoverImageLayout, videoCoverImageView,
          videoEpisodeListViewstub, videoPlayImageView, videoSummaryDeailPadVideoStub,
          videoTicketAdTaskViewstub, videoVipPayViewstub);
    }
    // getResourceName turns the int id into its package:type/entry form, so a missing bg_pay_top
    // gives a message ending in id/bg_pay_top instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
