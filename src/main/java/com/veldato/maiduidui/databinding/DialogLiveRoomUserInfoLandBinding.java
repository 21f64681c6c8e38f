/*
 * Binds the landscape user-info dialog layout to typed fields so callers can reach its views
 * without repeated lookups. Either inflate overload inflates the layout resource and hands the
 * root to bind. bind looks up every required child id in a fixed order and builds the instance
 * through the private constructor. The fields are final and set once, so a binding stays tied to
 * the view tree it was built from. If any view is absent, construction stops with an exception
 * naming that view's id.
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
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.LiveFansNumView;

/**
 * Each field's type must match the class of the view carrying that id in the layout.
 * findChildViewById is generic, so a mismatch surfaces as a ClassCastException at the assignment
 * in bind, not as the missing-view exception.
 */
public final class DialogLiveRoomUserInfoLandBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as ConstraintLayout because bind casts
   * the root to that type before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final LiveFansNumView fansNumView;

  @NonNull
  public final FrameLayout flImgLogo;

  @NonNull
  public final CircleImageView imgLogo;

  @NonNull
  public final ImageView ivAnchorCircle;

  @NonNull
  public final ImageView ivAnchorSign;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout ivFansMedal;

  @NonNull
  public final ImageView ivFollowPlus;

  @NonNull
  public final ImageView ivManagerCategory;

  @NonNull
  public final SVGAImageView ivNoble;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final TextView textChat;

  @NonNull
  public final TextView textFansNum;

  @NonNull
  public final TextView textFollowNum;

  @NonNull
  public final TextView textLinkMic;

  @NonNull
  public final TextView textManagerUser;

  @NonNull
  public final TextView textMemberHome;

  @NonNull
  public final TextView textReportUser;

  @NonNull
  public final TextView textTab1;

  @NonNull
  public final TextView textTab2;

  @NonNull
  public final TextView textTab3;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final TextView tvBeNoble;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final View vDividerLinkMic;

  @NonNull
  public final View viewLine;

  private DialogLiveRoomUserInfoLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bg, @NonNull LiveFansNumView fansNumView,
      @NonNull FrameLayout flImgLogo, @NonNull CircleImageView imgLogo,
      @NonNull ImageView ivAnchorCircle, @NonNull ImageView ivAnchorSign,
      @NonNull ImageView ivClose, @NonNull LinearLayout ivFansMedal, @NonNull ImageView ivFollowPlus,
      @NonNull ImageView ivManagerCategory, @NonNull SVGAImageView ivNoble,
      @NonNull LinearLayout layoutAction, @NonNull LinearLayout layoutFollow,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayout layoutTab,
      @NonNull LinearLayout layoutUser, @NonNull TextView textChat, @NonNull TextView textFansNum,
      @NonNull TextView textFollowNum, @NonNull TextView textLinkMic,
      @NonNull TextView textManagerUser, @NonNull TextView textMemberHome,
      @NonNull TextView textReportUser, @NonNull TextView textTab1, @NonNull TextView textTab2,
      @NonNull TextView textTab3, @NonNull TextView textUserName, @NonNull TextView tvBeNoble,
      @NonNull TextView tvFollow, @NonNull View vDividerLinkMic, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bg = bg;
    this.fansNumView = fansNumView;
    this.flImgLogo = flImgLogo;
    this.imgLogo = imgLogo;
    this.ivAnchorCircle = ivAnchorCircle;
    this.ivAnchorSign = ivAnchorSign;
    this.ivClose = ivClose;
    this.ivFansMedal = ivFansMedal;
    this.ivFollowPlus = ivFollowPlus;
    this.ivManagerCategory = ivManagerCategory;
    this.ivNoble = ivNoble;
    this.layoutAction = layoutAction;
    this.layoutFollow = layoutFollow;
    this.layoutMain = layoutMain;
    this.layoutTab = layoutTab;
    this.layoutUser = layoutUser;
    this.textChat = textChat;
    this.textFansNum = textFansNum;
    this.textFollowNum = textFollowNum;
    this.textLinkMic = textLinkMic;
    this.textManagerUser = textManagerUser;
    this.textMemberHome = textMemberHome;
    this.textReportUser = textReportUser;
    this.textTab1 = textTab1;
    this.textTab2 = textTab2;
    this.textTab3 = textTab3;
    this.textUserName = textUserName;
    this.tvBeNoble = tvBeNoble;
    this.tvFollow = tvFollow;
    this.vDividerLinkMic = vDividerLinkMic;
    this.viewLine = viewLine;
  }

  /**
   * Returns the exact view that was passed to bind. For inflate, that is the freshly inflated
   * root, whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached. The
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static DialogLiveRoomUserInfoLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomUserInfoLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build layout params for the root from the
    // parent's type without attaching it. Attaching is then done explicitly below, so both paths
    // share one inflate call.
    View root = inflater.inflate(R.layout.dialog_live_room_user_info_land, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomUserInfoLandBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that failed,
    // which the exception message below relies on.
    int id;
    // Any break jumps past the return to the throw. Reaching the return therefore means all 31
    // child lookups succeeded.
    missingId: {
      // Lookups run in field order, and the first absent view stops the method. For example, if
      // both bg and view_line are missing, only bg is reported.
      id = R.id.bg;
      FrameLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.fans_num_view;
      LiveFansNumView fansNumView = ViewBindings.findChildViewById(rootView, id);
      if (fansNumView == null) {
        break missingId;
      }

      id = R.id.fl_img_logo;
      FrameLayout flImgLogo = ViewBindings.findChildViewById(rootView, id);
      if (flImgLogo == null) {
        break missingId;
      }

      id = R.id.img_logo;
      CircleImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.iv_anchor_circle;
      ImageView ivAnchorCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorCircle == null) {
        break missingId;
      }

      id = R.id.iv_anchor_sign;
      ImageView ivAnchorSign = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorSign == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_fans_medal;
      LinearLayout ivFansMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivFansMedal == null) {
        break missingId;
      }

      id = R.id.iv_follow_plus;
      ImageView ivFollowPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowPlus == null) {
        break missingId;
      }

      id = R.id.iv_manager_category;
      ImageView ivManagerCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivManagerCategory == null) {
        break missingId;
      }

      id = R.id.iv_noble;
      SVGAImageView ivNoble = ViewBindings.findChildViewById(rootView, id);
      if (ivNoble == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.layout_user;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.text_chat;
      TextView textChat = ViewBindings.findChildViewById(rootView, id);
      if (textChat == null) {
        break missingId;
      }

      id = R.id.text_fans_num;
      TextView textFansNum = ViewBindings.findChildViewById(rootView, id);
      if (textFansNum == null) {
        break missingId;
      }

      id = R.id.text_follow_num;
      TextView textFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (textFollowNum == null) {
        break missingId;
      }

      id = R.id.text_link_mic;
      TextView textLinkMic = ViewBindings.findChildViewById(rootView, id);
      if (textLinkMic == null) {
        break missingId;
      }

      id = R.id.text_manager_user;
      TextView textManagerUser = ViewBindings.findChildViewById(rootView, id);
      if (textManagerUser == null) {
        break missingId;
      }

      id = R.id.text_member_home;
      TextView textMemberHome = ViewBindings.findChildViewById(rootView, id);
      if (textMemberHome == null) {
        break missingId;
      }

      id = R.id.text_report_user;
      TextView textReportUser = ViewBindings.findChildViewById(rootView, id);
      if (textReportUser == null) {
        break missingId;
      }

      id = R.id.text_tab_1;
      TextView textTab1 = ViewBindings.findChildViewById(rootView, id);
      if (textTab1 == null) {
        break missingId;
      }

      id = R.id.text_tab_2;
      TextView textTab2 = ViewBindings.findChildViewById(rootView, id);
      if (textTab2 == null) {
        break missingId;
      }

      id = R.id.text_tab_3;
      TextView textTab3 = ViewBindings.findChildViewById(rootView, id);
      if (textTab3 == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.tv_be_noble;
      TextView tvBeNoble = ViewBindings.findChildViewById(rootView, id);
      if (tvBeNoble == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.v_divider_link_mic;
      View vDividerLinkMic = ViewBindings.findChildViewById(rootView, id);
      if (vDividerLinkMic == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root itself is not looked up but cast. A layout whose root is not a ConstraintLayout
      // throws ClassCastException here even when every child was found.
      return new DialogLiveRoomUserInfoLandBinding((ConstraintLayout) rootView, bg, fansNumView,
          flImgLogo, imgLogo, ivAnchorCircle, ivAnchorSign, ivClose, ivFansMedal, ivFollowPlus,
          ivManagerCategory, ivNoble, layoutAction, layoutFollow, layoutMain, layoutTab, layoutUser,
          textChat, textFansNum, textFollowNum, textLinkMic, textManagerUser, textMemberHome,
          textReportUser, textTab1, textTab2, textTab3, textUserName, tvBeNoble, tvFollow,
          vDividerLinkMic, viewLine);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string for the
    // message. It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so code catching that type around bind or
    // inflate will see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
