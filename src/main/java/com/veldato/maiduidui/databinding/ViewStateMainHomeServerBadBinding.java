/*
 * Binds the home-screen server-error layout: a constraint-layout root holding a separator, an
 * icon, a refresh image, a retry row, a guideline, tips text and a top banner. Inflation and
 * binding follow one path. Inflate builds the root, optionally adds it to the parent, and calls
 * bind. bind resolves seven children in a fixed order and aborts with the first absent id. The
 * finished binding keeps direct references to every child for the caller.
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
import com.veldato.maiduidui.common.view.RatioImageView;

/**
 * 首页服务端接口错误
 */
public final class ViewStateMainHomeServerBadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The separator is a RatioImageView, so the view under bottom_separator_view must be that class.
   */
  @NonNull
  public final RatioImageView bottomSeparatorView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Plain ImageView here, while the live-room error layout types its iv_refresh as
   * AppCompatImageView.
   */
  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final Guideline topGuideLine;

  @NonNull
  public final TextView tvTips;

  /**
   * Typed only as View, so any view class under v_top_banner passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View vTopBanner;

  private ViewStateMainHomeServerBadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView bottomSeparatorView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivRefresh, @NonNull LinearLayout retryLayout,
      @NonNull Guideline topGuideLine, @NonNull TextView tvTips, @NonNull View vTopBanner) {
    this.rootView = rootView;
    this.bottomSeparatorView = bottomSeparatorView;
    this.ivIcon = ivIcon;
    this.ivRefresh = ivRefresh;
    this.retryLayout = retryLayout;
    this.topGuideLine = topGuideLine;
    this.tvTips = tvTips;
    this.vTopBanner = vTopBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateMainHomeServerBadBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateMainHomeServerBadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it happens in the following branch when
    // requested, and that branch requires a non-null parent.
    View root = inflater.inflate(R.layout.view_state_main_home_server_bad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateMainHomeServerBadBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup across all seven steps. If retry_layout is the first absent
    // child, the first three lookups succeed, the fourth breaks, and the message names
    // retry_layout.
    missingId: {
      id = R.id.bottom_separator_view;
      RatioImageView bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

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

      id = R.id.v_top_banner;
      View vTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (vTopBanner == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast requires the root to be a
      // ConstraintLayout.
      return new ViewStateMainHomeServerBadBinding((ConstraintLayout) rootView,
          bottomSeparatorView, ivIcon, ivRefresh, retryLayout, topGuideLine, tvTips, vTopBanner);
    }
    // Builds the failure message from the id left by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
