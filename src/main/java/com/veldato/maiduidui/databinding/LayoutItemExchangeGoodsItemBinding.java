/*
 * Binds the views of the exchange goods item layout to typed fields so callers need no repeated id
 * lookups. Either inflate overload inflates the layout and hands the root to bind. bind looks up
 * each required child by id in a fixed order and builds the binding only when all five are found.
 * Otherwise it throws, naming the first id it could not find. The binding holds only final
 * references, set once in the constructor.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView2;
import com.veldato.maiduidui.view.ProductCountDownTextView;

public final class LayoutItemExchangeGoodsItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts whatever view it is given to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FastRatioImageView2 ivGoodsImage;

  @NonNull
  public final AppCompatImageView ivGoodsTag;

  @NonNull
  public final AppCompatImageView ivVipIcon;

  @NonNull
  public final AppCompatTextView tvGoodsName;

  @NonNull
  public final ProductCountDownTextView vCountDown;

  private LayoutItemExchangeGoodsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FastRatioImageView2 ivGoodsImage, @NonNull AppCompatImageView ivGoodsTag,
      @NonNull AppCompatImageView ivVipIcon, @NonNull AppCompatTextView tvGoodsName,
      @NonNull ProductCountDownTextView vCountDown) {
    this.rootView = rootView;
    this.ivGoodsImage = ivGoodsImage;
    this.ivGoodsTag = ivGoodsTag;
    this.ivVipIcon = ivVipIcon;
    this.tvGoodsName = tvGoodsName;
    this.vCountDown = vCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemExchangeGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemExchangeGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added afterward only when
    // attachToParent is true, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_exchange_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemExchangeGoodsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first missing view's
    // id; later lookups are skipped once one fails.
    missingId: {
      id = R.id.ivGoodsImage;
      // findChildViewById returns its result typed by the assignment, so a view with this id but
      // of another class fails here with ClassCastException.
      FastRatioImageView2 ivGoodsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImage == null) {
        break missingId;
      }

      id = R.id.ivGoodsTag;
      AppCompatImageView ivGoodsTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsTag == null) {
        break missingId;
      }

      id = R.id.ivVipIcon;
      AppCompatImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      AppCompatTextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.vCountDown;
      ProductCountDownTextView vCountDown = ViewBindings.findChildViewById(rootView, id);
      if (vCountDown == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new LayoutItemExchangeGoodsItemBinding((ConstraintLayout) rootView, ivGoodsImage,
          ivGoodsTag, ivVipIcon, tvGoodsName, vCountDown);
    }
    // Example: if ivGoodsImage is found but ivGoodsTag is not, id still holds R.id.ivGoodsTag, and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
