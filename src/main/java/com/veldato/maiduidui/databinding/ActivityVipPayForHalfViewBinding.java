/*
 * Binds the activity_vip_pay_for_half_view layout to final fields: a FrameLayout root with a
 * background view and a VipPageHalfRouterView. bind finds both by id, view_pay_bg first, and
 * throws a NullPointerException naming the first missing id. The inflate variants build the
 * hierarchy and hand its root to bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VipPageHalfRouterView;

public final class ActivityVipPayForHalfViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View viewPayBg;

  @NonNull
  public final VipPageHalfRouterView vipPayView;

  /**
   * Private and called only from bind once both views are found, so both fields are always
   * non-null.
   */
  private ActivityVipPayForHalfViewBinding(@NonNull FrameLayout rootView, @NonNull View viewPayBg,
      @NonNull VipPageHalfRouterView vipPayView) {
    this.rootView = rootView;
    this.viewPayBg = viewPayBg;
    this.vipPayView = vipPayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPayForHalfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPayForHalfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, not the parent. A true
    // attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.activity_vip_pay_for_half_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPayForHalfViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If view_pay_bg is missing, id still holds R.id.view_pay_bg when the block exits, so the
    // error names it and vip_pay_view is not looked up.
    missingId: {
      id = R.id.view_pay_bg;
      View viewPayBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPayBg == null) {
        break missingId;
      }

      id = R.id.vip_pay_view;
      VipPageHalfRouterView vipPayView = ViewBindings.findChildViewById(rootView, id);
      if (vipPayView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a FrameLayout for the cast to
      // pass.
      return new ActivityVipPayForHalfViewBinding((FrameLayout) rootView, viewPayBg, vipPayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
