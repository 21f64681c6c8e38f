/*
 * Binds the activity_anchor_income layout, whose root is a FrameLayout, to eight typed child
 * fields. The path runs inflate, then bind, then the private constructor. bind checks each child
 * in field order and throws naming the first id it cannot find. Once built, the holder exposes the
 * same view objects for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityAnchorIncomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backImageview;

  @NonNull
  public final TextView recentIncomeView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so any view class carrying status_bar satisfies the lookup.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView toGiftHistoryBtn;

  @NonNull
  public final TextView toWithdrawBtn;

  @NonNull
  public final TextView totalIncomeView;

  /**
   * Private; bind is its only caller and passes views already checked for null.
   */
  private ActivityAnchorIncomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView backImageview,
      @NonNull TextView recentIncomeView, @NonNull RecyclerView recyclerView,
      @NonNull View statusBar, @NonNull RelativeLayout titleBar,
      @NonNull TextView toGiftHistoryBtn, @NonNull TextView toWithdrawBtn,
      @NonNull TextView totalIncomeView) {
    this.rootView = rootView;
    this.backImageview = backImageview;
    this.recentIncomeView = recentIncomeView;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.toGiftHistoryBtn = toGiftHistoryBtn;
    this.toWithdrawBtn = toWithdrawBtn;
    this.totalIncomeView = totalIncomeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is returned unattached and without parent-built LayoutParams.
   */
  @NonNull
  public static ActivityAnchorIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's LayoutParams; addView below does the attaching, so
    // bind sees the layout root.
    View root = inflater.inflate(R.layout.activity_anchor_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorIncomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block with id still naming that view. For
    // example, if title_bar is absent, then back_imageview, recent_income_view, recycler_view and
    // status_bar were all found, and the exception names title_bar.
    missingId: {
      id = R.id.back_imageview;
      ImageView backImageview = ViewBindings.findChildViewById(rootView, id);
      if (backImageview == null) {
        break missingId;
      }

      id = R.id.recent_income_view;
      TextView recentIncomeView = ViewBindings.findChildViewById(rootView, id);
      if (recentIncomeView == null) {
        break missingId;
      }

      // The recycler_view id also appears in the gift history binding, where it is bound as
      // PullToRefreshRecyclerView. Each bind searches only its own root, so the two lookups do not
      // interfere.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.to_gift_history_btn;
      TextView toGiftHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (toGiftHistoryBtn == null) {
        break missingId;
      }

      id = R.id.to_withdraw_btn;
      TextView toWithdrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (toWithdrawBtn == null) {
        break missingId;
      }

      id = R.id.total_income_view;
      TextView totalIncomeView = ViewBindings.findChildViewById(rootView, id);
      if (totalIncomeView == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; a root that is not a FrameLayout fails the
      // cast.
      return new ActivityAnchorIncomeBinding((FrameLayout) rootView, backImageview, recentIncomeView,
          recyclerView, statusBar, titleBar, toGiftHistoryBtn, toWithdrawBtn, totalIncomeView);
    }
    // Builds the exception text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
