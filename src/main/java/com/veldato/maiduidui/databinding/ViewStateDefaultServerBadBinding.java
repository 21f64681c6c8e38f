/*
 * Binds the view_state_default_server_bad layout, whose ConstraintLayout root carries the same
 * five children as the network-bad binding: an icon image, a refresh image, a retry LinearLayout,
 * a top Guideline and a tips TextView. Inflation through either overload ends in bind, which looks
 * each child up by id, returns a binding only when all five exist, and otherwise throws naming the
 * missing one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewStateDefaultServerBadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final Guideline topGuideLine;

  @NonNull
  public final TextView tvTips;

  private ViewStateDefaultServerBadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout retryLayout, @NonNull Guideline topGuideLine,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivRefresh = ivRefresh;
    this.retryLayout = retryLayout;
    this.topGuideLine = topGuideLine;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateDefaultServerBadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateDefaultServerBadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is a separate step, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_state_default_server_bad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateDefaultServerBadBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the failure exit: any null lookup breaks out with id left at the view not
    // found, skipping the constructor.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Order matters only for the error: if iv_icon and iv_refresh are both missing, the message
      // names iv_icon.
      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.top_guide_line;
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ViewStateDefaultServerBadBinding((ConstraintLayout) rootView, ivIcon, ivRefresh,
          retryLayout, topGuideLine, tvTips);
    }
    // The exception message ends with the resource name, for example
    // com.veldato.maiduidui:id/retry_layout when the retry layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
