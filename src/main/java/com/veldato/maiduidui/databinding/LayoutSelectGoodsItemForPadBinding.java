/*
 * Wraps the layout_select_goods_item_for_pad layout, whose root is a VipCardPadView, in a holder
 * where getRoot and cardView refer to the same object. Both inflate overloads feed bind, which
 * only checks for null and casts. No children are looked up, so the layout must have that view
 * type at its root, or the cast throws ClassCastException.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VipCardPadView;

public final class LayoutSelectGoodsItemForPadBinding implements ViewBinding {
  @NonNull
  private final VipCardPadView rootView;

  @NonNull
  public final VipCardPadView cardView;

  private LayoutSelectGoodsItemForPadBinding(@NonNull VipCardPadView rootView,
      @NonNull VipCardPadView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public VipCardPadView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectGoodsItemForPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectGoodsItemForPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_select_goods_item_for_pad, parent, false);
    // The root is attached after inflating so that the binding is built from the inflated root,
    // not from the parent that inflate would return when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectGoodsItemForPadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VipCardPadView cardView = (VipCardPadView) rootView;

    return new LayoutSelectGoodsItemForPadBinding((VipCardPadView) rootView, cardView);
  }
}
