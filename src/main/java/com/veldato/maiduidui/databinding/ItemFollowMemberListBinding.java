/*
 * Collects five required children of item_follow_member_list into typed final fields under a
 * ConstraintLayout root. The inflate methods create the tree and pass it to bind. bind searches
 * each id in order, avatar_imageview through view_logo_right_line, and stops at the first absent
 * one with a NullPointerException carrying its resource name. Only after every view is found does
 * it cast the root and call the private constructor.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.FollowButton;

public final class ItemFollowMemberListBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout. bind casts the root to that type after all lookups
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImageview;

  @NonNull
  public final ImageView ivUserVip;

  @NonNull
  public final TextView nicknameView;

  /**
   * A FollowButton found under service_follow_button. Any other class under that id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final FollowButton serviceFollowButton;

  /**
   * Held as a plain View, so any view class under view_logo_right_line passes. bind checks only
   * that it is present.
   */
  @NonNull
  public final View viewLogoRightLine;

  private ItemFollowMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImageview, @NonNull ImageView ivUserVip,
      @NonNull TextView nicknameView, @NonNull FollowButton serviceFollowButton,
      @NonNull View viewLogoRightLine) {
    this.rootView = rootView;
    this.avatarImageview = avatarImageview;
    this.ivUserVip = ivUserVip;
    this.nicknameView = nicknameView;
    this.serviceFollowButton = serviceFollowButton;
    this.viewLogoRightLine = viewLogoRightLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, letting the parent only supply LayoutParams. Attaching happens
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_follow_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowMemberListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the view being searched. A break leaves the block with id naming that view, so the
    // throw below reports it.
    missingId: {
      id = R.id.avatar_imageview;
      CircleImageView avatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageview == null) {
        break missingId;
      }

      id = R.id.iv_user_vip;
      ImageView ivUserVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVip == null) {
        break missingId;
      }

      id = R.id.nickname_view;
      TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.service_follow_button;
      FollowButton serviceFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceFollowButton == null) {
        break missingId;
      }

      id = R.id.view_logo_right_line;
      View viewLogoRightLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLogoRightLine == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new ItemFollowMemberListBinding((ConstraintLayout) rootView, avatarImageview, ivUserVip,
          nicknameView, serviceFollowButton, viewLogoRightLine);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
