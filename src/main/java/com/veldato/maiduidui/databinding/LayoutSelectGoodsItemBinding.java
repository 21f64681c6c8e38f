/*
 * Wraps the layout_select_goods_item layout, whose root is itself a VipCardView, in a holder that
 * exposes that one view both through getRoot and as cardView. inflate builds the view tree and
 * passes its root to bind. bind looks up no children and only casts the root, so a root that is
 * not a VipCardView fails with ClassCastException.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VipCardView;

public final class LayoutSelectGoodsItemBinding implements ViewBinding {
  @NonNull
  private final VipCardView rootView;

  @NonNull
  public final VipCardView cardView;

  private LayoutSelectGoodsItemBinding(@NonNull VipCardView rootView,
      @NonNull VipCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public VipCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_select_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectGoodsItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VipCardView cardView = (VipCardView) rootView;

    return new LayoutSelectGoodsItemBinding((VipCardView) rootView, cardView);
  }
}
