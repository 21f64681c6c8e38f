/*
 * Inflates the dialog_pay_mdd_sumbit layout and binds six child views by id into final fields. Any
 * missing child makes bind throw, so a constructed instance has every field set. The root must be
 * a FrameLayout, and it is exposed both by getRoot and as layoutMain.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogPayMddSumbitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so whatever widget the layout uses under img_close is accepted without a
   * cast failure.
   */
  @NonNull
  public final View imgClose;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Same object as rootView; bind takes it from the root rather than looking it up by id.
   */
  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final LinearLayout layoutPayMoney;

  @NonNull
  public final TextView textGoodsName;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textSubmit;

  private DialogPayMddSumbitBinding(@NonNull FrameLayout rootView, @NonNull View imgClose,
      @NonNull LinearLayout layoutContent, @NonNull FrameLayout layoutMain,
      @NonNull LinearLayout layoutPayMoney, @NonNull TextView textGoodsName,
      @NonNull TextView textPrice, @NonNull TextView textSubmit) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutContent = layoutContent;
    this.layoutMain = layoutMain;
    this.layoutPayMoney = layoutPayMoney;
    this.textGoodsName = textGoodsName;
    this.textPrice = textPrice;
    this.textSubmit = textSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayMddSumbitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayMddSumbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that the root, not the parent, comes back for bind; the parent only
    // supplies layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_pay_mdd_sumbit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayMddSumbitBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the absent view. If img_close
    // is found but layout_content is not, the message names layout_content.
    missingId: {
      id = R.id.img_close;
      View imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root is taken by cast; a root that is
      // not a FrameLayout throws ClassCastException here.
      FrameLayout layoutMain = (FrameLayout) rootView;

      id = R.id.layout_pay_money;
      LinearLayout layoutPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayMoney == null) {
        break missingId;
      }

      id = R.id.text_goods_name;
      TextView textGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (textGoodsName == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_submit;
      TextView textSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textSubmit == null) {
        break missingId;
      }

      return new DialogPayMddSumbitBinding((FrameLayout) rootView, imgClose, layoutContent,
          layoutMain, layoutPayMoney, textGoodsName, textPrice, textSubmit);
    }
    // Only a break reaches this line, so id is the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
