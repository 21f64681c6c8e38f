/*
 * Binds the adapter_item_send_gift_history layout, a ConstraintLayout root with seven required
 * children (four TextViews, two ImageViews and one LinearLayout), exposed as final fields. inflate
 * builds the view tree and hands it to bind, which looks the children up one by one and either
 * returns a binding or throws a NullPointerException naming the first missing id.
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

public final class AdapterItemSendGiftHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView giftCoinSumView;

  @NonNull
  public final ImageView giftCoinView;

  @NonNull
  public final ImageView giftImageview;

  @NonNull
  public final TextView giftTimeView;

  @NonNull
  public final LinearLayout giftTitleLayout;

  @NonNull
  public final TextView giftTitleView;

  @NonNull
  public final TextView receiverNameView;

  /**
   * The four TextView and the two ImageView parameters share types, so the compiler will not flag
   * two swapped arguments; bind passes them in this exact order.
   */
  private AdapterItemSendGiftHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giftCoinSumView, @NonNull ImageView giftCoinView,
      @NonNull ImageView giftImageview, @NonNull TextView giftTimeView,
      @NonNull LinearLayout giftTitleLayout, @NonNull TextView giftTitleView,
      @NonNull TextView receiverNameView) {
    this.rootView = rootView;
    this.giftCoinSumView = giftCoinSumView;
    this.giftCoinView = giftCoinView;
    this.giftImageview = giftImageview;
    this.giftTimeView = giftTimeView;
    this.giftTitleLayout = giftTitleLayout;
    this.giftTitleView = giftTitleView;
    this.receiverNameView = receiverNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemSendGiftHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemSendGiftHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is the explicit addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_send_gift_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemSendGiftHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups follow alphabetical id order, gift_coin_sum_view first and receiver_name_view last;
    // when several children are absent, only the earliest in that order appears in the exception.
    missingId: {
      id = R.id.gift_coin_sum_view;
      TextView giftCoinSumView = ViewBindings.findChildViewById(rootView, id);
      if (giftCoinSumView == null) {
        break missingId;
      }

      id = R.id.gift_coin_view;
      ImageView giftCoinView = ViewBindings.findChildViewById(rootView, id);
      if (giftCoinView == null) {
        break missingId;
      }

      id = R.id.gift_imageview;
      ImageView giftImageview = ViewBindings.findChildViewById(rootView, id);
      if (giftImageview == null) {
        break missingId;
      }

      id = R.id.gift_time_view;
      TextView giftTimeView = ViewBindings.findChildViewById(rootView, id);
      if (giftTimeView == null) {
        break missingId;
      }

      id = R.id.gift_title_layout;
      // gift_title_layout is searched from the root like every other child, so it is found at any
      // depth below the root, not only as a direct child.
      LinearLayout giftTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftTitleLayout == null) {
        break missingId;
      }

      id = R.id.gift_title_view;
      TextView giftTitleView = ViewBindings.findChildViewById(rootView, id);
      if (giftTitleView == null) {
        break missingId;
      }

      id = R.id.receiver_name_view;
      TextView receiverNameView = ViewBindings.findChildViewById(rootView, id);
      if (receiverNameView == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes that root type; any other root class throws
      // ClassCastException here, even after all seven lookups succeeded.
      return new AdapterItemSendGiftHistoryBinding((ConstraintLayout) rootView, giftCoinSumView,
          giftCoinView, giftImageview, giftTimeView, giftTitleLayout, giftTitleView,
          receiverNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
