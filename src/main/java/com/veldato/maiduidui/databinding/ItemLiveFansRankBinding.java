/*
 * Binds one fans-rank list row. It either inflates R.layout.item_live_fans_rank or takes a root
 * that is already inflated, then looks up twelve child views by id and keeps them as final fields,
 * so callers need no repeated findViewById. Both inflate overloads end in bind, and bind is the
 * only place an instance is built. If any lookup fails, bind throws a NullPointerException naming
 * the missing id rather than returning a half-filled binding.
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

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class ItemLiveFansRankBinding implements ViewBinding {
  /**
   * Root of the row, cast to LinearLayout in bind. It is kept private and handed out only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor. bind creates an instance only
   * after every lookup has returned non-null, so no field of a built binding is null.
   */
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flRank;

  @NonNull
  public final ImageView imgPayVip;

  @NonNull
  public final ImageView ivIsVip;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView tvFansMedalLevel;

  @NonNull
  public final TextView tvFansMedalName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRelationValue;

  @NonNull
  public final TextView tvRelationValueText;

  /**
   * The view with id vip_user_logo must be a VipCircleImageView, or the assignment from the
   * generic lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final VipCircleImageView vipUserLogo;

  private ItemLiveFansRankBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull ConstraintLayout container,
      @NonNull FrameLayout flRank, @NonNull ImageView imgPayVip, @NonNull ImageView ivIsVip,
      @NonNull TextView nameView, @NonNull TextView tvFansMedalLevel,
      @NonNull TextView tvFansMedalName, @NonNull TextView tvRank, @NonNull TextView tvRelationValue,
      @NonNull TextView tvRelationValueText, @NonNull VipCircleImageView vipUserLogo) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.container = container;
    this.flRank = flRank;
    this.imgPayVip = imgPayVip;
    this.ivIsVip = ivIsVip;
    this.nameView = nameView;
    this.tvFansMedalLevel = tvFansMedalLevel;
    this.tvFansMedalName = tvFansMedalName;
    this.tvRank = tvRank;
    this.tvRelationValue = tvRelationValue;
    this.tvRelationValueText = tvRelationValueText;
    this.vipUserLogo = vipUserLogo;
  }

  /**
   * Returns the root that was passed to bind. On the inflate path this is the inflated row itself,
   * never the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the row root's layout_ attributes. Use the three-argument
   * form when the target parent is known.
   */
  @NonNull
  public static ItemLiveFansRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the row by hand. That way the returned
   * root is the row rather than the parent, which is what bind needs, while a given parent still
   * lets the inflater build layout params for the row. When attachToParent is true, parent must
   * not be null, or addView throws.
   */
  @NonNull
  public static ItemLiveFansRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_fans_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order and stops at the first one missing. For example, if
   * banner_layout is found but container is not, id still holds R.id.container at the break, so
   * the message names container; views later in the order are never checked.
   */
  @NonNull
  public static ItemLiveFansRankBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, for the error below.
    int id;
    missingId: {
      id = R.id.banner_layout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_rank;
      FrameLayout flRank = ViewBindings.findChildViewById(rootView, id);
      if (flRank == null) {
        break missingId;
      }

      id = R.id.img_pay_vip;
      ImageView imgPayVip = ViewBindings.findChildViewById(rootView, id);
      if (imgPayVip == null) {
        break missingId;
      }

      id = R.id.iv_is_vip;
      ImageView ivIsVip = ViewBindings.findChildViewById(rootView, id);
      if (ivIsVip == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.tv_fans_medal_level;
      TextView tvFansMedalLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvFansMedalLevel == null) {
        break missingId;
      }

      id = R.id.tv_fans_medal_name;
      TextView tvFansMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvFansMedalName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_relation_value;
      TextView tvRelationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationValue == null) {
        break missingId;
      }

      id = R.id.tv_relation_value_text;
      TextView tvRelationValueText = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationValueText == null) {
        break missingId;
      }

      id = R.id.vip_user_logo;
      VipCircleImageView vipUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (vipUserLogo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemLiveFansRankBinding((LinearLayout) rootView, bannerLayout, container, flRank,
          imgPayVip, ivIsVip, nameView, tvFansMedalLevel, tvFansMedalName, tvRank, tvRelationValue,
          tvRelationValueText, vipUserLogo);
    }
    // Turns the int id into a readable name, e.g. com.veldato.maiduidui:id/tv_rank, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any bound id fails here at bind time, not later at the first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
