/*
 * Binds the activity_web_pure layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up the CoolIndicator, the ivBack image, the tvName text and the
 * X5WebView by id, and only then constructs the binding. If any of the four is absent, bind throws
 * a NullPointerException naming the first missing id, so a returned binding has every field set.
 * The root must be a ConstraintLayout or the cast in bind fails with ClassCastException.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.X5WebView;
import com.veldato.maiduidui.common.view.indicator.CoolIndicator;

public final class ActivityWebPureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoolIndicator indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final X5WebView webView;

  private ActivityWebPureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoolIndicator indicator, @NonNull ImageView ivBack, @NonNull TextView tvName,
      @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.tvName = tvName;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the inflated root layout params that suit parent. Passing false keeps
    // the inflater from attaching it, so the only attach step is the addView below, and it runs
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_pure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPureBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id left in id.
    int id;
    // Views are checked in field order. If both ivBack and webView are absent, id holds
    // R.id.ivBack when the block exits, so that name is the one reported.
    missingId: {
      id = R.id.indicator;
      CoolIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.webView;
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebPureBinding((ConstraintLayout) rootView, indicator, ivBack, tvName,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
