/*
 * Binds the home-screen loading layout: a constraint-layout root with a separator image, a loading
 * icon, a guideline, tips text and a top banner. A caller inflates or binds once and then reaches
 * all five children through the public fields. bind checks each child in declaration order and
 * throws, naming the first absent id, before any binding object exists.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.LoadingFrameView;

/**
 * 首页默认loading
 */
public final class ViewStateMainHomeLoadingBinding implements ViewBinding {
  /**
   * bind casts the supplied view to ConstraintLayout, so the layout root must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView bottomSeparatorView;

  /**
   * The iv_icon view here is a LoadingFrameView, not a plain ImageView, so this layout must
   * declare that custom class under that id.
   */
  @NonNull
  public final LoadingFrameView ivIcon;

  /**
   * A Guideline is a layout helper view, but bind still requires it to be present like any other
   * child.
   */
  @NonNull
  public final Guideline topGuideLine;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ImageView vTopBanner;

  private ViewStateMainHomeLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView bottomSeparatorView, @NonNull LoadingFrameView ivIcon,
      @NonNull Guideline topGuideLine, @NonNull TextView tvTips, @NonNull ImageView vTopBanner) {
    this.rootView = rootView;
    this.bottomSeparatorView = bottomSeparatorView;
    this.ivIcon = ivIcon;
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
  public static ViewStateMainHomeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateMainHomeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation rather than by the inflater. With attachToParent
    // true the parent argument must be non-null.
    View root = inflater.inflate(R.layout.view_state_main_home_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateMainHomeLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in sequence, each overwriting id before it runs. If only top_guide_line is
    // absent, the first two succeed, the third breaks, and the exception reports top_guide_line.
    missingId: {
      id = R.id.bottom_separator_view;
      RatioImageView bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      LoadingFrameView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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
      // Declared as ImageView in this layout, unlike the plain View of the same id in the
      // server-error layout.
      ImageView vTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (vTopBanner == null) {
        break missingId;
      }

      return new ViewStateMainHomeLoadingBinding((ConstraintLayout) rootView, bottomSeparatorView,
          ivIcon, topGuideLine, tvTips, vTopBanner);
    }
    // getResourceName resolves the id through the root's resources. It runs only on the failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
