/*
 * Binds the buy_vod_popup_view layout: a FrameLayout root and thirty-two required descendants.
 * Among them are plain text and image views, layout containers, three MddNumView displays, a
 * SelectPayTypeView, a VodPacketListView and two VipPayRuleTipsABTestView views. Both inflate
 * overloads end in bind, which finds every child by ID in a fixed order and builds the binding
 * only when all are present, so no binding ever holds a missing view. Fields are public, final and
 * assigned once by the private constructor; the class holds these references and adds no behaviour
 * of its own.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.view.MddNumView;
import com.veldato.maiduidui.view.SelectPayTypeView;
import com.veldato.maiduidui.view.VipPayRuleTipsABTestView;
import com.veldato.maiduidui.view.VodPacketListView;

public final class BuyVodPopupViewBinding implements ViewBinding {
  /**
   * Returned by getRoot(); unlike the public fields it is the layout root itself rather than a
   * looked-up descendant.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buyVodTitleView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageView imgClosePay;

  /**
   * Declared as TextView, so bind throws ClassCastException if the view under img_pay is not a
   * TextView or subclass.
   */
  @NonNull
  public final TextView imgPay;

  @NonNull
  public final VipCircleImageView imgViewUserLogo;

  /**
   * Uses the QMUI library's QMUILinearLayout type, so the view under layout_pay_action must be
   * that class or a subclass.
   */
  @NonNull
  public final QMUILinearLayout layoutPayAction;

  @NonNull
  public final LinearLayout layoutViewNoLogin;

  /**
   * bind only requires this view to exist; it does not read or change its scroll position.
   */
  @NonNull
  public final NestedScrollView scrollMain;

  @NonNull
  public final SelectPayTypeView selectPayTypeView;

  /**
   * The single_* fields use the same view types as their ticket_* counterparts for the price flag,
   * price and time limit, and add a cover image and a name; bind requires both sets.
   */
  @NonNull
  public final RatioImageView singleCoverImageview;

  @NonNull
  public final TextView singleTicketPriceFlagView;

  /**
   * One of three MddNumView fields, with textGoodsSumPrice and ticketPriceView.
   */
  @NonNull
  public final MddNumView singleTicketPriceView;

  @NonNull
  public final TextView singleTimeLimitView;

  @NonNull
  public final ConstraintLayout singleVodContainerLayout;

  @NonNull
  public final TextView singleVodNameView;

  @NonNull
  public final TextView textGoodsPreferentialPrice;

  @NonNull
  public final MddNumView textGoodsSumPrice;

  @NonNull
  public final TextView textNoLogin;

  @NonNull
  public final TextView textPayGoodsUnit;

  @NonNull
  public final TextView textViewUserName;

  @NonNull
  public final TextView textViewUserPhone;

  @NonNull
  public final TextView ticketInfoView;

  @NonNull
  public final TextView ticketNameView;

  @NonNull
  public final TextView ticketPriceFlagView;

  @NonNull
  public final MddNumView ticketPriceView;

  @NonNull
  public final TextView timeLimitView;

  /**
   * Declared as TextView, not Button, so only TextView and View methods are available on it
   * without a cast.
   */
  @NonNull
  public final TextView toPayButton;

  /**
   * Plan A and plan B share one type but have separate IDs, and bind requires both, so the layout
   * must contain both.
   */
  @NonNull
  public final VipPayRuleTipsABTestView vipPayRuleTipsPlanAView;

  @NonNull
  public final VipPayRuleTipsABTestView vipPayRuleTipsPlanBView;

  @NonNull
  public final ConstraintLayout vodPacketContainerLayout;

  /**
   * Required alongside vodPacketContainerLayout; a layout lacking either makes bind throw.
   */
  @NonNull
  public final VodPacketListView vodPacketListView;

  /**
   * Private, so instances only come from bind, which has already resolved every argument;
   * parameters follow the alphabetical order of the view IDs.
   */
  private BuyVodPopupViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buyVodTitleView, @NonNull ImageView closeButton,
      @NonNull LinearLayout contentView, @NonNull ImageView imgClosePay, @NonNull TextView imgPay,
      @NonNull VipCircleImageView imgViewUserLogo, @NonNull QMUILinearLayout layoutPayAction,
      @NonNull LinearLayout layoutViewNoLogin, @NonNull NestedScrollView scrollMain,
      @NonNull SelectPayTypeView selectPayTypeView, @NonNull RatioImageView singleCoverImageview,
      @NonNull TextView singleTicketPriceFlagView, @NonNull MddNumView singleTicketPriceView,
      @NonNull TextView singleTimeLimitView, @NonNull ConstraintLayout singleVodContainerLayout,
      @NonNull TextView singleVodNameView, @NonNull TextView textGoodsPreferentialPrice,
      @NonNull MddNumView textGoodsSumPrice, @NonNull TextView textNoLogin,
      @NonNull TextView textPayGoodsUnit, @NonNull TextView textViewUserName,
      @NonNull TextView textViewUserPhone, @NonNull TextView ticketInfoView,
      @NonNull TextView ticketNameView, @NonNull TextView ticketPriceFlagView,
      @NonNull MddNumView ticketPriceView, @NonNull TextView timeLimitView,
      @NonNull TextView toPayButton, @NonNull VipPayRuleTipsABTestView vipPayRuleTipsPlanAView,
      @NonNull VipPayRuleTipsABTestView vipPayRuleTipsPlanBView,
      @NonNull ConstraintLayout vodPacketContainerLayout,
      @NonNull VodPacketListView vodPacketListView) {
    this.rootView = rootView;
    this.buyVodTitleView = buyVodTitleView;
    this.closeButton = closeButton;
    this.contentView = contentView;
    this.imgClosePay = imgClosePay;
    this.imgPay = imgPay;
    this.imgViewUserLogo = imgViewUserLogo;
    this.layoutPayAction = layoutPayAction;
    this.layoutViewNoLogin = layoutViewNoLogin;
    this.scrollMain = scrollMain;
    this.selectPayTypeView = selectPayTypeView;
    this.singleCoverImageview = singleCoverImageview;
    this.singleTicketPriceFlagView = singleTicketPriceFlagView;
    this.singleTicketPriceView = singleTicketPriceView;
    this.singleTimeLimitView = singleTimeLimitView;
    this.singleVodContainerLayout = singleVodContainerLayout;
    this.singleVodNameView = singleVodNameView;
    this.textGoodsPreferentialPrice = textGoodsPreferentialPrice;
    this.textGoodsSumPrice = textGoodsSumPrice;
    this.textNoLogin = textNoLogin;
    this.textPayGoodsUnit = textPayGoodsUnit;
    this.textViewUserName = textViewUserName;
    this.textViewUserPhone = textViewUserPhone;
    this.ticketInfoView = ticketInfoView;
    this.ticketNameView = ticketNameView;
    this.ticketPriceFlagView = ticketPriceFlagView;
    this.ticketPriceView = ticketPriceView;
    this.timeLimitView = timeLimitView;
    this.toPayButton = toPayButton;
    this.vipPayRuleTipsPlanAView = vipPayRuleTipsPlanAView;
    this.vipPayRuleTipsPlanBView = vipPayRuleTipsPlanBView;
    this.vodPacketContainerLayout = vodPacketContainerLayout;
    this.vodPacketListView = vodPacketListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view given to bind; every public field refers to one of its descendants.
    return rootView;
  }

  @NonNull
  public static BuyVodPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout params are not turned into LayoutParams, and the view
    // starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyVodPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds parent-type layout params but returns the layout root that
    // bind needs; attaching happens through addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.buy_vod_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyVodPopupViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block stands in for thirty-two nested ifs: any failed lookup breaks out with id
    // set to the ID that failed, skipping the return.
    missingId: {
      id = R.id.buy_vod_title_view;
      // findChildViewById is generic, so each assignment casts to the declared type; a view of the
      // wrong class under this ID throws ClassCastException here instead of producing the
      // missing-ID message.
      TextView buyVodTitleView = ViewBindings.findChildViewById(rootView, id);
      if (buyVodTitleView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.img_close_pay;
      ImageView imgClosePay = ViewBindings.findChildViewById(rootView, id);
      if (imgClosePay == null) {
        break missingId;
      }

      id = R.id.img_pay;
      TextView imgPay = ViewBindings.findChildViewById(rootView, id);
      if (imgPay == null) {
        break missingId;
      }

      id = R.id.img_view_user_logo;
      // Custom types such as VipCircleImageView are matched by ID only; bind does not configure
      // them.
      VipCircleImageView imgViewUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgViewUserLogo == null) {
        break missingId;
      }

      id = R.id.layout_pay_action;
      QMUILinearLayout layoutPayAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayAction == null) {
        break missingId;
      }

      id = R.id.layout_view_no_login;
      LinearLayout layoutViewNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewNoLogin == null) {
        break missingId;
      }

      id = R.id.scroll_main;
      NestedScrollView scrollMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollMain == null) {
        break missingId;
      }

      id = R.id.select_pay_type_view;
      // Lookups run in alphabetical ID order, so when several views are absent only the earliest
      // is named; with select_pay_type_view and to_pay_button both missing, the message names
      // select_pay_type_view.
      SelectPayTypeView selectPayTypeView = ViewBindings.findChildViewById(rootView, id);
      if (selectPayTypeView == null) {
        break missingId;
      }

      id = R.id.single_cover_imageview;
      RatioImageView singleCoverImageview = ViewBindings.findChildViewById(rootView, id);
      if (singleCoverImageview == null) {
        break missingId;
      }

      id = R.id.single_ticket_price_flag_view;
      TextView singleTicketPriceFlagView = ViewBindings.findChildViewById(rootView, id);
      if (singleTicketPriceFlagView == null) {
        break missingId;
      }

      id = R.id.single_ticket_price_view;
      MddNumView singleTicketPriceView = ViewBindings.findChildViewById(rootView, id);
      if (singleTicketPriceView == null) {
        break missingId;
      }

      id = R.id.single_time_limit_view;
      TextView singleTimeLimitView = ViewBindings.findChildViewById(rootView, id);
      if (singleTimeLimitView == null) {
        break missingId;
      }

      id = R.id.single_vod_container_layout;
      // Only presence is checked, not visibility, so a hidden container still satisfies this
      // lookup.
      ConstraintLayout singleVodContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleVodContainerLayout == null) {
        break missingId;
      }

      id = R.id.single_vod_name_view;
      TextView singleVodNameView = ViewBindings.findChildViewById(rootView, id);
      if (singleVodNameView == null) {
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

      id = R.id.text_no_login;
      TextView textNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (textNoLogin == null) {
        break missingId;
      }

      id = R.id.text_pay_goods_unit;
      TextView textPayGoodsUnit = ViewBindings.findChildViewById(rootView, id);
      if (textPayGoodsUnit == null) {
        break missingId;
      }

      id = R.id.text_view_user_name;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      id = R.id.text_view_user_phone;
      TextView textViewUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserPhone == null) {
        break missingId;
      }

      id = R.id.ticket_info_view;
      TextView ticketInfoView = ViewBindings.findChildViewById(rootView, id);
      if (ticketInfoView == null) {
        break missingId;
      }

      id = R.id.ticket_name_view;
      TextView ticketNameView = ViewBindings.findChildViewById(rootView, id);
      if (ticketNameView == null) {
        break missingId;
      }

      id = R.id.ticket_price_flag_view;
      TextView ticketPriceFlagView = ViewBindings.findChildViewById(rootView, id);
      if (ticketPriceFlagView == null) {
        break missingId;
      }

      id = R.id.ticket_price_view;
      // Third MddNumView lookup, after single_ticket_price_view and text_goods_sum_price; each
      // must be an MddNumView or the implicit cast fails.
      MddNumView ticketPriceView = ViewBindings.findChildViewById(rootView, id);
      if (ticketPriceView == null) {
        break missingId;
      }

      id = R.id.time_limit_view;
      TextView timeLimitView = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitView == null) {
        break missingId;
      }

      id = R.id.to_pay_button;
      TextView toPayButton = ViewBindings.findChildViewById(rootView, id);
      if (toPayButton == null) {
        break missingId;
      }

      id = R.id.vip_pay_rule_tips_plan_a_view;
      // Looked up apart from plan B despite the shared type; either one missing aborts the whole
      // bind.
      VipPayRuleTipsABTestView vipPayRuleTipsPlanAView = ViewBindings.findChildViewById(rootView, id);
      if (vipPayRuleTipsPlanAView == null) {
        break missingId;
      }

      id = R.id.vip_pay_rule_tips_plan_b_view;
      VipPayRuleTipsABTestView vipPayRuleTipsPlanBView = ViewBindings.findChildViewById(rootView, id);
      if (vipPayRuleTipsPlanBView == null) {
        break missingId;
      }

      id = R.id.vod_packet_container_layout;
      ConstraintLayout vodPacketContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (vodPacketContainerLayout == null) {
        break missingId;
      }

      id = R.id.vod_packet_list_view;
      // Last lookup; reaching the return below means all thirty-two IDs resolved.
      VodPacketListView vodPacketListView = ViewBindings.findChildViewById(rootView, id);
      if (vodPacketListView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found, so a missing child is
      // reported before a wrong root type.
      return new BuyVodPopupViewBinding((FrameLayout) rootView, buyVodTitleView, closeButton,
          contentView, imgClosePay, imgPay, imgViewUserLogo, layoutPayAction, layoutViewNoLogin,
          scrollMain, selectPayTypeView, singleCoverImageview, singleTicketPriceFlagView,
          singleTicketPriceView, singleTimeLimitView, singleVodContainerLayout, singleVodNameView,
          textGoodsPreferentialPrice, textGoodsSumPrice, textNoLogin, textPayGoodsUnit,
          textViewUserName, textViewUserPhone, ticketInfoView, ticketNameView, ticketPriceFlagView,
          ticketPriceView, timeLimitView, toPayButton, vipPayRuleTipsPlanAView,
          vipPayRuleTipsPlanBView, vodPacketContainerLayout, vodPacketListView);
    }
    // getResourceName turns the saved int ID into its full package:type/entry name, for example
    // one ending in :id/close_button, so the message is readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created on this path, so callers never receive a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
