/*
 * Binds the views of layout_vip_subscribe_item to typed fields so callers can reach them without
 * their own lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by id, stops at the first one that is absent, and otherwise builds the
 * holder through the private constructor. The references are fixed once bound, and groupContent is
 * the root FrameLayout itself, so it and getRoot return the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * Holds one reference per required view; instances come only from bind, because the constructor is
 * private.
 */
public final class LayoutVipSubscribeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView closeSubButton;

  /**
   * Not found by id: bind fills this with the root view cast to FrameLayout, so changing the
   * root's type in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout groupContent;

  @NonNull
  public final RelativeLayout layoutNextPayReward;

  @NonNull
  public final TextView nextPayPriceTitleView;

  @NonNull
  public final TextView nextPayPriceView;

  @NonNull
  public final TextView nextPayRewardContentView;

  @NonNull
  public final TextView nextPayRewardTipsView;

  @NonNull
  public final TextView nextPayTimeTitleView;

  @NonNull
  public final TextView nextPayTimeView;

  @NonNull
  public final TextView payDescView;

  @NonNull
  public final ImageView payIconView;

  @NonNull
  public final TextView payNameView;

  @NonNull
  public final TextView subTitleView;

  @NonNull
  public final TextView textRenewTips;

  @NonNull
  public final TextView vipTimeLimitView;

  /**
   * Stores views that bind has already checked for null; it does no checks of its own.
   */
  private LayoutVipSubscribeItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView closeSubButton, @NonNull FrameLayout groupContent,
      @NonNull RelativeLayout layoutNextPayReward, @NonNull TextView nextPayPriceTitleView,
      @NonNull TextView nextPayPriceView, @NonNull TextView nextPayRewardContentView,
      @NonNull TextView nextPayRewardTipsView, @NonNull TextView nextPayTimeTitleView,
      @NonNull TextView nextPayTimeView, @NonNull TextView payDescView,
      @NonNull ImageView payIconView, @NonNull TextView payNameView, @NonNull TextView subTitleView,
      @NonNull TextView textRenewTips, @NonNull TextView vipTimeLimitView) {
    this.rootView = rootView;
    this.closeSubButton = closeSubButton;
    this.groupContent = groupContent;
    this.layoutNextPayReward = layoutNextPayReward;
    this.nextPayPriceTitleView = nextPayPriceTitleView;
    this.nextPayPriceView = nextPayPriceView;
    this.nextPayRewardContentView = nextPayRewardContentView;
    this.nextPayRewardTipsView = nextPayRewardTipsView;
    this.nextPayTimeTitleView = nextPayTimeTitleView;
    this.nextPayTimeView = nextPayTimeView;
    this.payDescView = payDescView;
    this.payIconView = payIconView;
    this.payNameView = payNameView;
    this.subTitleView = subTitleView;
    this.textRenewTips = textRenewTips;
    this.vipTimeLimitView = vipTimeLimitView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from any container.
   */
  @NonNull
  public static LayoutVipSubscribeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static LayoutVipSubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the layout params come from parent but the returned view
    // is the new root, which bind needs; adding to parent is done by hand afterwards.
    View root = inflater.inflate(R.layout.layout_vip_subscribe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up fourteen children under rootView in a fixed order. If only sub_title_view is absent,
   * the eleven lookups before it succeed, id is left at R.id.sub_title_view, and the
   * NullPointerException message ends in that resource's name.
   */
  @NonNull
  public static LayoutVipSubscribeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_sub_button;
      TextView closeSubButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSubButton == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a root that is not a FrameLayout throws
      // ClassCastException here, unless close_sub_button was already missing, in which case the
      // missing-id error is thrown instead.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.layout_next_pay_reward;
      RelativeLayout layoutNextPayReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextPayReward == null) {
        break missingId;
      }

      id = R.id.next_pay_price_title_view;
      TextView nextPayPriceTitleView = ViewBindings.findChildViewById(rootView, id);
      if (nextPayPriceTitleView == null) {
        break missingId;
      }

      id = R.id.next_pay_price_view;
      TextView nextPayPriceView = ViewBindings.findChildViewById(rootView, id);
      if (nextPayPriceView == null) {
        break missingId;
      }

      id = R.id.next_pay_reward_content_view;
      TextView nextPayRewardContentView = ViewBindings.findChildViewById(rootView, id);
      if (nextPayRewardContentView == null) {
        break missingId;
      }

      id = R.id.next_pay_reward_tips_view;
      TextView nextPayRewardTipsView = ViewBindings.findChildViewById(rootView, id);
      if (nextPayRewardTipsView == null) {
        break missingId;
      }

      id = R.id.next_pay_time_title_view;
      TextView nextPayTimeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (nextPayTimeTitleView == null) {
        break missingId;
      }

      id = R.id.next_pay_time_view;
      TextView nextPayTimeView = ViewBindings.findChildViewById(rootView, id);
      if (nextPayTimeView == null) {
        break missingId;
      }

      id = R.id.pay_desc_view;
      TextView payDescView = ViewBindings.findChildViewById(rootView, id);
      if (payDescView == null) {
        break missingId;
      }

      id = R.id.pay_icon_view;
      ImageView payIconView = ViewBindings.findChildViewById(rootView, id);
      if (payIconView == null) {
        break missingId;
      }

      id = R.id.pay_name_view;
      TextView payNameView = ViewBindings.findChildViewById(rootView, id);
      if (payNameView == null) {
        break missingId;
      }

      id = R.id.sub_title_view;
      TextView subTitleView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      id = R.id.text_renew_tips;
      TextView textRenewTips = ViewBindings.findChildViewById(rootView, id);
      if (textRenewTips == null) {
        break missingId;
      }

      id = R.id.vip_time_limit_view;
      TextView vipTimeLimitView = ViewBindings.findChildViewById(rootView, id);
      if (vipTimeLimitView == null) {
        break missingId;
      }

      return new LayoutVipSubscribeItemBinding((FrameLayout) rootView, closeSubButton, rootLayout,
          layoutNextPayReward, nextPayPriceTitleView, nextPayPriceView, nextPayRewardContentView,
          nextPayRewardTipsView, nextPayTimeTitleView, nextPayTimeView, payDescView, payIconView,
          payNameView, subTitleView, textRenewTips, vipTimeLimitView);
    }
    // Reached only through a break; id still holds the id of the failed lookup, and
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
