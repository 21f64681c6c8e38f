/*
 * Gives typed field access to the views of the layout_vip_pay_pad_top layout. Both inflate
 * overloads inflate that layout and pass its root to bind. bind looks up seven required children
 * by id and builds the binding through the private constructor. The first child it can't find
 * stops it with a NullPointerException naming that id. The root must be a LinearLayout, and it
 * fills both getRoot and layoutVipPayShow.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.SelectPayTypeView;
import com.veldato.maiduidui.view.VipCardPadLayoutView;
import com.veldato.maiduidui.view.VipPayAttachListView;

public final class LayoutVipPayPadTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goodsTipsView;

  /**
   * bind doesn't look this view up: it fills the field with the root view itself, so this field
   * and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutVipPayShow;

  @NonNull
  public final ConstraintLayout layoutVipTop;

  @NonNull
  public final SelectPayTypeView selectPayTypeView;

  @NonNull
  public final LinearLayout toVipSubButtonForPad;

  @NonNull
  public final TextView tvPayDevicesTips;

  @NonNull
  public final TextView tvPayDevicesTitle;

  @NonNull
  public final VipCardPadLayoutView vipCarLayout;

  @NonNull
  public final VipPayAttachListView vipPayAttachListView;

  /**
   * Private, so bind is the only caller, and it passes every child already checked for null and
   * the root already cast to LinearLayout.
   */
  private LayoutVipPayPadTopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goodsTipsView, @NonNull LinearLayout layoutVipPayShow,
      @NonNull ConstraintLayout layoutVipTop, @NonNull SelectPayTypeView selectPayTypeView,
      @NonNull LinearLayout toVipSubButtonForPad, @NonNull TextView tvPayDevicesTips,
      @NonNull TextView tvPayDevicesTitle, @NonNull VipCardPadLayoutView vipCarLayout,
      @NonNull VipPayAttachListView vipPayAttachListView) {
    this.rootView = rootView;
    this.goodsTipsView = goodsTipsView;
    this.layoutVipPayShow = layoutVipPayShow;
    this.layoutVipTop = layoutVipTop;
    this.selectPayTypeView = selectPayTypeView;
    this.toVipSubButtonForPad = toVipSubButtonForPad;
    this.tvPayDevicesTips = tvPayDevicesTips;
    this.tvPayDevicesTitle = tvPayDevicesTitle;
    this.vipCarLayout = vipCarLayout;
    this.vipPayAttachListView = vipPayAttachListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayPadTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayPadTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets parent build layout params from the
    // root's layout_ attributes; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.layout_vip_pay_pad_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required child is missing, the exception comes with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayPadTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A break skips the return and goes to the throw, with id still holding the id just searched
    // for: if goods_tips_view and layout_vip_top are found but select_pay_type_view is not, the
    // message names select_pay_type_view and the later lookups never run.
    missingId: {
      id = R.id.goods_tips_view;
      // findChildViewById searches below rootView, and its generic result is cast to TextView at
      // this assignment, so a view of another class under this id throws ClassCastException
      // instead of the missing-view message.
      TextView goodsTipsView = ViewBindings.findChildViewById(rootView, id);
      if (goodsTipsView == null) {
        break missingId;
      }

      // No lookup and no change to id: the root fills this field itself, and a root that is not a
      // LinearLayout throws ClassCastException here, once goods_tips_view has been found.
      LinearLayout layoutVipPayShow = (LinearLayout) rootView;

      id = R.id.layout_vip_top;
      ConstraintLayout layoutVipTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipTop == null) {
        break missingId;
      }

      id = R.id.select_pay_type_view;
      SelectPayTypeView selectPayTypeView = ViewBindings.findChildViewById(rootView, id);
      if (selectPayTypeView == null) {
        break missingId;
      }

      id = R.id.to_vip_sub_button_for_pad;
      LinearLayout toVipSubButtonForPad = ViewBindings.findChildViewById(rootView, id);
      if (toVipSubButtonForPad == null) {
        break missingId;
      }

      id = R.id.tvPayDevicesTips;
      TextView tvPayDevicesTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDevicesTips == null) {
        break missingId;
      }

      id = R.id.tvPayDevicesTitle;
      TextView tvPayDevicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDevicesTitle == null) {
        break missingId;
      }

      id = R.id.vip_car_layout;
      VipCardPadLayoutView vipCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipCarLayout == null) {
        break missingId;
      }

      id = R.id.vip_pay_attach_list_view;
      VipPayAttachListView vipPayAttachListView = ViewBindings.findChildViewById(rootView, id);
      if (vipPayAttachListView == null) {
        break missingId;
      }

      return new LayoutVipPayPadTopBinding((LinearLayout) rootView, goodsTipsView,
          layoutVipPayShow, layoutVipTop, selectPayTypeView, toVipSubButtonForPad, tvPayDevicesTips,
          tvPayDevicesTitle, vipCarLayout, vipPayAttachListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
