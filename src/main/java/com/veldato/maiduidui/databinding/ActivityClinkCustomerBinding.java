/*
 * Binds the activity_clink_customer layout, whose LinearLayout root must contain a CoolIndicator
 * and an X5WebView found by the ids indicator and webView. inflate creates the tree and hands it
 * to bind, which fails with a NullPointerException naming the first id it cannot find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.X5WebView;
import com.veldato.maiduidui.common.view.indicator.CoolIndicator;

public final class ActivityClinkCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoolIndicator indicator;

  @NonNull
  public final X5WebView webView;

  private ActivityClinkCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull CoolIndicator indicator, @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClinkCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClinkCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens in the next step,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_clink_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClinkCustomerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // indicator is checked before webView, so a root missing both views reports indicator.
      id = R.id.indicator;
      CoolIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.webView;
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // When the layout root is not a LinearLayout, this cast fails with ClassCastException rather
      // than the missing-view message.
      return new ActivityClinkCustomerBinding((LinearLayout) rootView, indicator, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
