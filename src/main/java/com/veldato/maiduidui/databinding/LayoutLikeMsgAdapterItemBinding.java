/*
 * Binds a like-message list item whose LinearLayout root holds a VipCircleImageView avatar, an
 * image, a nested ConstraintLayout and four text views. inflate builds the tree from
 * layout_like_msg_adapter_item and hands it to bind. bind finds all seven children by id in a
 * fixed order and throws a NullPointerException naming the first one absent. On success the
 * private constructor stores the references in final fields, and callers update the children
 * through those fields while getRoot supplies the LinearLayout to place.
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
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class LayoutLikeMsgAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionTipView;

  @NonNull
  public final VipCircleImageView avatarImageview;

  @NonNull
  public final ImageView imgPayVip;

  @NonNull
  public final ConstraintLayout layoutUserVipMain;

  @NonNull
  public final TextView likeNicknameView;

  @NonNull
  public final TextView likeTimeView;

  @NonNull
  public final TextView tvUnreadTag;

  private LayoutLikeMsgAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionTipView, @NonNull VipCircleImageView avatarImageview,
      @NonNull ImageView imgPayVip, @NonNull ConstraintLayout layoutUserVipMain,
      @NonNull TextView likeNicknameView, @NonNull TextView likeTimeView,
      @NonNull TextView tvUnreadTag) {
    this.rootView = rootView;
    this.actionTipView = actionTipView;
    this.avatarImageview = avatarImageview;
    this.imgPayVip = imgPayVip;
    this.layoutUserVipMain = layoutUserVipMain;
    this.likeNicknameView = likeNicknameView;
    this.likeTimeView = likeTimeView;
    this.tvUnreadTag = tvUnreadTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikeMsgAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikeMsgAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build LayoutParams.
    // Attachment happens solely through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_like_msg_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLikeMsgAdapterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup and read only after a break leaves the block, so at
    // that point it names the missing view. Reaching the return skips the throw.
    missingId: {
      id = R.id.action_tip_view;
      TextView actionTipView = ViewBindings.findChildViewById(rootView, id);
      if (actionTipView == null) {
        break missingId;
      }

      id = R.id.avatar_imageview;
      VipCircleImageView avatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageview == null) {
        break missingId;
      }

      id = R.id.img_pay_vip;
      ImageView imgPayVip = ViewBindings.findChildViewById(rootView, id);
      if (imgPayVip == null) {
        break missingId;
      }

      id = R.id.layout_user_vip_main;
      // The lookup's result is cast to ConstraintLayout at this assignment, so a view with this id
      // of another type throws ClassCastException here.
      ConstraintLayout layoutUserVipMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserVipMain == null) {
        break missingId;
      }

      id = R.id.like_nickname_view;
      TextView likeNicknameView = ViewBindings.findChildViewById(rootView, id);
      if (likeNicknameView == null) {
        break missingId;
      }

      id = R.id.like_time_view;
      TextView likeTimeView = ViewBindings.findChildViewById(rootView, id);
      if (likeTimeView == null) {
        break missingId;
      }

      id = R.id.tv_unread_tag;
      TextView tvUnreadTag = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadTag == null) {
        break missingId;
      }

      // The LinearLayout cast on the root happens last, after all seven children were found.
      return new LayoutLikeMsgAdapterItemBinding((LinearLayout) rootView, actionTipView,
          avatarImageview, imgPayVip, layoutUserVipMain, likeNicknameView, likeTimeView,
          tvUnreadTag);
    }
    // If like_time_view were absent, the message would be the fixed prefix followed by a resource
    // name ending in id/like_time_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
