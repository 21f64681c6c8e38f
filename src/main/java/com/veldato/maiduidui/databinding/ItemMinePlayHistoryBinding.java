/*
 * Binds the item_mine_play_history layout to thirteen fields: the ConstraintLayout root plus
 * twelve views. The root also fills clVideoLeft, so bind needs only eleven lookups. These cover
 * the video cover and text labels, an ad area with its logo and close controls, and a ViewStub.
 * Both inflate overloads build the layout and delegate to bind. bind fills each field in a fixed
 * order and constructs the binding only once every lookup has succeeded. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemMinePlayHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideoLeft;

  @NonNull
  public final FrameLayout flCloseAd;

  @NonNull
  public final View iconAdCloseMask;

  @NonNull
  public final ImageView iconCloseAd;

  @NonNull
  public final RatioImageView ivVideoLeft;

  @NonNull
  public final FastRatioFrameLayout2 layoutAdGroup;

  @NonNull
  public final TextView tvAdLogo;

  @NonNull
  public final TextView tvVideoNameLeft;

  @NonNull
  public final TextView tvVideoProgressLeft;

  @NonNull
  public final TextView tvVipTagLeft;

  @NonNull
  public final RatioImageView vCover;

  /**
   * Holds the stub itself. ViewStub.inflate removes the stub from its parent, so this field never
   * refers to the content it inflates.
   */
  @NonNull
  public final ViewStub vsShakeTip;

  private ItemMinePlayHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideoLeft, @NonNull FrameLayout flCloseAd,
      @NonNull View iconAdCloseMask, @NonNull ImageView iconCloseAd,
      @NonNull RatioImageView ivVideoLeft, @NonNull FastRatioFrameLayout2 layoutAdGroup,
      @NonNull TextView tvAdLogo, @NonNull TextView tvVideoNameLeft,
      @NonNull TextView tvVideoProgressLeft, @NonNull TextView tvVipTagLeft,
      @NonNull RatioImageView vCover, @NonNull ViewStub vsShakeTip) {
    this.rootView = rootView;
    this.clVideoLeft = clVideoLeft;
    this.flCloseAd = flCloseAd;
    this.iconAdCloseMask = iconAdCloseMask;
    this.iconCloseAd = iconCloseAd;
    this.ivVideoLeft = ivVideoLeft;
    this.layoutAdGroup = layoutAdGroup;
    this.tvAdLogo = tvAdLogo;
    this.tvVideoNameLeft = tvVideoNameLeft;
    this.tvVideoProgressLeft = tvVideoProgressLeft;
    this.tvVipTagLeft = tvVipTagLeft;
    this.vCover = vCover;
    this.vsShakeTip = vsShakeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as clVideoLeft.
    return rootView;
  }

  @NonNull
  public static ItemMinePlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinePlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes the root's layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_mine_play_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMinePlayHistoryBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    missingId: {
      // This cast is the only step before the lookups that can fail, with a ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout clVideoLeft = (ConstraintLayout) rootView;

      // The lookups run in this order. With flCloseAd and vsShakeTip both missing, the exception
      // names flCloseAd.
      id = R.id.flCloseAd;
      FrameLayout flCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (flCloseAd == null) {
        break missingId;
      }

      id = R.id.icon_ad_close_mask;
      View iconAdCloseMask = ViewBindings.findChildViewById(rootView, id);
      if (iconAdCloseMask == null) {
        break missingId;
      }

      id = R.id.icon_close_ad;
      ImageView iconCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (iconCloseAd == null) {
        break missingId;
      }

      id = R.id.iv_video_left;
      RatioImageView ivVideoLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLeft == null) {
        break missingId;
      }

      id = R.id.layout_ad_group;
      FastRatioFrameLayout2 layoutAdGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdGroup == null) {
        break missingId;
      }

      id = R.id.tv_ad_logo;
      TextView tvAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLogo == null) {
        break missingId;
      }

      id = R.id.tv_video_name_left;
      TextView tvVideoNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_video_progress_left;
      TextView tvVideoProgressLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoProgressLeft == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag_left;
      TextView tvVipTagLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTagLeft == null) {
        break missingId;
      }

      id = R.id.v_cover;
      RatioImageView vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      // The stub is found only while it is still in the hierarchy, because ViewStub.inflate
      // removes it from its parent.
      id = R.id.vsShakeTip;
      ViewStub vsShakeTip = ViewBindings.findChildViewById(rootView, id);
      if (vsShakeTip == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null views.
      return new ItemMinePlayHistoryBinding((ConstraintLayout) rootView, clVideoLeft, flCloseAd,
          iconAdCloseMask, iconCloseAd, ivVideoLeft, layoutAdGroup, tvAdLogo, tvVideoNameLeft,
          tvVideoProgressLeft, tvVipTagLeft, vCover, vsShakeTip);
    }
    // id holds whichever lookup broke out; getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
