/*
 * Wraps the top-up amount item layout. inflate builds the tree from
 * R.layout.adapter_item_top_up_amount, and bind then finds each required child by ID in a fixed
 * order. The resulting object exposes those views as final fields, and getRoot returns the root
 * RelativeLayout. A missing child stops binding with a NullPointerException that names the first
 * absent ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class AdapterItemTopUpAmountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout amountValueLayout;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView coinValueView;

  /**
   * This is the same object as rootView, because bind fills it by casting the root instead of
   * searching by ID.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView customAmountView;

  @NonNull
  public final ImageView selectedFlagView;

  private AdapterItemTopUpAmountBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout amountValueLayout, @NonNull TextView amountView,
      @NonNull TextView coinValueView, @NonNull RelativeLayout containerLayout,
      @NonNull TextView customAmountView, @NonNull ImageView selectedFlagView) {
    this.rootView = rootView;
    this.amountValueLayout = amountValueLayout;
    this.amountView = amountView;
    this.coinValueView = coinValueView;
    this.containerLayout = containerLayout;
    this.customAmountView = customAmountView;
    this.selectedFlagView = selectedFlagView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTopUpAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTopUpAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item root carrying the parent's layout params,
    // and attaching is done by the next step only when asked.
    View root = inflater.inflate(R.layout.adapter_item_top_up_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTopUpAmountBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to that view's ID, so the return is
    // reached only when all five children exist.
    missingId: {
      id = R.id.amount_value_layout;
      LinearLayout amountValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountValueLayout == null) {
        break missingId;
      }

      id = R.id.amount_view;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.coin_value_view;
      TextView coinValueView = ViewBindings.findChildViewById(rootView, id);
      if (coinValueView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.custom_amount_view;
      TextView customAmountView = ViewBindings.findChildViewById(rootView, id);
      if (customAmountView == null) {
        break missingId;
      }

      id = R.id.selected_flag_view;
      ImageView selectedFlagView = ViewBindings.findChildViewById(rootView, id);
      if (selectedFlagView == null) {
        break missingId;
      }

      return new AdapterItemTopUpAmountBinding((RelativeLayout) rootView, amountValueLayout,
          amountView, coinValueView, containerLayout, customAmountView, selectedFlagView);
    }
    // Example: if coin_value_view and selected_flag_view are both absent, the break at
    // coin_value_view leaves id on that view, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
