/*
 * Binds the seven views of the adapter_item_anchor_income layout to final typed fields under a
 * ConstraintLayout root: a gift image, a title row and its text, a coin icon and sum, a time and a
 * sender name. inflate builds the layout and always finishes in bind, and bind can also wrap a
 * root that was inflated elsewhere. bind checks the views one at a time in a fixed order and
 * throws at the first gap, so any returned binding has all seven views.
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

public final class AdapterItemAnchorIncomeBinding implements ViewBinding {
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
  public final TextView sendNameView;

  /**
   * The fields are public and final, so callers read views straight from the binding but cannot
   * replace them.
   */
  private AdapterItemAnchorIncomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giftCoinSumView, @NonNull ImageView giftCoinView,
      @NonNull ImageView giftImageview, @NonNull TextView giftTimeView,
      @NonNull LinearLayout giftTitleLayout, @NonNull TextView giftTitleView,
      @NonNull TextView sendNameView) {
    this.rootView = rootView;
    this.giftCoinSumView = giftCoinSumView;
    this.giftCoinView = giftCoinView;
    this.giftImageview = giftImageview;
    this.giftTimeView = giftTimeView;
    this.giftTitleLayout = giftTitleLayout;
    this.giftTitleView = giftTitleView;
    this.sendNameView = sendNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemAnchorIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment. Without a parent the
    // inflater ignores the layout_ attributes on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemAnchorIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView is called on null and throws
    // NullPointerException, so a parent is required in that case.
    View root = inflater.inflate(R.layout.adapter_item_anchor_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemAnchorIncomeBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // id is overwritten before each lookup, and a break keeps the last id assigned. That is the
    // first view in this sequence that findChildViewById could not find. For example, if the first
    // three lookups succeed and gift_time_view is missing, the message reports gift_time_view.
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
      // gift_title_layout is typed as LinearLayout, so the view with that id must be a
      // LinearLayout or a subclass of it. Any other type throws ClassCastException on this
      // assignment.
      LinearLayout giftTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftTitleLayout == null) {
        break missingId;
      }

      id = R.id.gift_title_view;
      TextView giftTitleView = ViewBindings.findChildViewById(rootView, id);
      if (giftTitleView == null) {
        break missingId;
      }

      id = R.id.send_name_view;
      TextView sendNameView = ViewBindings.findChildViewById(rootView, id);
      if (sendNameView == null) {
        break missingId;
      }

      return new AdapterItemAnchorIncomeBinding((ConstraintLayout) rootView, giftCoinSumView,
          giftCoinView, giftImageview, giftTimeView, giftTitleLayout, giftTitleView, sendNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
