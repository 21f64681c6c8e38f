/*
 * Gives typed access to the views of the item_mine_ad_history layout, so callers use fields
 * instead of repeated id lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order and hands them all to the private
 * constructor. The root itself serves as clVideoLeft, so those two fields point to the same
 * ConstraintLayout. If any child is missing, no instance is created and bind throws, naming the
 * first id it failed to find.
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
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemMineAdHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVideoLeft;

  @NonNull
  public final View iconAdCloseMask;

  @NonNull
  public final ImageView iconCloseAd;

  @NonNull
  public final FastRatioFrameLayout2 layoutAdGroup;

  @NonNull
  public final TextView tvAdLogo;

  @NonNull
  public final TextView tvVideoNameLeft;

  @NonNull
  public final TextView tvVipTagLeft;

  @NonNull
  public final RatioImageView vCover;

  private ItemMineAdHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVideoLeft, @NonNull View iconAdCloseMask,
      @NonNull ImageView iconCloseAd, @NonNull FastRatioFrameLayout2 layoutAdGroup,
      @NonNull TextView tvAdLogo, @NonNull TextView tvVideoNameLeft,
      @NonNull TextView tvVipTagLeft, @NonNull RatioImageView vCover) {
    this.rootView = rootView;
    this.clVideoLeft = clVideoLeft;
    this.iconAdCloseMask = iconAdCloseMask;
    this.iconCloseAd = iconCloseAd;
    this.layoutAdGroup = layoutAdGroup;
    this.tvAdLogo = tvAdLogo;
    this.tvVideoNameLeft = tvVideoNameLeft;
    this.tvVipTagLeft = tvVipTagLeft;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineAdHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineAdHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only supplies the root's layout params,
    // and attaching is done below by hand. With attachToParent true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_mine_ad_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineAdHistoryBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException instead of the missing-view error.
      ConstraintLayout clVideoLeft = (ConstraintLayout) rootView;

      // Each step stores its id before searching. With two views missing, the one earlier in this
      // order is the one reported.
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

      // Only reached once all six lookups succeed, so every field is non-null, as the constructor
      // annotations promise.
      return new ItemMineAdHistoryBinding((ConstraintLayout) rootView, clVideoLeft,
          iconAdCloseMask, iconCloseAd, layoutAdGroup, tvAdLogo, tvVideoNameLeft, tvVipTagLeft,
          vCover);
    }
    // Reached only through a break. If icon_close_ad were absent, id would still hold
    // R.id.icon_close_ad, and getResourceName would give the full name ending in id/icon_close_ad
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
