/*
 * Binds the layout_vip_center_content tree: a LinearLayout holding a tips text view, a divider
 * view and four custom views. inflate builds the tree from the layout resource and passes it to
 * bind. bind resolves all six children by id in a fixed order and creates the holder only after
 * every lookup succeeds. If any child is absent, it throws a NullPointerException naming that id.
 * The holder keeps no state beyond the final view references.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.SelectPayTypeView;
import com.veldato.maiduidui.view.StrategyAdditionalGoodsListView;
import com.veldato.maiduidui.view.VipCardLayoutView;
import com.veldato.maiduidui.view.VipPayAttachListView;

public final class LayoutVipCenterContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goodsTipsView;

  @NonNull
  public final SelectPayTypeView selectPayTypeView;

  /**
   * Typed as plain View, so bind accepts a view of any class with this id.
   */
  @NonNull
  public final View vGoodsTipsBottomLine;

  @NonNull
  public final StrategyAdditionalGoodsListView vStrategyAdditionalGoodsList;

  @NonNull
  public final VipCardLayoutView vipCarLayout;

  @NonNull
  public final VipPayAttachListView vipPayAttachListView;

  private LayoutVipCenterContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goodsTipsView, @NonNull SelectPayTypeView selectPayTypeView,
      @NonNull View vGoodsTipsBottomLine,
      @NonNull StrategyAdditionalGoodsListView vStrategyAdditionalGoodsList,
      @NonNull VipCardLayoutView vipCarLayout, @NonNull VipPayAttachListView vipPayAttachListView) {
    this.rootView = rootView;
    this.goodsTipsView = goodsTipsView;
    this.selectPayTypeView = selectPayTypeView;
    this.vGoodsTipsBottomLine = vGoodsTipsBottomLine;
    this.vStrategyAdditionalGoodsList = vStrategyAdditionalGoodsList;
    this.vipCarLayout = vipCarLayout;
    this.vipPayAttachListView = vipPayAttachListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipCenterContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipCenterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the add happens separately, and a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_vip_center_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipCenterContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and stop at the first failure. For example, if
    // select_pay_type_view is absent, id holds R.id.select_pay_type_view at the break and the four
    // later lookups never run.
    missingId: {
      id = R.id.goods_tips_view;
      TextView goodsTipsView = ViewBindings.findChildViewById(rootView, id);
      if (goodsTipsView == null) {
        break missingId;
      }

      id = R.id.select_pay_type_view;
      SelectPayTypeView selectPayTypeView = ViewBindings.findChildViewById(rootView, id);
      if (selectPayTypeView == null) {
        break missingId;
      }

      id = R.id.vGoodsTipsBottomLine;
      View vGoodsTipsBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsTipsBottomLine == null) {
        break missingId;
      }

      id = R.id.vStrategyAdditionalGoodsList;
      // findChildViewById is generic, so its result is assigned to the custom type without a
      // written cast, and a view of another class under this id fails here with
      // ClassCastException.
      StrategyAdditionalGoodsListView vStrategyAdditionalGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (vStrategyAdditionalGoodsList == null) {
        break missingId;
      }

      id = R.id.vip_car_layout;
      VipCardLayoutView vipCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipCarLayout == null) {
        break missingId;
      }

      id = R.id.vip_pay_attach_list_view;
      VipPayAttachListView vipPayAttachListView = ViewBindings.findChildViewById(rootView, id);
      if (vipPayAttachListView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children are found, so a root of the
      // wrong type raises ClassCastException rather than the missing-id message.
      return new LayoutVipCenterContentBinding((LinearLayout) rootView, goodsTipsView,
          selectPayTypeView, vGoodsTipsBottomLine, vStrategyAdditionalGoodsList, vipCarLayout,
          vipPayAttachListView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
