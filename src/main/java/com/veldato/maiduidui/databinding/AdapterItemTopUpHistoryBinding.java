/*
 * Turns the top-up history item layout into a typed holder. inflate creates the tree from
 * R.layout.adapter_item_top_up_history and passes its root to bind. bind finds four required
 * children by ID and stores them with the ConstraintLayout root. A missing child stops binding
 * with a NullPointerException naming the first ID not found.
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

public final class AdapterItemTopUpHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView giftCoinSumView;

  @NonNull
  public final ImageView giftCoinView;

  @NonNull
  public final TextView giftTimeView;

  @NonNull
  public final TextView giftTitleView;

  private AdapterItemTopUpHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giftCoinSumView, @NonNull ImageView giftCoinView,
      @NonNull TextView giftTimeView, @NonNull TextView giftTitleView) {
    this.rootView = rootView;
    this.giftCoinSumView = giftCoinSumView;
    this.giftCoinView = giftCoinView;
    this.giftTimeView = giftTimeView;
    this.giftTitleView = giftTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTopUpHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTopUpHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding the view to parent happens in the next step,
    // and only when requested.
    View root = inflater.inflate(R.layout.adapter_item_top_up_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTopUpHistoryBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in the order coin sum, coin icon, time, title. The first null lookup breaks
    // out with id still set to that view's ID.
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

      id = R.id.gift_time_view;
      TextView giftTimeView = ViewBindings.findChildViewById(rootView, id);
      if (giftTimeView == null) {
        break missingId;
      }

      id = R.id.gift_title_view;
      TextView giftTitleView = ViewBindings.findChildViewById(rootView, id);
      if (giftTitleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is a type other than
      // ConstraintLayout.
      return new AdapterItemTopUpHistoryBinding((ConstraintLayout) rootView, giftCoinSumView,
          giftCoinView, giftTimeView, giftTitleView);
    }
    // The numeric ID becomes its full resource name for the message, so a missing gift_time_view
    // is reported by that name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
