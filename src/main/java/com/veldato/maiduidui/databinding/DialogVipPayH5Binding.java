/*
 * Binds the dialog_vip_pay_h5 layout to typed fields: a ConstraintLayout root plus twelve
 * descendants found by ID, including the app's own MddNumView, SelectPayTypeView and
 * VipPayRuleTipsABTestView. inflate builds the tree and passes its root to bind. bind resolves
 * each field in turn and constructs the binding only once all are present. A missing view stops
 * the lookups and raises a NullPointerException that names its ID. The layoutMain field is the
 * root itself, the same object getRoot returns.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.MddNumView;
import com.veldato.maiduidui.view.SelectPayTypeView;
import com.veldato.maiduidui.view.VipPayRuleTipsABTestView;

public final class DialogVipPayH5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout imgClose;

  @NonNull
  public final RelativeLayout layoutContent;

  /**
   * This is the same object as rootView; it is set from the root by a cast, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  /**
   * This is looked up by ID under the root, so it is a different ConstraintLayout from layoutMain.
   */
  @NonNull
  public final ConstraintLayout layoutParent;

  @NonNull
  public final LinearLayout layoutPayMoney;

  @NonNull
  public final LinearLayout layoutSubmitBg;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SelectPayTypeView selectPayTypeView;

  @NonNull
  public final TextView textDuibiPrice;

  @NonNull
  public final TextView textGoodsName;

  @NonNull
  public final MddNumView textPrice;

  @NonNull
  public final TextView textSubmit;

  @NonNull
  public final VipPayRuleTipsABTestView vipPayRuleTipsAbTestView;

  private DialogVipPayH5Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout imgClose, @NonNull RelativeLayout layoutContent,
      @NonNull ConstraintLayout layoutMain, @NonNull ConstraintLayout layoutParent,
      @NonNull LinearLayout layoutPayMoney, @NonNull LinearLayout layoutSubmitBg,
      @NonNull ScrollView scrollView, @NonNull SelectPayTypeView selectPayTypeView,
      @NonNull TextView textDuibiPrice, @NonNull TextView textGoodsName,
      @NonNull MddNumView textPrice, @NonNull TextView textSubmit,
      @NonNull VipPayRuleTipsABTestView vipPayRuleTipsAbTestView) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutContent = layoutContent;
    this.layoutMain = layoutMain;
    this.layoutParent = layoutParent;
    this.layoutPayMoney = layoutPayMoney;
    this.layoutSubmitBg = layoutSubmitBg;
    this.scrollView = scrollView;
    this.selectPayTypeView = selectPayTypeView;
    this.textDuibiPrice = textDuibiPrice;
    this.textGoodsName = textGoodsName;
    this.textPrice = textPrice;
    this.textSubmit = textSubmit;
    this.vipPayRuleTipsAbTestView = vipPayRuleTipsAbTestView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipPayH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPayH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only supplies layout params. The
    // manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_pay_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPayH5Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a break leaves id at the first one that failed. For example,
    // with img_close present but layout_content absent, the lookups stop before layout_parent and
    // the exception names layout_content.
    missingId: {
      id = R.id.img_close;
      FrameLayout imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root cannot be found by ID and is
      // cast instead. A root of another type throws ClassCastException here.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.layout_parent;
      ConstraintLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = R.id.layout_pay_money;
      LinearLayout layoutPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayMoney == null) {
        break missingId;
      }

      id = R.id.layout_submit_bg;
      LinearLayout layoutSubmitBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmitBg == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_pay_type_view;
      SelectPayTypeView selectPayTypeView = ViewBindings.findChildViewById(rootView, id);
      if (selectPayTypeView == null) {
        break missingId;
      }

      id = R.id.text_duibi_price;
      TextView textDuibiPrice = ViewBindings.findChildViewById(rootView, id);
      if (textDuibiPrice == null) {
        break missingId;
      }

      id = R.id.text_goods_name;
      TextView textGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (textGoodsName == null) {
        break missingId;
      }

      id = R.id.text_price;
      // The view with ID text_price must be an MddNumView. findChildViewById returns a generic
      // type, so a different class at that ID fails with ClassCastException at this assignment.
      MddNumView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_submit;
      TextView textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
        break missingId;
      }

      id = R.id.vip_pay_rule_tips_ab_test_view;
      VipPayRuleTipsABTestView vipPayRuleTipsAbTestView = ViewBindings.findChildViewById(rootView, id);
      if (vipPayRuleTipsAbTestView == null) {
        break missingId;
      }

      // Every argument is non-null at this point, which matches the @NonNull fields. rootView and
      // layoutMain are passed as the same object.
      return new DialogVipPayH5Binding((ConstraintLayout) rootView, imgClose, layoutContent,
          layoutMain, layoutParent, layoutPayMoney, layoutSubmitBg, scrollView, selectPayTypeView,
          textDuibiPrice, textGoodsName, textPrice, textSubmit, vipPayRuleTipsAbTestView);
    }
    // id holds the last value assigned before the break. getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
