/*
 * Binds the view tree inflated from view_vip_pay_action_layout, whose root is a QMUILinearLayout,
 * to ten typed references. Nine come from id lookups under the root, and layoutBottomPayAction is
 * the root itself. inflate builds the tree and calls bind. bind either returns a binding with
 * every reference set or throws on the first id it cannot resolve. References are final, so a
 * binding keeps pointing at the views it found when it was created.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.view.MddNumView;
import com.veldato.maiduidui.view.VipPayRuleTipsABTestView;

public final class ViewVipPayActionLayoutBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final TextView imgPay;

  /**
   * This holds the same object as rootView, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final QMUILinearLayout layoutBottomPayAction;

  @NonNull
  public final LinearLayout layoutPayAction;

  @NonNull
  public final TextView textGoodsPreferentialPrice;

  @NonNull
  public final MddNumView textGoodsSumPrice;

  @NonNull
  public final TextView textPayGoodsUnit;

  @NonNull
  public final TextView textPayLeft;

  @NonNull
  public final ImageView textPriceLeft;

  @NonNull
  public final VipPayRuleTipsABTestView vipPayRuleTipsPlanAView;

  @NonNull
  public final VipPayRuleTipsABTestView vipPayRuleTipsPlanBView;

  private ViewVipPayActionLayoutBinding(@NonNull QMUILinearLayout rootView,
      @NonNull TextView imgPay, @NonNull QMUILinearLayout layoutBottomPayAction,
      @NonNull LinearLayout layoutPayAction, @NonNull TextView textGoodsPreferentialPrice,
      @NonNull MddNumView textGoodsSumPrice, @NonNull TextView textPayGoodsUnit,
      @NonNull TextView textPayLeft, @NonNull ImageView textPriceLeft,
      @NonNull VipPayRuleTipsABTestView vipPayRuleTipsPlanAView,
      @NonNull VipPayRuleTipsABTestView vipPayRuleTipsPlanBView) {
    this.rootView = rootView;
    this.imgPay = imgPay;
    this.layoutBottomPayAction = layoutBottomPayAction;
    this.layoutPayAction = layoutPayAction;
    this.textGoodsPreferentialPrice = textGoodsPreferentialPrice;
    this.textGoodsSumPrice = textGoodsSumPrice;
    this.textPayGoodsUnit = textPayGoodsUnit;
    this.textPayLeft = textPayLeft;
    this.textPriceLeft = textPriceLeft;
    this.vipPayRuleTipsPlanAView = vipPayRuleTipsPlanAView;
    this.vipPayRuleTipsPlanBView = vipPayRuleTipsPlanBView;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipPayActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipPayActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's root instead of the parent. The
    // optional parent still supplies layout parameters. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_vip_pay_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipPayActionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup records its id before searching. The first null result breaks out with that id,
    // and the remaining ids are skipped. For example, if img_pay is present but text_pay_left and
    // text_price_left are both missing, the message names text_pay_left. A view that carries the
    // right id but has a different class throws ClassCastException on assignment instead.
    missingId: {
      id = R.id.img_pay;
      TextView imgPay = ViewBindings.findChildViewById(rootView, id);
      if (imgPay == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's children, so a view whose id is on
      // the root itself is taken by casting rootView. That cast throws ClassCastException if the
      // root is not a QMUILinearLayout, before any later lookup runs.
      QMUILinearLayout layoutBottomPayAction = (QMUILinearLayout) rootView;

      id = R.id.layout_pay_action;
      LinearLayout layoutPayAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayAction == null) {
        break missingId;
      }

      id = R.id.text_goods_preferential_price;
      TextView textGoodsPreferentialPrice = ViewBindings.findChildViewById(rootView, id);
      if (textGoodsPreferentialPrice == null) {
        break missingId;
      }

      id = R.id.text_goods_sum_price;
      MddNumView textGoodsSumPrice = ViewBindings.findChildViewById(rootView, id);
      if (textGoodsSumPrice == null) {
        break missingId;
      }

      id = R.id.text_pay_goods_unit;
      TextView textPayGoodsUnit = ViewBindings.findChildViewById(rootView, id);
      if (textPayGoodsUnit == null) {
        break missingId;
      }

      id = R.id.text_pay_left;
      TextView textPayLeft = ViewBindings.findChildViewById(rootView, id);
      if (textPayLeft == null) {
        break missingId;
      }

      id = R.id.text_price_left;
      ImageView textPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (textPriceLeft == null) {
        break missingId;
      }

      id = R.id.vip_pay_rule_tips_plan_a_view;
      // The two tips views share the type VipPayRuleTipsABTestView and are told apart only by
      // their ids. Both must be present for bind to succeed.
      VipPayRuleTipsABTestView vipPayRuleTipsPlanAView = ViewBindings.findChildViewById(rootView, id);
      if (vipPayRuleTipsPlanAView == null) {
        break missingId;
      }

      id = R.id.vip_pay_rule_tips_plan_b_view;
      VipPayRuleTipsABTestView vipPayRuleTipsPlanBView = ViewBindings.findChildViewById(rootView, id);
      if (vipPayRuleTipsPlanBView == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as layoutBottomPayAction.
      return new ViewVipPayActionLayoutBinding((QMUILinearLayout) rootView, imgPay,
          layoutBottomPayAction, layoutPayAction, textGoodsPreferentialPrice, textGoodsSumPrice,
          textPayGoodsUnit, textPayLeft, textPriceLeft, vipPayRuleTipsPlanAView,
          vipPayRuleTipsPlanBView);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
