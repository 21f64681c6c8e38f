/*
 * Binds layout_pad_buy_vod, a ConstraintLayout root holding image, layout, list, text and custom
 * views. inflate builds the tree detached, optionally adds it to a parent, and passes the root to
 * bind. bind casts the root once for clContent, then looks up seventeen children by id in
 * declaration order. Only when all are found does it call the private constructor, so every public
 * field is non-null. The first missing id stops the search and becomes the message of a
 * NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.MddNumView;
import com.veldato.maiduidui.view.SelectPayTypeView;
import com.veldato.maiduidui.view.VipPayRuleTipsABTestView;

public final class LayoutPadBuyVodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not a child, so clContent and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivUserInfoBg;

  @NonNull
  public final LinearLayout llPayAction;

  @NonNull
  public final LinearLayout llTicketInfo;

  @NonNull
  public final RecyclerView rvVod;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvTicketInfo;

  @NonNull
  public final TextView tvTicketName;

  @NonNull
  public final TextView tvTimeLimit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SelectPayTypeView vSelectPayType;

  @NonNull
  public final MddNumView vTicketPrice;

  /**
   * Both tips views are required: bind fails unless the layout holds a matching view for each of
   * the two ids.
   */
  @NonNull
  public final VipPayRuleTipsABTestView vipPayRuleTipsPlanAView;

  @NonNull
  public final VipPayRuleTipsABTestView vipPayRuleTipsPlanBView;

  /**
   * Private, so bind is the only way to create a binding, and bind passes in only views it has
   * already found.
   */
  private LayoutPadBuyVodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivClose, @NonNull ImageView ivTopBg, @NonNull ImageView ivUserInfoBg,
      @NonNull LinearLayout llPayAction, @NonNull LinearLayout llTicketInfo,
      @NonNull RecyclerView rvVod, @NonNull TextView tvName, @NonNull TextView tvPay,
      @NonNull TextView tvTicketInfo, @NonNull TextView tvTicketName,
      @NonNull TextView tvTimeLimit, @NonNull TextView tvTitle,
      @NonNull SelectPayTypeView vSelectPayType, @NonNull MddNumView vTicketPrice,
      @NonNull VipPayRuleTipsABTestView vipPayRuleTipsPlanAView,
      @NonNull VipPayRuleTipsABTestView vipPayRuleTipsPlanBView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.ivUserInfoBg = ivUserInfoBg;
    this.llPayAction = llPayAction;
    this.llTicketInfo = llTicketInfo;
    this.rvVod = rvVod;
    this.tvName = tvName;
    this.tvPay = tvPay;
    this.tvTicketInfo = tvTicketInfo;
    this.tvTicketName = tvTicketName;
    this.tvTimeLimit = tvTimeLimit;
    this.tvTitle = tvTitle;
    this.vSelectPayType = vSelectPayType;
    this.vTicketPrice = vTicketPrice;
    this.vipPayRuleTipsPlanAView = vipPayRuleTipsPlanAView;
    this.vipPayRuleTipsPlanBView = vipPayRuleTipsPlanBView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPadBuyVodBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error message.
    int id;
    missingId: {
      // The root itself fills clContent, with no lookup. This cast runs before any child lookup,
      // so a root that is not a ConstraintLayout throws ClassCastException before any missing id
      // is checked.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Lookups run in declaration order, and the first null breaks out. For example, with ivClose
      // and tvPay both absent, only ivClose is reported, and tvPay is never searched.
      id = R.id.ivAvatar;
      // The result type comes from the variable, so a view with this id that is not a
      // CircleImageView throws ClassCastException here instead of taking the missing-id path.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ivUserInfoBg;
      ImageView ivUserInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoBg == null) {
        break missingId;
      }

      id = R.id.llPayAction;
      LinearLayout llPayAction = ViewBindings.findChildViewById(rootView, id);
      if (llPayAction == null) {
        break missingId;
      }

      id = R.id.llTicketInfo;
      LinearLayout llTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTicketInfo == null) {
        break missingId;
      }

      id = R.id.rvVod;
      RecyclerView rvVod = ViewBindings.findChildViewById(rootView, id);
      if (rvVod == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvTicketInfo;
      TextView tvTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketInfo == null) {
        break missingId;
      }

      id = R.id.tvTicketName;
      TextView tvTicketName = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketName == null) {
        break missingId;
      }

      id = R.id.tvTimeLimit;
      TextView tvTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vSelectPayType;
      // The same typing rule applies to custom views: a view under vSelectPayType of another class
      // fails with ClassCastException rather than the missing-id error.
      SelectPayTypeView vSelectPayType = ViewBindings.findChildViewById(rootView, id);
      if (vSelectPayType == null) {
        break missingId;
      }

      id = R.id.vTicketPrice;
      MddNumView vTicketPrice = ViewBindings.findChildViewById(rootView, id);
      if (vTicketPrice == null) {
        break missingId;
      }

      id = R.id.vip_pay_rule_tips_plan_a_view;
      VipPayRuleTipsABTestView vipPayRuleTipsPlanAView = ViewBindings.findChildViewById(rootView, id);
      if (vipPayRuleTipsPlanAView == null) {
        break missingId;
      }

      id = R.id.vip_pay_rule_tips_plan_b_view;
      VipPayRuleTipsABTestView vipPayRuleTipsPlanBView = ViewBindings.findChildViewById(rootView, id);
      if (vipPayRuleTipsPlanBView == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and clContent.
      return new LayoutPadBuyVodBinding((ConstraintLayout) rootView, clContent, ivAvatar, ivClose,
          ivTopBg, ivUserInfoBg, llPayAction, llTicketInfo, rvVod, tvName, tvPay, tvTicketInfo,
          tvTicketName, tvTimeLimit, tvTitle, vSelectPayType, vTicketPrice, vipPayRuleTipsPlanAView,
          vipPayRuleTipsPlanBView);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPadBuyVodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout params have no parent to be generated from, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPadBuyVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means bind always receives the layout root; attaching here would make
    // inflate return the parent instead. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_pad_buy_vod, parent, false);
    // parent is dereferenced here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
