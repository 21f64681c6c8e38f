/*
 * Wraps the big-goods item layout, whose root view is itself the BigGoodsModuleView, so the
 * binding holds one object under two names. Both inflate overloads end in bind, which only checks
 * and casts the root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.BigGoodsModuleView;

public final class ModuleItemBigGoodsBinding implements ViewBinding {
  @NonNull
  private final BigGoodsModuleView rootView;

  /**
   * Same instance as rootView, because bind looks up no child.
   */
  @NonNull
  public final BigGoodsModuleView vBigGoods;

  private ModuleItemBigGoodsBinding(@NonNull BigGoodsModuleView rootView,
      @NonNull BigGoodsModuleView vBigGoods) {
    this.rootView = rootView;
    this.vBigGoods = vBigGoods;
  }

  @Override
  @NonNull
  public BigGoodsModuleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemBigGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemBigGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes bind receive the layout root, not the parent, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.module_item_big_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemBigGoodsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a BigGoodsModuleView, for example a
    // parent that merely contains one.
    BigGoodsModuleView vBigGoods = (BigGoodsModuleView) rootView;

    return new ModuleItemBigGoodsBinding((BigGoodsModuleView) rootView, vBigGoods);
  }
}
