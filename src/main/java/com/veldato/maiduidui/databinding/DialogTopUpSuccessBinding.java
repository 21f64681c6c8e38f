/*
 * Binds dialog_top_up_success, a LinearLayout holding confirm_button, top_up_amount_view and
 * total_amount_view, so callers use these three TextViews through fields rather than lookups.
 * inflate creates and optionally attaches the tree, then defers to bind, which either finds all
 * three ids and returns a binding or throws naming the first one it could not find.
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

public final class DialogTopUpSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView topUpAmountView;

  @NonNull
  public final TextView totalAmountView;

  /**
   * Only bind calls this, with views it has already checked for null.
   */
  private DialogTopUpSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmButton, @NonNull TextView topUpAmountView,
      @NonNull TextView totalAmountView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.topUpAmountView = topUpAmountView;
    this.totalAmountView = totalAmountView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopUpSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopUpSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from it without
    // being added; the add below happens only on request and fails if parent is null.
    View root = inflater.inflate(R.layout.dialog_top_up_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopUpSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is confirm_button, top_up_amount_view, total_amount_view, and id tracks the
    // current one so a break reports the right name. If only total_amount_view is absent, two
    // lookups succeed and the third breaks.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.top_up_amount_view;
      TextView topUpAmountView = ViewBindings.findChildViewById(rootView, id);
      if (topUpAmountView == null) {
        break missingId;
      }

      id = R.id.total_amount_view;
      TextView totalAmountView = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, only after every child check passed.
      return new DialogTopUpSuccessBinding((LinearLayout) rootView, confirmButton, topUpAmountView,
          totalAmountView);
    }
    // Resolves the failing id to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
