/*
 * Gives typed access to the view_vip_pay_rule_tips_ab_test layout, whose single view is a TextView
 * that serves both as the root and as tvVipRule; inflate builds that view and hands it to bind,
 * which wraps it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class ViewVipPayRuleTipsAbTestBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, because bind passes the one TextView for both arguments.
   */
  @NonNull
  public final TextView tvVipRule;

  private ViewVipPayRuleTipsAbTestBinding(@NonNull TextView rootView, @NonNull TextView tvVipRule) {
    this.rootView = rootView;
    this.tvVipRule = tvVipRule;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipPayRuleTipsAbTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipPayRuleTipsAbTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params while false defers attaching; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_vip_pay_rule_tips_ab_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipPayRuleTipsAbTestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tvVipRule = (TextView) rootView;

    return new ViewVipPayRuleTipsAbTestBinding((TextView) rootView, tvVipRule);
  }
}
