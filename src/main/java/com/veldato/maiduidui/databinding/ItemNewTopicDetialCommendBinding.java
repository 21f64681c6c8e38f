/*
 * Gives typed, final references to the views of the item_new_topic_detial_commend layout. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up the required
 * children in a fixed order and calls the private constructor only after all of them are found, so
 * every instance holds all fifteen references. A missing child ends binding with a
 * NullPointerException naming its resource, and the root must be a LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageLayout;
import com.veldato.maiduidui.view.FollowButton;

public final class ItemNewTopicDetialCommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailHeadIp;

  @NonNull
  public final TextView detailHeadTime;

  @NonNull
  public final TextView detailTextName;

  @NonNull
  public final FrameLayout flFollow;

  @NonNull
  public final ImageView imgMedalPendant;

  @NonNull
  public final ImageView imgPayVip;

  @NonNull
  public final ImageView imgPlatformLevel;

  @NonNull
  public final LinearLayout layoutUserTab;

  @NonNull
  public final VipCircleImageLayout layoutUserVipMain;

  /**
   * Not found by lookup: bind passes the root view for this field too, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout llTopHeader;

  @NonNull
  public final FollowButton vFollow;

  @NonNull
  public final View viewCenterLine;

  @NonNull
  public final View viewLogoTopLine;

  @NonNull
  public final View viewTopLine;

  /**
   * Private, so bind is the only place instances are made; the arguments are stored as given, with
   * no checks here.
   */
  private ItemNewTopicDetialCommendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailHeadIp, @NonNull TextView detailHeadTime,
      @NonNull TextView detailTextName, @NonNull FrameLayout flFollow,
      @NonNull ImageView imgMedalPendant, @NonNull ImageView imgPayVip,
      @NonNull ImageView imgPlatformLevel, @NonNull LinearLayout layoutUserTab,
      @NonNull VipCircleImageLayout layoutUserVipMain, @NonNull LinearLayout llTopHeader,
      @NonNull FollowButton vFollow, @NonNull View viewCenterLine, @NonNull View viewLogoTopLine,
      @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.detailHeadIp = detailHeadIp;
    this.detailHeadTime = detailHeadTime;
    this.detailTextName = detailTextName;
    this.flFollow = flFollow;
    this.imgMedalPendant = imgMedalPendant;
    this.imgPayVip = imgPayVip;
    this.imgPlatformLevel = imgPlatformLevel;
    this.layoutUserTab = layoutUserTab;
    this.layoutUserVipMain = layoutUserVipMain;
    this.llTopHeader = llTopHeader;
    this.vFollow = vFollow;
    this.viewCenterLine = viewCenterLine;
    this.viewLogoTopLine = viewLogoTopLine;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTopicDetialCommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTopicDetialCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always with attachToRoot false. The parent only supplies layout
    // params, and attaching is left to the addView below, so the view given to bind is the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_new_topic_detial_commend, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTopicDetialCommendBinding bind(@NonNull View rootView) {
    // Each step sets this before its search, so after a failed lookup breaks out of the block it
    // still holds the ID that was not found.
    int id;
    // The first null lookup breaks out of this labelled block to the exception below. Check order
    // decides which ID is reported: with both detail_head_ip and v_follow absent, the message
    // names detail_head_ip.
    missingId: {
      id = R.id.detail_head_ip;
      TextView detailHeadIp = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadIp == null) {
        break missingId;
      }

      id = R.id.detail_head_time;
      TextView detailHeadTime = ViewBindings.findChildViewById(rootView, id);
      if (detailHeadTime == null) {
        break missingId;
      }

      id = R.id.detail_text_name;
      TextView detailTextName = ViewBindings.findChildViewById(rootView, id);
      if (detailTextName == null) {
        break missingId;
      }

      id = R.id.fl_follow;
      FrameLayout flFollow = ViewBindings.findChildViewById(rootView, id);
      if (flFollow == null) {
        break missingId;
      }

      id = R.id.img_medal_pendant;
      ImageView imgMedalPendant = ViewBindings.findChildViewById(rootView, id);
      if (imgMedalPendant == null) {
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

      id = R.id.layout_user_tab;
      LinearLayout layoutUserTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserTab == null) {
        break missingId;
      }

      id = R.id.layout_user_vip_main;
      VipCircleImageLayout layoutUserVipMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserVipMain == null) {
        break missingId;
      }

      // The root itself needs no search or null check; this cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout llTopHeader = (LinearLayout) rootView;

      id = R.id.v_follow;
      FollowButton vFollow = ViewBindings.findChildViewById(rootView, id);
      if (vFollow == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      View viewCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterLine == null) {
        break missingId;
      }

      id = R.id.view_logo_top_line;
      View viewLogoTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLogoTopLine == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // Reached only after all thirteen child lookups found a view.
      return new ItemNewTopicDetialCommendBinding((LinearLayout) rootView, detailHeadIp,
          detailHeadTime, detailTextName, flFollow, imgMedalPendant, imgPayVip, imgPlatformLevel,
          layoutUserTab, layoutUserVipMain, llTopHeader, vFollow, viewCenterLine, viewLogoTopLine,
          viewTopLine);
    }
    // getResourceName turns the integer ID into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
