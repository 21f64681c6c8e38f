/*
 * Gives typed access to the twelve child views of the item_pay_vip_card layout, whose root is a
 * FrameLayout. Both inflate overloads produce the root view and pass it to bind. bind looks up
 * every child by ID in a fixed order and builds the object only when all are found. Otherwise it
 * throws a NullPointerException naming the first missing ID. Once built, the binding never
 * changes, and each public field points into the tree returned by getRoot.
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
import com.veldato.maiduidui.view.MddNumView;

/**
 * Instances can only be made through bind, so the NonNull marks on the fields hold for every
 * binding that exists.
 */
public final class ItemPayVipCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCountdownLabel;

  @NonNull
  public final ImageView ivPayTips;

  @NonNull
  public final ImageView ivPriceSymbol;

  @NonNull
  public final LinearLayout layoutMoneyShow;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCountingDown;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCountdownCompleted;

  @NonNull
  public final TextView tvGoodsActionInfo;

  @NonNull
  public final TextView tvGoodsDesc;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final MddNumView vGoodsPrice;

  /**
   * Private, so the check in bind that every view was found cannot be skipped; it only stores
   * references and does no lookup.
   */
  private ItemPayVipCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCountdownLabel, @NonNull ImageView ivPayTips,
      @NonNull ImageView ivPriceSymbol, @NonNull LinearLayout layoutMoneyShow,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llCountingDown,
      @NonNull TextView tvCountdown, @NonNull TextView tvCountdownCompleted,
      @NonNull TextView tvGoodsActionInfo, @NonNull TextView tvGoodsDesc,
      @NonNull TextView tvGoodsTitle, @NonNull MddNumView vGoodsPrice) {
    this.rootView = rootView;
    this.flCountdownLabel = flCountdownLabel;
    this.ivPayTips = ivPayTips;
    this.ivPriceSymbol = ivPriceSymbol;
    this.layoutMoneyShow = layoutMoneyShow;
    this.llContent = llContent;
    this.llCountingDown = llCountingDown;
    this.tvCountdown = tvCountdown;
    this.tvCountdownCompleted = tvCountdownCompleted;
    this.tvGoodsActionInfo = tvGoodsActionInfo;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvGoodsTitle = tvGoodsTitle;
    this.vGoodsPrice = vGoodsPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that match the parent's type,
    // and attaching is always left to the addView step below. When attachToParent is true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_pay_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayVipCardBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so a missing view can be named.
    int id;
    // Lookups run in a fixed order and a break skips the rest. If ivPayTips and tvGoodsTitle are
    // both absent, the error names ivPayTips.
    missingId: {
      id = R.id.flCountdownLabel;
      FrameLayout flCountdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (flCountdownLabel == null) {
        break missingId;
      }

      id = R.id.ivPayTips;
      ImageView ivPayTips = ViewBindings.findChildViewById(rootView, id);
      if (ivPayTips == null) {
        break missingId;
      }

      id = R.id.ivPriceSymbol;
      ImageView ivPriceSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceSymbol == null) {
        break missingId;
      }

      // The field and the layout ID are spelled differently here: layoutMoneyShow is found under
      // layout_money_show.
      id = R.id.layout_money_show;
      LinearLayout layoutMoneyShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoneyShow == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llCountingDown;
      LinearLayout llCountingDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountingDown == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvCountdownCompleted;
      TextView tvCountdownCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownCompleted == null) {
        break missingId;
      }

      id = R.id.tvGoodsActionInfo;
      TextView tvGoodsActionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsActionInfo == null) {
        break missingId;
      }

      id = R.id.tvGoodsDesc;
      TextView tvGoodsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDesc == null) {
        break missingId;
      }

      id = R.id.tvGoodsTitle;
      TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.vGoodsPrice;
      // The search result is cast to the declared type when it is assigned. A view with this ID
      // but another class fails with ClassCastException rather than the missing-view message.
      MddNumView vGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsPrice == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup succeeds, so a root of another
      // type throws ClassCastException here, not earlier.
      return new ItemPayVipCardBinding((FrameLayout) rootView, flCountdownLabel, ivPayTips,
          ivPriceSymbol, layoutMoneyShow, llContent, llCountingDown, tvCountdown,
          tvCountdownCompleted, tvGoodsActionInfo, tvGoodsDesc, tvGoodsTitle, vGoodsPrice);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message shows a readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
