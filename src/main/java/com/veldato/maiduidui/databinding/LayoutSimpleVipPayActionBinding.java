/*
 * Binds a VIP pay action layout: a pay action TextView, a line View and two
 * VipPayRuleTipsABTestView instances. The layout's views are inflated straight into a parent the
 * caller supplies, and that parent then becomes the binding's root. For that reason the only
 * inflate form requires a parent and takes no attach flag.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VipPayRuleTipsABTestView;

public final class LayoutSimpleVipPayActionBinding implements ViewBinding {
  /**
   * Typed as View because it holds whatever parent the caller supplied, not a view defined by this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvPayAction;

  @NonNull
  public final View vLine;

  @NonNull
  public final VipPayRuleTipsABTestView vipPayRuleTipsPlanAView;

  @NonNull
  public final VipPayRuleTipsABTestView vipPayRuleTipsPlanBView;

  private LayoutSimpleVipPayActionBinding(@NonNull View rootView, @NonNull TextView tvPayAction,
      @NonNull View vLine, @NonNull VipPayRuleTipsABTestView vipPayRuleTipsPlanAView,
      @NonNull VipPayRuleTipsABTestView vipPayRuleTipsPlanBView) {
    this.rootView = rootView;
    this.tvPayAction = tvPayAction;
    this.vLine = vLine;
    this.vipPayRuleTipsPlanAView = vipPayRuleTipsPlanAView;
    this.vipPayRuleTipsPlanBView = vipPayRuleTipsPlanBView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleVipPayActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating so that a null parent fails with a message naming it, rather than
    // later inside inflate or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to parent whenever parent is non-null, so the layout's views
    // land inside parent. Its return value is not needed, because the lookups run from parent.
    inflater.inflate(R.layout.layout_simple_vip_pay_action, parent);
    // Binding the parent means the lookups search all of its children, including ones it held
    // before. If this layout is inflated twice into the same parent, each ID resolves to the first
    // copy found.
    return bind(parent);
  }

  @NonNull
  public static LayoutSimpleVipPayActionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvPayAction;
      TextView tvPayAction = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAction == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vip_pay_rule_tips_plan_a_view;
      // A view with this ID must be a VipPayRuleTipsABTestView; another type throws
      // ClassCastException on assignment.
      VipPayRuleTipsABTestView vipPayRuleTipsPlanAView = ViewBindings.findChildViewById(rootView, id);
      if (vipPayRuleTipsPlanAView == null) {
        break missingId;
      }

      id = R.id.vip_pay_rule_tips_plan_b_view;
      VipPayRuleTipsABTestView vipPayRuleTipsPlanBView = ViewBindings.findChildViewById(rootView, id);
      if (vipPayRuleTipsPlanBView == null) {
        break missingId;
      }

      // rootView is not cast, so a parent of any view type is accepted.
      return new LayoutSimpleVipPayActionBinding(rootView, tvPayAction, vLine,
          vipPayRuleTipsPlanAView, vipPayRuleTipsPlanBView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
