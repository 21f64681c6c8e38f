/*
 * Gives typed, ready-resolved references to the views of the vertical_video_play_content_view
 * layout, so callers avoid repeated ID lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind resolves each required child by ID in a fixed order, then either
 * throws on the first one absent or hands every reference to the private constructor. The root
 * must be a RelativeLayout; it is kept both as the private root returned by getRoot and as the
 * public verticalParentView field. Every reference is final and captured once, so later changes to
 * the tree are not reflected in the binding.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.VipCircleImageView;

/**
 * Instances come only from bind, since the constructor is private; both inflate overloads reach it
 * through bind. Implementing ViewBinding lets generic code get the root through getRoot without
 * knowing this class.
 */
public final class VerticalVideoPlayContentViewBinding implements ViewBinding {
  /**
   * Top-level layout of the bound tree, returned by getRoot. It is the same object as
   * verticalParentView, since bind casts the given root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned exactly once in the constructor, and bind passes a value
   * only after its null check, so none of them is null once bind returns. They keep pointing at
   * the original views even if those views are later removed from the tree.
   */
  @NonNull
  public final LinearLayout buttonGroupLayout;

  @NonNull
  public final AppCompatImageView commentIconView;

  @NonNull
  public final TextView commentSumView;

  @NonNull
  public final ConstraintLayout cslEpisode;

  @NonNull
  public final ConstraintLayout cslTv;

  @NonNull
  public final LinearLayout draggerContainerView;

  @NonNull
  public final TextView draggerDurationView;

  @NonNull
  public final TextView draggerProgressView;

  @NonNull
  public final FrameLayout flActivityPendant;

  @NonNull
  public final FrameLayout flEnd;

  /**
   * Declared as plain View, so only base View methods are available on it without a cast; the same
   * holds for vLine and viewCenterLine.
   */
  @NonNull
  public final View itemTouchView;

  @NonNull
  public final ImageView ivActivityPendantIcon;

  @NonNull
  public final AppCompatImageView ivPlayIc;

  /**
   * RatioImageView and, further down, VipCircleImageView are project view classes. The lookup in
   * bind requires the view at this ID to be an instance of that class, not just any ImageView.
   */
  @NonNull
  public final RatioImageView ivSactionCover;

  @NonNull
  public final RatioImageView ivVodCover;

  @NonNull
  public final LinearLayout layoutSeekBar;

  @NonNull
  public final ConstraintLayout layoutUserVipMain;

  /**
   * SVGAImageView comes from the svgaplayer library. The view found at like_status_view must be of
   * that class, or bind fails with a ClassCastException.
   */
  @NonNull
  public final SVGAImageView likeStatusView;

  @NonNull
  public final FrameLayout likeStatusViewContainer;

  @NonNull
  public final TextView likeSumView;

  @NonNull
  public final LinearLayout llTextStyleActivityPendant;

  @NonNull
  public final LinearLayoutCompat llTitle;

  @NonNull
  public final AppCompatImageView logoVipView;

  /**
   * Standard SeekBar; this binding holds only the reference, and progress and listeners are set by
   * code outside it.
   */
  @NonNull
  public final SeekBar playerSeekBarView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final AppCompatImageView shareIconView;

  @NonNull
  public final TextView shareSumView;

  @NonNull
  public final SVGAImageView sivImageStyleActivityPendant;

  /**
   * Holds the ViewStub itself, not the layout it inflates. ViewStub.inflate removes the stub from
   * its parent and returns the new view, so callers should keep that returned view; this field
   * goes on pointing at the detached stub.
   */
  @NonNull
  public final ViewStub stubVodCenterTopToastTips;

  @NonNull
  public final TextView tvActivityPendantContent;

  @NonNull
  public final TextView tvActivityPendantLink;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvCenter;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvVodTitle;

  @NonNull
  public final AppCompatImageView userFollowButton;

  @NonNull
  public final View vLine;

  @NonNull
  public final AppCompatImageView verticalCoverView;

  /**
   * Not found by ID: bind fills it with the root cast to RelativeLayout, so it duplicates rootView
   * but is public.
   */
  @NonNull
  public final RelativeLayout verticalParentView;

  @NonNull
  public final TextView videoAiHint;

  @NonNull
  public final RelativeLayout videoContentLayout;

  @NonNull
  public final TextView videoDescriptionAllButton;

  @NonNull
  public final TextView videoDescriptionView;

