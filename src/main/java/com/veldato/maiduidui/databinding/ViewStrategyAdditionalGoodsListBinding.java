/*
 * Binds a goods-list layout whose children are inflated directly into a caller-supplied parent, so
 * the parent, not a view from this layout, becomes the root. bind then finds the recycler list and
 * label inside that root and throws if either is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewStrategyAdditionalGoodsListBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the children were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvGoodsList;

  @NonNull
  public final TextView tvLabel;

  private ViewStrategyAdditionalGoodsListBinding(@NonNull View rootView,
      @NonNull RecyclerView rvGoodsList, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.rvGoodsList = rvGoodsList;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStrategyAdditionalGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs even though the parameter is annotated, so a null from a caller fails
    // immediately with a named argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so no separate addView
    // step exists and there is no detached overload.
    inflater.inflate(R.layout.view_strategy_additional_goods_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStrategyAdditionalGoodsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If rvGoodsList is absent, the block breaks before tvLabel is tried, and the message names
      // rvGoodsList.
      id = R.id.rvGoodsList;
      RecyclerView rvGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsList == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Stores the root uncast, so any view containing both children can be bound.
      return new ViewStrategyAdditionalGoodsListBinding(rootView, rvGoodsList, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
