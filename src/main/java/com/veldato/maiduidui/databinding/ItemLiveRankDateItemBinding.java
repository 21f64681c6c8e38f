/*
 * Binds the item_live_rank_date_item layout: a RelativeLayout root with eleven typed children,
 * namely four CircleImageViews, an SVGAImageView, an ImageView, a ConstraintLayout, a FrameLayout
 * and three TextViews. bind resolves them one by one in the order the fields are declared and
 * stops at the first that is missing. Both inflate paths end in bind, so every binding returned
 * has all eleven fields non-null. Fields are final and set only in the private constructor.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class ItemLiveRankDateItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three audience avatar fields are separate views with separate ids, and each must exist in
   * the layout even when it is hidden.
   */
  @NonNull
  public final CircleImageView ivAudienceAvatar1;

  @NonNull
  public final CircleImageView ivAudienceAvatar2;

  @NonNull
  public final CircleImageView ivAudienceAvatar3;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final SVGAImageView ivLiving;

  @NonNull
  public final ImageView ivRankNum;

  @NonNull
  public final ConstraintLayout layoutAudiences;

  @NonNull
  public final FrameLayout layoutName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRankNum;

  @NonNull
  public final TextView tvStarValue;

  /**
   * Arguments arrive in exactly the order bind resolves them. Since several share a type, swapping
   * two CircleImageView or TextView arguments would still compile but wire the wrong views.
   */
  private ItemLiveRankDateItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivAudienceAvatar1, @NonNull CircleImageView ivAudienceAvatar2,
      @NonNull CircleImageView ivAudienceAvatar3, @NonNull CircleImageView ivAvatar,
      @NonNull SVGAImageView ivLiving, @NonNull ImageView ivRankNum,
      @NonNull ConstraintLayout layoutAudiences, @NonNull FrameLayout layoutName,
      @NonNull TextView tvName, @NonNull TextView tvRankNum, @NonNull TextView tvStarValue) {
    this.rootView = rootView;
    this.ivAudienceAvatar1 = ivAudienceAvatar1;
    this.ivAudienceAvatar2 = ivAudienceAvatar2;
    this.ivAudienceAvatar3 = ivAudienceAvatar3;
    this.ivAvatar = ivAvatar;
    this.ivLiving = ivLiving;
    this.ivRankNum = ivRankNum;
    this.layoutAudiences = layoutAudiences;
    this.layoutName = layoutName;
    this.tvName = tvName;
    this.tvRankNum = tvRankNum;
    this.tvStarValue = tvStarValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRankDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRankDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so root here is always the inflated RelativeLayout,
    // ready for bind.
    View root = inflater.inflate(R.layout.item_live_rank_date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRankDateItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run top to bottom and the first null wins. If iv_avatar is absent while the three
      // audience avatars exist, control breaks after the fourth lookup with id equal to
      // R.id.iv_avatar, and the remaining seven ids are never checked.
      id = R.id.iv_audience_avatar1;
      CircleImageView ivAudienceAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAudienceAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_audience_avatar2;
      CircleImageView ivAudienceAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAudienceAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_audience_avatar3;
      CircleImageView ivAudienceAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAudienceAvatar3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_living;
      // The lookup only checks that a view with this id exists and is of this class; it does not
      // touch the view's content.
      SVGAImageView ivLiving = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.iv_rank_num;
      ImageView ivRankNum = ViewBindings.findChildViewById(rootView, id);
      if (ivRankNum == null) {
        break missingId;
      }

      id = R.id.layout_audiences;
      ConstraintLayout layoutAudiences = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudiences == null) {
        break missingId;
      }

      id = R.id.layout_name;
      FrameLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tv_star_value;
      TextView tvStarValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStarValue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind gets a view that is not a RelativeLayout,
      // even when every child lookup succeeded.
      return new ItemLiveRankDateItemBinding((RelativeLayout) rootView, ivAudienceAvatar1,
          ivAudienceAvatar2, ivAudienceAvatar3, ivAvatar, ivLiving, ivRankNum, layoutAudiences,
          layoutName, tvName, tvRankNum, tvStarValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // In the iv_avatar example, the message is the fixed prefix followed by the package-qualified
    // name of that id, so the missing view can be found without a numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