  @NonNull
  public final AppCompatImageView videoPlayButton;

  @NonNull
  public final FrameLayout videoPlayerContainer;

  @NonNull
  public final VipCircleImageView videoUserImageview;

  @NonNull
  public final TextView videoUsernameView;

  @NonNull
  public final View viewCenterLine;

  private VerticalVideoPlayContentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonGroupLayout, @NonNull AppCompatImageView commentIconView,
      @NonNull TextView commentSumView, @NonNull ConstraintLayout cslEpisode,
      @NonNull ConstraintLayout cslTv, @NonNull LinearLayout draggerContainerView,
      @NonNull TextView draggerDurationView, @NonNull TextView draggerProgressView,
      @NonNull FrameLayout flActivityPendant, @NonNull FrameLayout flEnd,
      @NonNull View itemTouchView, @NonNull ImageView ivActivityPendantIcon,
      @NonNull AppCompatImageView ivPlayIc, @NonNull RatioImageView ivSactionCover,
      @NonNull RatioImageView ivVodCover, @NonNull LinearLayout layoutSeekBar,
      @NonNull ConstraintLayout layoutUserVipMain, @NonNull SVGAImageView likeStatusView,
      @NonNull FrameLayout likeStatusViewContainer, @NonNull TextView likeSumView,
      @NonNull LinearLayout llTextStyleActivityPendant, @NonNull LinearLayoutCompat llTitle,
      @NonNull AppCompatImageView logoVipView, @NonNull SeekBar playerSeekBarView,
      @NonNull RelativeLayout rlBottom, @NonNull AppCompatImageView shareIconView,
      @NonNull TextView shareSumView, @NonNull SVGAImageView sivImageStyleActivityPendant,
      @NonNull ViewStub stubVodCenterTopToastTips, @NonNull TextView tvActivityPendantContent,
      @NonNull TextView tvActivityPendantLink, @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvCenter, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvVodTitle, @NonNull AppCompatImageView userFollowButton,
      @NonNull View vLine, @NonNull AppCompatImageView verticalCoverView,
      @NonNull RelativeLayout verticalParentView, @NonNull TextView videoAiHint,
      @NonNull RelativeLayout videoContentLayout, @NonNull TextView videoDescriptionAllButton,
      @NonNull TextView videoDescriptionView, @NonNull AppCompatImageView videoPlayButton,
      @NonNull FrameLayout videoPlayerContainer, @NonNull VipCircleImageView videoUserImageview,
      @NonNull TextView videoUsernameView, @NonNull View viewCenterLine) {
    this.rootView = rootView;
    this.buttonGroupLayout = buttonGroupLayout;
    this.commentIconView = commentIconView;
    this.commentSumView = commentSumView;
    this.cslEpisode = cslEpisode;
    this.cslTv = cslTv;
    this.draggerContainerView = draggerContainerView;
    this.draggerDurationView = draggerDurationView;
    this.draggerProgressView = draggerProgressView;
    this.flActivityPendant = flActivityPendant;
    this.flEnd = flEnd;
    this.itemTouchView = itemTouchView;
    this.ivActivityPendantIcon = ivActivityPendantIcon;
    this.ivPlayIc = ivPlayIc;
    this.ivSactionCover = ivSactionCover;
    this.ivVodCover = ivVodCover;
    this.layoutSeekBar = layoutSeekBar;
    this.layoutUserVipMain = layoutUserVipMain;
    this.likeStatusView = likeStatusView;
    this.likeStatusViewContainer = likeStatusViewContainer;
    this.likeSumView = likeSumView;
    this.llTextStyleActivityPendant = llTextStyleActivityPendant;
    this.llTitle = llTitle;
    this.logoVipView = logoVipView;
    this.playerSeekBarView = playerSeekBarView;
    this.rlBottom = rlBottom;
    this.shareIconView = shareIconView;
    this.shareSumView = shareSumView;
    this.sivImageStyleActivityPendant = sivImageStyleActivityPendant;
    this.stubVodCenterTopToastTips = stubVodCenterTopToastTips;
    this.tvActivityPendantContent = tvActivityPendantContent;
    this.tvActivityPendantLink = tvActivityPendantLink;
    this.tvCategory = tvCategory;
    this.tvCenter = tvCenter;
    this.tvTime = tvTime;
    this.tvVodTitle = tvVodTitle;
    this.userFollowButton = userFollowButton;
    this.vLine = vLine;
    this.verticalCoverView = verticalCoverView;
    this.verticalParentView = verticalParentView;
    this.videoAiHint = videoAiHint;
    this.videoContentLayout = videoContentLayout;
    this.videoDescriptionAllButton = videoDescriptionAllButton;
    this.videoDescriptionView = videoDescriptionView;
    this.videoPlayButton = videoPlayButton;
    this.videoPlayerContainer = videoPlayerContainer;
    this.videoUserImageview = videoUserImageview;
    this.videoUsernameView = videoUsernameView;
    this.viewCenterLine = viewCenterLine;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers can use
   * layout-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes in the XML are not applied
   * and the root is left unattached. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static VerticalVideoPlayContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is used directly for addView.
   * A non-null parent with attachToParent false still lets LayoutInflater build layout params for
   * the root from its layout_ attributes.
   */
  @NonNull
  public static VerticalVideoPlayContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the layout's own root, and bind needs the layout root. Attaching is done by hand on the
    // next lines instead.
    View root = inflater.inflate(R.layout.vertical_video_play_content_view, parent, false);
    if (attachToParent) {
      // addView without explicit params reuses the layout params the inflater built from parent,
      // so the root keeps its XML sizing.
      parent.addView(root);
    }
    // Binding happens after attaching, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Resolves every required view beneath rootView in the fixed order below, then builds the
   * binding. It reports only the first missing ID, so fixing one missing view can reveal the next.
   * A non-ViewGroup root makes the first lookup return null. Any ViewGroup that is not a
   * RelativeLayout passes the lookups but fails the cast for verticalParentView with a
   * ClassCastException.
   */
  @NonNull
  public static VerticalVideoPlayContentViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the ID of the failing lookup survives the break
    // and can be named in the error message.
    int id;
    // A break out of this block skips the constructor call and falls to the error path after it.
    // The block only completes by returning, so the throw runs only when a view is missing.
    missingId: {
      id = R.id.button_group_layout;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself, and returns the first match. Its generic result is cast to the declared type at
      // this assignment. A view with the right ID but another class therefore throws
      // ClassCastException rather than the missing-ID error.
      LinearLayout buttonGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroupLayout == null) {
        break missingId;
      }

      // Example: if the layout lacks comment_icon_view, the first lookup succeeds and this one
      // returns null. id still holds R.id.comment_icon_view, and the break leads to a
      // NullPointerException whose message ends with that ID's resource name.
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

      id = R.id.cslEpisode;
      ConstraintLayout cslEpisode = ViewBindings.findChildViewById(rootView, id);
      if (cslEpisode == null) {
        break missingId;
      }

      id = R.id.cslTv;
      ConstraintLayout cslTv = ViewBindings.findChildViewById(rootView, id);
      if (cslTv == null) {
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

      id = R.id.flActivityPendant;
      FrameLayout flActivityPendant = ViewBindings.findChildViewById(rootView, id);
      if (flActivityPendant == null) {
        break missingId;
      }

      id = R.id.flEnd;
      FrameLayout flEnd = ViewBindings.findChildViewById(rootView, id);
      if (flEnd == null) {
        break missingId;
      }

      id = R.id.item_touch_view;
      View itemTouchView = ViewBindings.findChildViewById(rootView, id);
      if (itemTouchView == null) {
        break missingId;
      }

      id = R.id.ivActivityPendantIcon;
      ImageView ivActivityPendantIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityPendantIcon == null) {
        break missingId;
      }

      id = R.id.ivPlayIc;
      AppCompatImageView ivPlayIc = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIc == null) {
        break missingId;
      }

      id = R.id.ivSactionCover;
      RatioImageView ivSactionCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSactionCover == null) {
        break missingId;
      }

      id = R.id.ivVodCover;
      RatioImageView ivVodCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVodCover == null) {
        break missingId;
      }

      id = R.id.layout_seek_bar;
      LinearLayout layoutSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekBar == null) {
        break missingId;
      }

      id = R.id.layout_user_vip_main;
      ConstraintLayout layoutUserVipMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserVipMain == null) {
        break missingId;
      }

      id = R.id.like_status_view;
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

      id = R.id.llTextStyleActivityPendant;
      LinearLayout llTextStyleActivityPendant = ViewBindings.findChildViewById(rootView, id);
      if (llTextStyleActivityPendant == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayoutCompat llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.logo_vip_view;
      AppCompatImageView logoVipView = ViewBindings.findChildViewById(rootView, id);
      if (logoVipView == null) {
        break missingId;
      }

      id = R.id.player_seek_bar_view;
      SeekBar playerSeekBarView = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBarView == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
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

      id = R.id.sivImageStyleActivityPendant;
      SVGAImageView sivImageStyleActivityPendant = ViewBindings.findChildViewById(rootView, id);
      if (sivImageStyleActivityPendant == null) {
        break missingId;
      }

      // Found only while the stub is still in the tree. Once inflated, a stub has removed itself,
      // so bind must run on the root before the stub is inflated.
      id = R.id.stub_vod_center_top_toast_tips;
      ViewStub stubVodCenterTopToastTips = ViewBindings.findChildViewById(rootView, id);
      if (stubVodCenterTopToastTips == null) {
        break missingId;
      }

      id = R.id.tvActivityPendantContent;
      TextView tvActivityPendantContent = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityPendantContent == null) {
        break missingId;
      }

      id = R.id.tvActivityPendantLink;
      TextView tvActivityPendantLink = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityPendantLink == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvCenter;
      AppCompatTextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVodTitle;
      AppCompatTextView tvVodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVodTitle == null) {
        break missingId;
      }

      id = R.id.user_follow_button;
      AppCompatImageView userFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (userFollowButton == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vertical_cover_view;
      AppCompatImageView verticalCoverView = ViewBindings.findChildViewById(rootView, id);
      if (verticalCoverView == null) {
        break missingId;
      }

      // The root is used directly rather than looked up. This cast throws ClassCastException if
      // the root is not a RelativeLayout, after all earlier lookups have already succeeded.
      RelativeLayout verticalParentView = (RelativeLayout) rootView;

      id = R.id.video_ai_hint;
      TextView videoAiHint = ViewBindings.findChildViewById(rootView, id);
      if (videoAiHint == null) {
        break missingId;
      }

      id = R.id.video_content_layout;
      RelativeLayout videoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoContentLayout == null) {
        break missingId;
      }

      id = R.id.video_description_all_button;
      TextView videoDescriptionAllButton = ViewBindings.findChildViewById(rootView, id);
      if (videoDescriptionAllButton == null) {
        break missingId;
      }

      id = R.id.video_description_view;
      TextView videoDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (videoDescriptionView == null) {
        break missingId;
      }

      id = R.id.video_play_button;
      AppCompatImageView videoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayButton == null) {
        break missingId;
      }

      id = R.id.video_player_container;
      FrameLayout videoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerContainer == null) {
        break missingId;
      }

      id = R.id.video_user_imageview;
      VipCircleImageView videoUserImageview = ViewBindings.findChildViewById(rootView, id);
      if (videoUserImageview == null) {
        break missingId;
      }

      id = R.id.video_username_view;
      TextView videoUsernameView = ViewBindings.findChildViewById(rootView, id);
      if (videoUsernameView == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required ID was found with the expected
      // class.
      id = R.id.view_center_line;
      View viewCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterLine == null) {
        break missingId;
      }

      // The root is cast again for the private rootView, giving the same object as
      // verticalParentView.
      return new VerticalVideoPlayContentViewBinding((RelativeLayout) rootView, buttonGroupLayout,
          commentIconView, commentSumView, cslEpisode, cslTv, draggerContainerView,
          draggerDurationView, draggerProgressView, flActivityPendant, flEnd, itemTouchView,
          ivActivityPendantIcon, ivPlayIc, ivSactionCover, ivVodCover, layoutSeekBar,
          layoutUserVipMain, likeStatusView, likeStatusViewContainer, likeSumView,
          llTextStyleActivityPendant, llTitle, logoVipView, playerSeekBarView, rlBottom,
          shareIconView, shareSumView, sivImageStyleActivityPendant, stubVodCenterTopToastTips,
          tvActivityPendantContent, tvActivityPendantLink, tvCategory, tvCenter, tvTime, tvVodTitle,
          userFollowButton, vLine, verticalCoverView, verticalParentView, videoAiHint,
          videoContentLayout, videoDescriptionAllButton, videoDescriptionView, videoPlayButton,
          videoPlayerContainer, videoUserImageview, videoUsernameView, viewCenterLine);
    }
    // getResourceName gives the full name in package:type/entry form. For example, a missing
    // video_ai_hint yields a message ending in :id/video_ai_hint, with the resource package before
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so inflate and bind callers
    // that want to handle a mismatched layout must catch it explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
