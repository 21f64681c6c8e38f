/*
 * Gives typed access to six views inside a LinearLayout-rooted layout, among them a RecyclerView
 * and two project-defined view classes. inflate builds the tree and passes the root to bind. bind
 * looks each id up in a fixed order and throws a NullPointerException naming the first one not
 * found. Otherwise it returns an instance whose fields stay fixed for its lifetime.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ADBannerView;
import com.veldato.maiduidui.view.SelectPayTypeView;

/**
 * Immutable once built: the private constructor is reached only from bind, after all six views
 * were found.
 */
public final class ActivityTopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ADBannerView activityBannerView;

  @NonNull
  public final RecyclerView amountRecyclerview;

  @NonNull
  public final TextView balanceView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final SelectPayTypeView selectPayTypeView;

  @NonNull
  public final TextView toServiceBtn;

  private ActivityTopUpBinding(@NonNull LinearLayout rootView,
      @NonNull ADBannerView activityBannerView, @NonNull RecyclerView amountRecyclerview,
      @NonNull TextView balanceView, @NonNull TextView confirmButton,
      @NonNull SelectPayTypeView selectPayTypeView, @NonNull TextView toServiceBtn) {
    this.rootView = rootView;
    this.activityBannerView = activityBannerView;
    this.amountRecyclerview = amountRecyclerview;
    this.balanceView = balanceView;
    this.confirmButton = confirmButton;
    this.selectPayTypeView = selectPayTypeView;
    this.toServiceBtn = toServiceBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater so that addView below alone does the attaching. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopUpBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.activity_banner_view;
      // findChildViewById searches only the children of rootView and their subtrees, so the root
      // itself cannot be one of these views.
      ADBannerView activityBannerView = ViewBindings.findChildViewById(rootView, id);
      if (activityBannerView == null) {
        break missingId;
      }

      id = R.id.amount_recyclerview;
      RecyclerView amountRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (amountRecyclerview == null) {
        break missingId;
      }

      id = R.id.balance_view;
      TextView balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.select_pay_type_view;
      SelectPayTypeView selectPayTypeView = ViewBindings.findChildViewById(rootView, id);
      if (selectPayTypeView == null) {
        break missingId;
      }

      id = R.id.to_service_btn;
      TextView toServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (toServiceBtn == null) {
        break missingId;
      }

      // All lookups have succeeded at this point. The cast to LinearLayout throws
      // ClassCastException if the root is some other type.
      return new ActivityTopUpBinding((LinearLayout) rootView, activityBannerView, amountRecyclerview,
          balanceView, confirmButton, selectPayTypeView, toServiceBtn);
    }
    // Example: if select_pay_type_view is absent, the four views before it were found, id still
    // holds its id, and to_service_btn is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
