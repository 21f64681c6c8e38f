/*
 * Binds the layout_vip_pay_end tree, a LinearLayout root holding nine child views: five text
 * views, an image view, two custom views and a plain divider View. inflate builds the tree from
 * the layout resource and passes the root to bind. bind resolves the nine children one by one and
 * creates the holder only when every lookup succeeds. A missing child becomes a
 * NullPointerException carrying that id's resource name, so a layout that lacks one of these views
 * fails when bound, not at a later field access.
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
import com.veldato.maiduidui.view.VipBenefitsView;
import com.veldato.maiduidui.view.VipPayMddAdView;

public final class LayoutVipPayEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVipBenefitsH5;

  @NonNull
  public final TextView textAutoPayRulePageEnd;

  @NonNull
  public final TextView textClientChat;

  @NonNull
  public final TextView textUserAgreement;

  @NonNull
  public final TextView textUserQuestion;

  @NonNull
  public final TextView tvVipBenefitsH5;

  @NonNull
  public final VipBenefitsView vVipBenefitsView;

  @NonNull
  public final VipPayMddAdView vipPayMddAdView;

  /**
   * Declared as plain View, so a view of any class carrying this id satisfies bind.
   */
  @NonNull
  public final View vipPayMddAdViewLine;

  /**
   * Private, so instances come only from bind once every lookup has succeeded; the argument order
   * in bind must match this list, because six parameters share the TextView type and a swap among
   * them would still compile.
   */
  private LayoutVipPayEndBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVipBenefitsH5, @NonNull TextView textAutoPayRulePageEnd,
      @NonNull TextView textClientChat, @NonNull TextView textUserAgreement,
      @NonNull TextView textUserQuestion, @NonNull TextView tvVipBenefitsH5,
      @NonNull VipBenefitsView vVipBenefitsView, @NonNull VipPayMddAdView vipPayMddAdView,
      @NonNull View vipPayMddAdViewLine) {
    this.rootView = rootView;
    this.ivVipBenefitsH5 = ivVipBenefitsH5;
    this.textAutoPayRulePageEnd = textAutoPayRulePageEnd;
    this.textClientChat = textClientChat;
    this.textUserAgreement = textUserAgreement;
    this.textUserQuestion = textUserQuestion;
    this.tvVipBenefitsH5 = tvVipBenefitsH5;
    this.vVipBenefitsView = vVipBenefitsView;
    this.vipPayMddAdView = vipPayMddAdView;
    this.vipPayMddAdViewLine = vipPayMddAdViewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the add is a separate step, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_vip_pay_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayEndBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups guard this block, and the id written just before each one is what the exception
    // reports. For example, a missing vip_pay_mdd_ad_view leaves id at R.id.vip_pay_mdd_ad_view
    // after seven successful lookups.
    missingId: {
      id = R.id.ivVipBenefitsH5;
      ImageView ivVipBenefitsH5 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBenefitsH5 == null) {
        break missingId;
      }

      id = R.id.text_auto_pay_rule_page_end;
      TextView textAutoPayRulePageEnd = ViewBindings.findChildViewById(rootView, id);
      if (textAutoPayRulePageEnd == null) {
        break missingId;
      }

      id = R.id.text_client_chat;
      TextView textClientChat = ViewBindings.findChildViewById(rootView, id);
      if (textClientChat == null) {
        break missingId;
      }

      id = R.id.text_user_agreement;
      TextView textUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textUserAgreement == null) {
        break missingId;
      }

      id = R.id.text_user_question;
      TextView textUserQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textUserQuestion == null) {
        break missingId;
      }

      id = R.id.tvVipBenefitsH5;
      TextView tvVipBenefitsH5 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBenefitsH5 == null) {
        break missingId;
      }

      id = R.id.vVipBenefitsView;
      VipBenefitsView vVipBenefitsView = ViewBindings.findChildViewById(rootView, id);
      if (vVipBenefitsView == null) {
        break missingId;
      }

      id = R.id.vip_pay_mdd_ad_view;
      VipPayMddAdView vipPayMddAdView = ViewBindings.findChildViewById(rootView, id);
      if (vipPayMddAdView == null) {
        break missingId;
      }

      id = R.id.vip_pay_mdd_ad_view_line;
      View vipPayMddAdViewLine = ViewBindings.findChildViewById(rootView, id);
      if (vipPayMddAdViewLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all lookups, so a root of another type throws
      // ClassCastException instead of the missing-id message.
      return new LayoutVipPayEndBinding((LinearLayout) rootView, ivVipBenefitsH5,
          textAutoPayRulePageEnd, textClientChat, textUserAgreement, textUserQuestion,
          tvVipBenefitsH5, vVipBenefitsView, vipPayMddAdView, vipPayMddAdViewLine);
    }
    // getResourceName yields the full package:type/name string, which concat appends to the
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
