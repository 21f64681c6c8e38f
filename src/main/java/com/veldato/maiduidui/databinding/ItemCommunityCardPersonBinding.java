/*
 * Holds the community person card layout, with a ConstraintLayout root and six child views, as
 * typed fields that callers can use directly. inflate creates the views from the layout resource
 * and forwards them to bind; bind can also be called on a tree inflated elsewhere. bind resolves
 * all six ids in a fixed order and constructs the binding only when every one is found; the first
 * absent id aborts with an exception naming it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class ItemCommunityCardPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView bgUserHead;

  @NonNull
  public final ImageView icVipLevel;

  @NonNull
  public final CircleImageView imgUserHead;

  @NonNull
  public final LinearLayout layoutFollowBtn;

  @NonNull
  public final LinearLayout layoutMemberMore;

  @NonNull
  public final TextView tvUsername;

  private ItemCommunityCardPersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView bgUserHead, @NonNull ImageView icVipLevel,
      @NonNull CircleImageView imgUserHead, @NonNull LinearLayout layoutFollowBtn,
      @NonNull LinearLayout layoutMemberMore, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.bgUserHead = bgUserHead;
    this.icVipLevel = icVipLevel;
    this.imgUserHead = imgUserHead;
    this.layoutFollowBtn = layoutFollowBtn;
    this.layoutMemberMore = layoutMemberMore;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityCardPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityCardPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater; the root is added by the
    // explicit addView below, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_community_card_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityCardPersonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    // Because id is overwritten before each lookup, the value it holds at a break is the one that
    // failed. bg_user_head and img_user_head are both CircleImageView but are separate views with
    // their own ids, and each must be present.
    missingId: {
      id = R.id.bg_user_head;
      CircleImageView bgUserHead = ViewBindings.findChildViewById(rootView, id);
      if (bgUserHead == null) {
        break missingId;
      }

      id = R.id.ic_vip_level;
      ImageView icVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (icVipLevel == null) {
        break missingId;
      }

      id = R.id.img_user_head;
      CircleImageView imgUserHead = ViewBindings.findChildViewById(rootView, id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.layout_follow_btn;
      LinearLayout layoutFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowBtn == null) {
        break missingId;
      }

      id = R.id.layout_member_more;
      LinearLayout layoutMemberMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberMore == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemCommunityCardPersonBinding((ConstraintLayout) rootView, bgUserHead, icVipLevel,
          imgUserHead, layoutFollowBtn, layoutMemberMore, tvUsername);
    }
    // For example, if layout_member_more is absent, id still holds that value here and the message
    // ends with id/layout_member_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
