/*
 * Binds the view_pk_vs_user_item layout, rooted at a FrameLayout, to six fields: three ImageViews,
 * a CircleImageView, a nested FrameLayout and a TextView. It shares the ids img_level, img_pk_user
 * and text_pk_num with ViewPkVsUserItemBigBinding. Here, though, img_pk_user must be a
 * CircleImageView, and img_loser_bg, img_pk_user_bg and layout_user_head are also required.
 * inflate leads to bind, which resolves the six ids in order and either returns a fully populated
 * binding or throws naming the first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class ViewPkVsUserItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgLevel;

  @NonNull
  public final ImageView imgLoserBg;

  @NonNull
  public final CircleImageView imgPkUser;

  @NonNull
  public final ImageView imgPkUserBg;

  /**
   * A FrameLayout child distinct from the root: getRoot() returns a different FrameLayout, so the
   * two must not be swapped.
   */
  @NonNull
  public final FrameLayout layoutUserHead;

  @NonNull
  public final TextView textPkNum;

  private ViewPkVsUserItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgLevel,
      @NonNull ImageView imgLoserBg, @NonNull CircleImageView imgPkUser,
      @NonNull ImageView imgPkUserBg, @NonNull FrameLayout layoutUserHead,
      @NonNull TextView textPkNum) {
    this.rootView = rootView;
    this.imgLevel = imgLevel;
    this.imgLoserBg = imgLoserBg;
    this.imgPkUser = imgPkUser;
    this.imgPkUserBg = imgPkUserBg;
    this.layoutUserHead = layoutUserHead;
    this.textPkNum = textPkNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPkVsUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPkVsUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView runs afterwards so bind receives the inflated
    // FrameLayout rather than the parent. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pk_vs_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPkVsUserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_level;
      ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel == null) {
        break missingId;
      }

      id = R.id.img_loser_bg;
      ImageView imgLoserBg = ViewBindings.findChildViewById(rootView, id);
      if (imgLoserBg == null) {
        break missingId;
      }

      // findChildViewById is generic, so this assignment casts the found view. A plain ImageView
      // under img_pk_user would throw ClassCastException here instead of breaking to the
      // missing-id message.
      id = R.id.img_pk_user;
      CircleImageView imgPkUser = ViewBindings.findChildViewById(rootView, id);
      if (imgPkUser == null) {
        break missingId;
      }

      id = R.id.img_pk_user_bg;
      ImageView imgPkUserBg = ViewBindings.findChildViewById(rootView, id);
      if (imgPkUserBg == null) {
        break missingId;
      }

      id = R.id.layout_user_head;
      FrameLayout layoutUserHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserHead == null) {
        break missingId;
      }

      id = R.id.text_pk_num;
      TextView textPkNum = ViewBindings.findChildViewById(rootView, id);
      if (textPkNum == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; rootView must be a FrameLayout for this cast.
      return new ViewPkVsUserItemBinding((FrameLayout) rootView, imgLevel, imgLoserBg, imgPkUser,
          imgPkUserBg, layoutUserHead, textPkNum);
    }
    // Example: if img_level and img_loser_bg exist but img_pk_user does not, id is
    // R.id.img_pk_user, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
