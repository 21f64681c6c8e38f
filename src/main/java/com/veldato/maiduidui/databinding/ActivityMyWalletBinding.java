/*
 * Binds the activity_my_wallet layout: a FrameLayout root whose descendants include an ImageView,
 * a status bar View, a RelativeLayout, three TextViews, a SlidingTabLayout and a ViewPager, each
 * kept as a non-null public field. The inflate overloads build the view tree and pass it to bind.
 * bind resolves eight ids in a fixed order and then either constructs the binding or throws with
 * the first missing id. The binding only holds references and changes no view state.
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
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;

public final class ActivityMyWalletBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backImageview;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ViewPager tabsViewpager;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView toBillHistoryBtn;

  @NonNull
  public final TextView toTopUpBtn;

  @NonNull
  public final TextView walletValueView;

  /**
   * The three TextView parameters share a type, so passing them in another order would compile and
   * silently bind the wrong views. bind therefore passes them in exactly this order.
   */
  private ActivityMyWalletBinding(@NonNull FrameLayout rootView, @NonNull ImageView backImageview,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull View statusBar,
      @NonNull ViewPager tabsViewpager, @NonNull RelativeLayout titleBar,
      @NonNull TextView toBillHistoryBtn, @NonNull TextView toTopUpBtn,
      @NonNull TextView walletValueView) {
    this.rootView = rootView;
    this.backImageview = backImageview;
    this.slidingTabLayout = slidingTabLayout;
    this.statusBar = statusBar;
    this.tabsViewpager = tabsViewpager;
    this.titleBar = titleBar;
    this.toBillHistoryBtn = toBillHistoryBtn;
    this.toTopUpBtn = toTopUpBtn;
    this.walletValueView = walletValueView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root rather than the parent. Attaching
    // is done by hand below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    // Looks up each direct child; the first missing id is reported below.
    int id;
    // A null lookup breaks out of this block, which skips the return and leaves id at the failed
    // one. Example: if back_imageview is found but sliding_tab_layout is absent, id equals
    // R.id.sliding_tab_layout and the six later lookups never run.
    missingId: {
      id = R.id.back_imageview;
      ImageView backImageview = ViewBindings.findChildViewById(rootView, id);
      if (backImageview == null) {
        break missingId;
      }

      id = R.id.sliding_tab_layout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // Declared as plain View, so any widget class carrying this id is accepted. The typed
      // lookups instead throw ClassCastException on a class mismatch, since the generic result is
      // cast on assignment.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabs_viewpager;
      ViewPager tabsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tabsViewpager == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.to_bill_history_btn;
      TextView toBillHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (toBillHistoryBtn == null) {
        break missingId;
      }

      id = R.id.to_top_up_btn;
      TextView toTopUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (toTopUpBtn == null) {
        break missingId;
      }

      id = R.id.wallet_value_view;
      TextView walletValueView = ViewBindings.findChildViewById(rootView, id);
      if (walletValueView == null) {
        break missingId;
      }

      return new ActivityMyWalletBinding((FrameLayout) rootView, backImageview, slidingTabLayout,
          statusBar, tabsViewpager, titleBar, toBillHistoryBtn, toTopUpBtn, walletValueView);
    }
    // getResourceName turns the numeric id into package:type/entry form, ending in
    // id/sliding_tab_layout for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
