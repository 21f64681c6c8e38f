/*
 * Binds the views of layout R.layout.layout_vip_pay_end_pad, whose root is a LinearLayout, to
 * eight typed final fields. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id, casts the root and creates the object through the
 * private constructor. A missing child makes bind throw a NullPointerException instead of
 * returning a partial binding.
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
import com.veldato.maiduidui.view.VipPayMddAdView;

public final class LayoutVipPayEndPadBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, returned by getRoot; like every field here it is set
   * once in the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutEquity1;

  @NonNull
  public final LinearLayout layoutEquity2;

  @NonNull
  public final TextView textAutoPayRulePageEnd;

  @NonNull
  public final TextView textClientChat;

  @NonNull
  public final TextView textUserAgreement;

  @NonNull
  public final TextView textUserQuestion;

  @NonNull
  public final VipPayMddAdView vipPayMddAdView;

  @NonNull
  public final View vipPayMddAdViewLine;

  private LayoutVipPayEndPadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEquity1, @NonNull LinearLayout layoutEquity2,
      @NonNull TextView textAutoPayRulePageEnd, @NonNull TextView textClientChat,
      @NonNull TextView textUserAgreement, @NonNull TextView textUserQuestion,
      @NonNull VipPayMddAdView vipPayMddAdView, @NonNull View vipPayMddAdViewLine) {
    this.rootView = rootView;
    this.layoutEquity1 = layoutEquity1;
    this.layoutEquity2 = layoutEquity2;
    this.textAutoPayRulePageEnd = textAutoPayRulePageEnd;
    this.textClientChat = textClientChat;
    this.textUserAgreement = textUserAgreement;
    this.textUserQuestion = textUserQuestion;
    this.vipPayMddAdView = vipPayMddAdView;
    this.vipPayMddAdViewLine = vipPayMddAdViewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayEndPadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayEndPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout's own root, which bind needs;
    // any parent only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_vip_pay_end_pad, parent, false);
    // When attachToParent is true, parent must not be null, because it is used right away.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayEndPadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is overwritten before each lookup, so the exception names only the first absent view;
      // with both text_client_chat and text_user_agreement missing, it reports text_client_chat.
      id = R.id.layout_equity_1;
      LinearLayout layoutEquity1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEquity1 == null) {
        break missingId;
      }

      id = R.id.layout_equity_2;
      LinearLayout layoutEquity2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEquity2 == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // eight children were found.
      return new LayoutVipPayEndPadBinding((LinearLayout) rootView, layoutEquity1, layoutEquity2,
          textAutoPayRulePageEnd, textClientChat, textUserAgreement, textUserQuestion,
          vipPayMddAdView, vipPayMddAdViewLine);
    }
    // This line is reached only through a break, so id holds the failed lookup; getResourceName
    // turns it into a "package:id/name" string, such as one ending in id/layout_equity_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
