/*
 * Binds the item_duibi_recharge layout to typed final fields. Its RelativeLayout root holds an
 * icon, a selection mask image, name, price and custom-amount texts, and two nested containers.
 * inflate produces an unattached tree and hands it to bind. bind first takes the root itself as
 * container, then looks up seven children in order, throwing a NullPointerException that names the
 * first one absent.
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

public final class ItemDuibiRechargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as the private root, so container and getRoot() are two names for one
   * view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSelectMask;

  @NonNull
  public final LinearLayout numLayout;

  @NonNull
  public final RelativeLayout optionInfoLayout;

  @NonNull
  public final TextView tvCustomAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemDuibiRechargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView ivIcon, @NonNull ImageView ivSelectMask,
      @NonNull LinearLayout numLayout, @NonNull RelativeLayout optionInfoLayout,
      @NonNull TextView tvCustomAmount, @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.ivSelectMask = ivSelectMask;
    this.numLayout = numLayout;
    this.optionInfoLayout = optionInfoLayout;
    this.tvCustomAmount = tvCustomAmount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDuibiRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDuibiRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from returning parent; when requested, attaching is done
    // afterwards by addView.
    View root = inflater.inflate(R.layout.item_duibi_recharge, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDuibiRechargeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // container is not looked up by id but taken from the root itself. If the root is not a
      // RelativeLayout, this cast throws ClassCastException before any lookup, so no missing-id
      // message is produced.
      RelativeLayout container = (RelativeLayout) rootView;

      // Order decides which id is reported: if iv_icon is present but num_layout and tv_price are
      // both missing, the break happens at num_layout and only that name appears.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_select_mask;
      ImageView ivSelectMask = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMask == null) {
        break missingId;
      }

      id = R.id.num_layout;
      LinearLayout numLayout = ViewBindings.findChildViewById(rootView, id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.option_info_layout;
      RelativeLayout optionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_custom_amount;
      TextView tvCustomAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomAmount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; it is the same object already held
      // as container.
      return new ItemDuibiRechargeBinding((RelativeLayout) rootView, container, ivIcon,
          ivSelectMask, numLayout, optionInfoLayout, tvCustomAmount, tvName, tvPrice);
    }
    // This line is reached only via break, with id holding the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
