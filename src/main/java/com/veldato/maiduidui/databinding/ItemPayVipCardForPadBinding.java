/*
 * Gives typed access to the eight child views of item_pay_vip_card_for_pad, whose root is a
 * FrameLayout. The inflate overloads create the root and hand it to bind, which finds each child
 * by ID in a fixed order. It builds the binding only when all eight are present, and otherwise
 * throws a NullPointerException naming the first absent ID. Unlike ItemPayVipCardBinding, it binds
 * no countdown views, and its title field is a MddLinearGradientTextView.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.MddLinearGradientTextView;
import com.veldato.maiduidui.view.MddNumView;

public final class ItemPayVipCardForPadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPayTips;

  @NonNull
  public final ImageView ivPriceSymbol;

  @NonNull
  public final LinearLayout layoutMoneyShow;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvGoodsActionInfo;

  @NonNull
  public final TextView tvGoodsDesc;

  @NonNull
  public final MddLinearGradientTextView tvGoodsTitle;

  @NonNull
  public final MddNumView vGoodsPrice;

  /**
   * Called only from bind, after every view has been found.
   */
  private ItemPayVipCardForPadBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPayTips, @NonNull ImageView ivPriceSymbol,
      @NonNull LinearLayout layoutMoneyShow, @NonNull LinearLayout llContent,
      @NonNull TextView tvGoodsActionInfo, @NonNull TextView tvGoodsDesc,
      @NonNull MddLinearGradientTextView tvGoodsTitle, @NonNull MddNumView vGoodsPrice) {
    this.rootView = rootView;
    this.ivPayTips = ivPayTips;
    this.ivPriceSymbol = ivPriceSymbol;
    this.layoutMoneyShow = layoutMoneyShow;
    this.llContent = llContent;
    this.tvGoodsActionInfo = tvGoodsActionInfo;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvGoodsTitle = tvGoodsTitle;
    this.vGoodsPrice = vGoodsPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayVipCardForPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayVipCardForPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so both cases share the same bind path. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pay_vip_card_for_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayVipCardForPadBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so a missing view can be named.
    int id;
    // On a break, id holds the first ID not found in this order: ivPayTips, ivPriceSymbol,
    // layout_money_show, llContent, tvGoodsActionInfo, tvGoodsDesc, tvGoodsTitle, vGoodsPrice.
    missingId: {
      id = R.id.ivPayTips;
      ImageView ivPayTips = ViewBindings.findChildViewById(rootView, id);
      if (ivPayTips == null) {
        break missingId;
      }

      id = R.id.ivPriceSymbol;
      ImageView ivPriceSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceSymbol == null) {
        break missingId;
      }

      id = R.id.layout_money_show;
      LinearLayout layoutMoneyShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoneyShow == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvGoodsActionInfo;
      TextView tvGoodsActionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsActionInfo == null) {
        break missingId;
      }

      id = R.id.tvGoodsDesc;
      TextView tvGoodsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDesc == null) {
        break missingId;
      }

      id = R.id.tvGoodsTitle;
      // tvGoodsTitle must be a MddLinearGradientTextView. A plain TextView under this ID fails
      // with ClassCastException on assignment, not with the missing-view message.
      MddLinearGradientTextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.vGoodsPrice;
      MddNumView vGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsPrice == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a FrameLayout only fails after all
      // children were found.
      return new ItemPayVipCardForPadBinding((FrameLayout) rootView, ivPayTips, ivPriceSymbol,
          layoutMoneyShow, llContent, tvGoodsActionInfo, tvGoodsDesc, tvGoodsTitle, vGoodsPrice);
    }
    // The block label and this local share a name without conflict, because Java keeps labels in a
    // separate namespace. getResourceName gives the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
