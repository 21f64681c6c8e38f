/*
 * Wraps the adapter_vip_interest_goods layout, a ConstraintLayout root with one image and two text
 * views, in a holder of typed fields. inflate creates the tree and calls bind. bind finds the
 * three children by id in order and builds the holder only when all are present. Otherwise it
 * throws a NullPointerException that names the first missing id.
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

public final class AdapterVipInterestGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconInterestGoods;

  @NonNull
  public final TextView textInterestGoodsName;

  @NonNull
  public final TextView textInterestGoodsSubName;

  /**
   * Private and called only from bind after all three lookups returned views, so no field is null.
   */
  private AdapterVipInterestGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconInterestGoods, @NonNull TextView textInterestGoodsName,
      @NonNull TextView textInterestGoodsSubName) {
    this.rootView = rootView;
    this.iconInterestGoods = iconInterestGoods;
    this.textInterestGoodsName = textInterestGoodsName;
    this.textInterestGoodsSubName = textInterestGoodsSubName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVipInterestGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVipInterestGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false for the inflater, so the parent only supplies layout params; adding it
    // happens below.
    View root = inflater.inflate(R.layout.adapter_vip_interest_goods, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVipInterestGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The icon is checked first, so with the icon and the name both missing, the message names
      // icon_interest_goods.
      id = R.id.icon_interest_goods;
      ImageView iconInterestGoods = ViewBindings.findChildViewById(rootView, id);
      if (iconInterestGoods == null) {
        break missingId;
      }

      id = R.id.text_interest_goods_name;
      TextView textInterestGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (textInterestGoodsName == null) {
        break missingId;
      }

      // The id mixes case, and R.id.text_interest_goods_subName must be used exactly as declared
      // in the layout.
      id = R.id.text_interest_goods_subName;
      TextView textInterestGoodsSubName = ViewBindings.findChildViewById(rootView, id);
      if (textInterestGoodsSubName == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, or this cast throws ClassCastException.
      return new AdapterVipInterestGoodsBinding((ConstraintLayout) rootView, iconInterestGoods,
          textInterestGoodsName, textInterestGoodsSubName);
    }
    // getResourceName resolves the id left by the failing check into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
