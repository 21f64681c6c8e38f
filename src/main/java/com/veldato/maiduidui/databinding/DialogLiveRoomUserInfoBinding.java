/*
 * Binds the dialog_live_room_user_info layout by keeping its RelativeLayout root and 35 required
 * descendant views as public final fields, so callers reach them without repeated lookups. inflate
 * builds the view tree and hands its root to bind; bind can also be given a view inflated
 * elsewhere. bind resolves every ID in a fixed alphabetical order and calls the constructor only
 * after all 35 are found, so each child field of a returned binding is non-null. The fields are
 * final and set once, in the constructor.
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
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.LiveFansNumView;

public final class DialogLiveRoomUserInfoBinding implements ViewBinding {
  /**
   * getRoot returns this field, and bind casts the view it is given to this type, so the layout
   * root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bg;

  /**
   * Each field's declared class must match the view class at its ID in the layout (or be a
   * superclass of it), otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final LiveFansNumView fansNumView;

  @NonNull
  public final FrameLayout flImgLogo;

  /**
   * This field is typed as the QMUI library's QMUIConstraintLayout, so a plain ConstraintLayout at
   * id_container would not satisfy bind.
   */
  @NonNull
  public final QMUIConstraintLayout idContainer;

  @NonNull
  public final CircleImageView imgLogo;

  @NonNull
  public final SVGAImageView imgMedal;

  @NonNull
  public final ImageView ivAnchorSign;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  /**
   * Despite the iv prefix, this field is typed as LinearLayout, so the view at iv_fans_medal must
   * be a LinearLayout and no ImageView methods are available on this field.
   */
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
  public final LinearLayout llUserName;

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

  /**
   * textTab1 to textTab3 map to the IDs text_tab_1 to text_tab_3; the field names drop the
   * underscore before the digit.
   */
  @NonNull
  public final TextView textTab1;

  @NonNull
  public final TextView textTab2;

  @NonNull
  public final TextView textTab3;

  @NonNull
  public final TextView textUserName;

  /**
   * topCover, both dividers and viewLine are typed as plain View, so any view class at those IDs
   * passes bind.
   */
  @NonNull
  public final View topCover;

  @NonNull
  public final TextView tvBeNoble;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final View vDividerBehindLinkMic;

  @NonNull
  public final View vDividerLinkMic;

  @NonNull
  public final View viewLine;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. Its parameters follow the field order.
   */
  private DialogLiveRoomUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bg, @NonNull LiveFansNumView fansNumView,
      @NonNull FrameLayout flImgLogo, @NonNull QMUIConstraintLayout idContainer,
      @NonNull CircleImageView imgLogo, @NonNull SVGAImageView imgMedal,
      @NonNull ImageView ivAnchorSign, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull LinearLayout ivFansMedal, @NonNull ImageView ivFollowPlus,
      @NonNull ImageView ivManagerCategory, @NonNull SVGAImageView ivNoble,
      @NonNull LinearLayout layoutAction, @NonNull LinearLayout layoutFollow,
      @NonNull LinearLayout layoutMain, @NonNull LinearLayout layoutTab,
      @NonNull LinearLayout llUserName, @NonNull TextView textChat, @NonNull TextView textFansNum,
      @NonNull TextView textFollowNum, @NonNull TextView textLinkMic,
      @NonNull TextView textManagerUser, @NonNull TextView textMemberHome,
      @NonNull TextView textReportUser, @NonNull TextView textTab1, @NonNull TextView textTab2,
      @NonNull TextView textTab3, @NonNull TextView textUserName, @NonNull View topCover,
      @NonNull TextView tvBeNoble, @NonNull TextView tvFollow,
      @NonNull View vDividerBehindLinkMic, @NonNull View vDividerLinkMic, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bg = bg;
    this.fansNumView = fansNumView;
    this.flImgLogo = flImgLogo;
    this.idContainer = idContainer;
    this.imgLogo = imgLogo;
    this.imgMedal = imgMedal;
    this.ivAnchorSign = ivAnchorSign;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivFansMedal = ivFansMedal;
    this.ivFollowPlus = ivFollowPlus;
    this.ivManagerCategory = ivManagerCategory;
    this.ivNoble = ivNoble;
    this.layoutAction = layoutAction;
    this.layoutFollow = layoutFollow;
    this.layoutMain = layoutMain;
    this.layoutTab = layoutTab;
    this.llUserName = llUserName;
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
    this.topCover = topCover;
    this.tvBeNoble = tvBeNoble;
    this.tvFollow = tvFollow;
    this.vDividerBehindLinkMic = vDividerBehindLinkMic;
    this.vDividerLinkMic = vDividerLinkMic;
    this.viewLine = viewLine;
  }

  /**
   * This narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRoomUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params fit that container. Because attachToRoot
    // is false, the returned view is the layout root itself, not parent, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.dialog_live_room_user_info, parent, false);
    if (attachToParent) {
      // addView appends root as the last child of parent, so attachToParent true requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break jumps to the code after this labelled block and skips the return, leaving in id
    // the last ID tried, which is the missing one. The label does not clash with the local String
    // missingId below, because Java keeps labels in their own namespace.
    missingId: {
      id = R.id.bg;
      // findChildViewById is generic, so the assignment target sets the expected class. A view of
      // another class at this ID raises ClassCastException here instead of giving null.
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

      id = R.id.id_container;
      QMUIConstraintLayout idContainer = ViewBindings.findChildViewById(rootView, id);
      if (idContainer == null) {
        break missingId;
      }

      id = R.id.img_logo;
      CircleImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_medal;
      SVGAImageView imgMedal = ViewBindings.findChildViewById(rootView, id);
      if (imgMedal == null) {
        break missingId;
      }

      id = R.id.iv_anchor_sign;
      ImageView ivAnchorSign = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorSign == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      id = R.id.ll_user_name;
      LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      // Order affects only the error message. For example, if text_chat and view_line were both
      // missing, the break at text_chat fires first and view_line is never checked.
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

      id = R.id.top_cover;
      View topCover = ViewBindings.findChildViewById(rootView, id);
      if (topCover == null) {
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

      id = R.id.v_divider_behind_link_mic;
      View vDividerBehindLinkMic = ViewBindings.findChildViewById(rootView, id);
      if (vDividerBehindLinkMic == null) {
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

      // This line is reached only when all 35 lookups succeeded. The cast of rootView to
      // RelativeLayout is the last check and throws ClassCastException if the root has another
      // class.
      return new DialogLiveRoomUserInfoBinding((RelativeLayout) rootView, bg, fansNumView,
          flImgLogo, idContainer, imgLogo, imgMedal, ivAnchorSign, ivBg, ivClose, ivFansMedal,
          ivFollowPlus, ivManagerCategory, ivNoble, layoutAction, layoutFollow, layoutMain,
          layoutTab, llUserName, textChat, textFansNum, textFollowNum, textLinkMic, textManagerUser,
          textMemberHome, textReportUser, textTab1, textTab2, textTab3, textUserName, topCover,
          tvBeNoble, tvFollow, vDividerBehindLinkMic, vDividerLinkMic, viewLine);
    }
    // For example, if iv_close alone is absent, every earlier lookup succeeds, id equals
    // R.id.iv_close, and the message ends with the package:id/iv_close resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here is the only way out other than the return above, so a partially filled binding
    // is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
