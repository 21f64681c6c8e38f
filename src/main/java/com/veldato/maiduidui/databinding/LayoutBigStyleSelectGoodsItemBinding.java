/*
 * Binds the big-style goods item layout, whose root is a BigStyleVipCardView with no child
 * lookups. The root is exposed both through getRoot and as the cardView field.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.BigStyleVipCardView;

public final class LayoutBigStyleSelectGoodsItemBinding implements ViewBinding {
  @NonNull
  private final BigStyleVipCardView rootView;

  @NonNull
  public final BigStyleVipCardView cardView;

  private LayoutBigStyleSelectGoodsItemBinding(@NonNull BigStyleVipCardView rootView,
      @NonNull BigStyleVipCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public BigStyleVipCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBigStyleSelectGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBigStyleSelectGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_big_style_select_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBigStyleSelectGoodsItemBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is what rejects a null root. A
    // cast alone would let null through and build a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type fails here with ClassCastException. cardView and rootView end up as the
    // same object.
    BigStyleVipCardView cardView = (BigStyleVipCardView) rootView;

    return new LayoutBigStyleSelectGoodsItemBinding((BigStyleVipCardView) rootView, cardView);
  }
}
