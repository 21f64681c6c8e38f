/*
 * Wraps a layout whose root is a RelativeLayout and exposes eighteen of its child views as final
 * fields, in three numbered sets of avatar, SVGA view, brand image, container, anchor name and win
 * count. The one-argument inflate calls the three-argument inflate, which calls bind; callers that
 * already have a root view can call bind directly. bind looks up each child by id in a fixed order
 * and builds the object only when every lookup succeeds. If a lookup fails, it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class ItemLiveRankPkHeaderBinding implements ViewBinding {
  /**
   * This is the view that bind received, cast to RelativeLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields ending in 1, 2 and 3 form parallel sets, and each field is filled from the id with the
   * same suffix, for example ivAvatar2 from R.id.iv_avatar2.
   */
  @NonNull
  public final CircleImageView ivAvatar1;

  @NonNull
  public final CircleImageView ivAvatar2;

  @NonNull
  public final CircleImageView ivAvatar3;

  @NonNull
  public final SVGAImageView ivLiving1;

  @NonNull
  public final SVGAImageView ivLiving2;

  @NonNull
  public final SVGAImageView ivLiving3;

  @NonNull
  public final ImageView ivRankBrand1;

  @NonNull
  public final ImageView ivRankBrand2;

  @NonNull
  public final ImageView ivRankBrand3;

  @NonNull
  public final RelativeLayout rlRank1;

  @NonNull
  public final RelativeLayout rlRank2;

  @NonNull
  public final RelativeLayout rlRank3;

  @NonNull
  public final TextView tvAnchorName1;

  @NonNull
  public final TextView tvAnchorName2;

  @NonNull
  public final TextView tvAnchorName3;

  @NonNull
  public final TextView tvWinNum1;

  @NonNull
  public final TextView tvWinNum2;

  @NonNull
  public final TextView tvWinNum3;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private ItemLiveRankPkHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivAvatar1, @NonNull CircleImageView ivAvatar2,
      @NonNull CircleImageView ivAvatar3, @NonNull SVGAImageView ivLiving1,
      @NonNull SVGAImageView ivLiving2, @NonNull SVGAImageView ivLiving3,
      @NonNull ImageView ivRankBrand1, @NonNull ImageView ivRankBrand2,
      @NonNull ImageView ivRankBrand3, @NonNull RelativeLayout rlRank1,
      @NonNull RelativeLayout rlRank2, @NonNull RelativeLayout rlRank3,
      @NonNull TextView tvAnchorName1, @NonNull TextView tvAnchorName2,
      @NonNull TextView tvAnchorName3, @NonNull TextView tvWinNum1, @NonNull TextView tvWinNum2,
      @NonNull TextView tvWinNum3) {
    this.rootView = rootView;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivLiving1 = ivLiving1;
    this.ivLiving2 = ivLiving2;
    this.ivLiving3 = ivLiving3;
    this.ivRankBrand1 = ivRankBrand1;
    this.ivRankBrand2 = ivRankBrand2;
    this.ivRankBrand3 = ivRankBrand3;
    this.rlRank1 = rlRank1;
    this.rlRank2 = rlRank2;
    this.rlRank3 = rlRank3;
    this.tvAnchorName1 = tvAnchorName1;
    this.tvAnchorName2 = tvAnchorName2;
    this.tvAnchorName3 = tvAnchorName3;
    this.tvWinNum1 = tvWinNum1;
    this.tvWinNum2 = tvWinNum2;
    this.tvWinNum3 = tvWinNum3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRankPkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams, so the caller
    // must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRankPkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. attachToRoot
    // stays false so that the inflated root, not the parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.item_live_rank_pk_header, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true needs a non-null parent, because addView is called on it
      // directly. The view is added before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRankPkHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each search, so after a break it still holds the id that failed. For
    // example, if iv_avatar1 and iv_avatar2 are found but iv_avatar3 is not, the block exits at
    // the third step and later ids are never checked.
    missingId: {
      id = R.id.iv_avatar1;
      // findChildViewById searches the views below rootView, not rootView itself. A view with the
      // right id but the wrong class fails with a ClassCastException at this assignment, before
      // the null check.
      CircleImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar2;
      CircleImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar3;
      CircleImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.iv_living1;
      SVGAImageView ivLiving1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving1 == null) {
        break missingId;
      }

      id = R.id.iv_living2;
      SVGAImageView ivLiving2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving2 == null) {
        break missingId;
      }

      id = R.id.iv_living3;
      SVGAImageView ivLiving3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving3 == null) {
        break missingId;
      }

      id = R.id.iv_rank_brand1;
      ImageView ivRankBrand1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRankBrand1 == null) {
        break missingId;
      }

      id = R.id.iv_rank_brand2;
      ImageView ivRankBrand2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRankBrand2 == null) {
        break missingId;
      }

      id = R.id.iv_rank_brand3;
      ImageView ivRankBrand3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRankBrand3 == null) {
        break missingId;
      }

      id = R.id.rl_rank1;
      RelativeLayout rlRank1 = ViewBindings.findChildViewById(rootView, id);
      if (rlRank1 == null) {
        break missingId;
      }

      id = R.id.rl_rank2;
      RelativeLayout rlRank2 = ViewBindings.findChildViewById(rootView, id);
      if (rlRank2 == null) {
        break missingId;
      }

      id = R.id.rl_rank3;
      RelativeLayout rlRank3 = ViewBindings.findChildViewById(rootView, id);
      if (rlRank3 == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name1;
      TextView tvAnchorName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName1 == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name2;
      TextView tvAnchorName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName2 == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name3;
      TextView tvAnchorName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName3 == null) {
        break missingId;
      }

      id = R.id.tv_win_num1;
      TextView tvWinNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWinNum1 == null) {
        break missingId;
      }

      id = R.id.tv_win_num2;
      TextView tvWinNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWinNum2 == null) {
        break missingId;
      }

      id = R.id.tv_win_num3;
      TextView tvWinNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWinNum3 == null) {
        break missingId;
      }

      // This cast needs a RelativeLayout root; any other root type throws a ClassCastException
      // here, even after every child was found.
      return new ItemLiveRankPkHeaderBinding((RelativeLayout) rootView, ivAvatar1, ivAvatar2,
          ivAvatar3, ivLiving1, ivLiving2, ivLiving3, ivRankBrand1, ivRankBrand2, ivRankBrand3,
          rlRank1, rlRank2, rlRank3, tvAnchorName1, tvAnchorName2, tvAnchorName3, tvWinNum1,
          tvWinNum2, tvWinNum3);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
