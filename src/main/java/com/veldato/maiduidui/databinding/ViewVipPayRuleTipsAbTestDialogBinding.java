/*
 * Wraps the view_vip_pay_rule_tips_ab_test_dialog layout in an object with one final field per
 * required child view. Control runs from either inflate overload to bind, which looks up nine
 * children by id in a fixed order and only then builds the instance, so every field of a returned
 * binding is non-null. The root must be a LinearLayout, since bind casts it after the lookups
 * succeed.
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

public final class ViewVipPayRuleTipsAbTestDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTipsCheck;

  @NonNull
  public final LinearLayout llUnionMchRule;

  @NonNull
  public final TextView textAliSubPayRul;

  @NonNull
  public final TextView textAutoPayRule;

  @NonNull
  public final TextView textAutoPayRuleEnd;

  @NonNull
  public final TextView textTipsCheck;

  @NonNull
  public final TextView textUnionMchRule;

  @NonNull
  public final TextView textVipPayRuleOther;

  @NonNull
  public final TextView textVipServiceRule;

  /**
   * Private so that instances come only from bind, which has already confirmed that each argument
   * was found.
   */
  private ViewVipPayRuleTipsAbTestDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTipsCheck, @NonNull LinearLayout llUnionMchRule,
      @NonNull TextView textAliSubPayRul, @NonNull TextView textAutoPayRule,
      @NonNull TextView textAutoPayRuleEnd, @NonNull TextView textTipsCheck,
      @NonNull TextView textUnionMchRule, @NonNull TextView textVipPayRuleOther,
      @NonNull TextView textVipServiceRule) {
    this.rootView = rootView;
    this.imgTipsCheck = imgTipsCheck;
    this.llUnionMchRule = llUnionMchRule;
    this.textAliSubPayRul = textAliSubPayRul;
    this.textAutoPayRule = textAutoPayRule;
    this.textAutoPayRuleEnd = textAutoPayRuleEnd;
    this.textTipsCheck = textTipsCheck;
    this.textUnionMchRule = textUnionMchRule;
    this.textVipPayRuleOther = textVipPayRuleOther;
    this.textVipServiceRule = textVipServiceRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipPayRuleTipsAbTestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipPayRuleTipsAbTestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply layout params;
    // attaching is done separately below, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.view_vip_pay_rule_tips_ab_test_dialog, parent, false);
    if (attachToParent) {
      // Assumes a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipPayRuleTipsAbTestDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Before each lookup, id is set to the id being sought, so after a break it still names the
    // absent view; reaching the return means all nine were found.
    missingId: {
      id = R.id.img_tips_check;
      // findChildViewById returns null when no view with this id exists under rootView, and that
      // null is what triggers the break.
      ImageView imgTipsCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgTipsCheck == null) {
        break missingId;
      }

      id = R.id.ll_union_mch_rule;
      LinearLayout llUnionMchRule = ViewBindings.findChildViewById(rootView, id);
      if (llUnionMchRule == null) {
        break missingId;
      }

      id = R.id.text_ali_sub_pay_rul;
      TextView textAliSubPayRul = ViewBindings.findChildViewById(rootView, id);
      if (textAliSubPayRul == null) {
        break missingId;
      }

      id = R.id.text_auto_pay_rule;
      TextView textAutoPayRule = ViewBindings.findChildViewById(rootView, id);
      if (textAutoPayRule == null) {
        break missingId;
      }

      id = R.id.text_auto_pay_rule_end;
      TextView textAutoPayRuleEnd = ViewBindings.findChildViewById(rootView, id);
      if (textAutoPayRuleEnd == null) {
        break missingId;
      }

      id = R.id.text_tips_check;
      TextView textTipsCheck = ViewBindings.findChildViewById(rootView, id);
      if (textTipsCheck == null) {
        break missingId;
      }

      id = R.id.text_union_mch_rule;
      TextView textUnionMchRule = ViewBindings.findChildViewById(rootView, id);
      if (textUnionMchRule == null) {
        break missingId;
      }

      id = R.id.text_vip_pay_rule_other;
      TextView textVipPayRuleOther = ViewBindings.findChildViewById(rootView, id);
      if (textVipPayRuleOther == null) {
        break missingId;
      }

      id = R.id.text_vip_service_rule;
      TextView textVipServiceRule = ViewBindings.findChildViewById(rootView, id);
      if (textVipServiceRule == null) {
        break missingId;
      }

      // The cast happens only after every child is found; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ViewVipPayRuleTipsAbTestDialogBinding((LinearLayout) rootView, imgTipsCheck,
          llUnionMchRule, textAliSubPayRul, textAutoPayRule, textAutoPayRuleEnd, textTipsCheck,
          textUnionMchRule, textVipPayRuleOther, textVipServiceRule);
    }
    // Turns the numeric id left by the break into its resource name so the message names the view;
    // for example, if text_tips_check is absent, the five lookups before it succeeded and id holds
    // R.id.text_tips_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
