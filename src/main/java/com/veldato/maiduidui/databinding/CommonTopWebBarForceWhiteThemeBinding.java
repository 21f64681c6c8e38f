/*
 * Binds the force-white-theme variant of the top web bar. The fields, view types and id lookup
 * order match the plain bar, but inflate reads the common_top_web_bar_force_white_theme layout.
 * Callers get an inflated or existing root and then reach each child through a final field.
 * Binding fails fast with a NullPointerException on the first required id it cannot find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class CommonTopWebBarForceWhiteThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView topbarBackImageview;

  /**
   * Holds the root, not a separate child; it is the same instance that getRoot returns.
   */
  @NonNull
  public final LinearLayout topbarContainer;

  @NonNull
  public final RelativeLayout topbarHolder;

  @NonNull
  public final TextView topbarRightTextview;

  @NonNull
  public final View topbarSeparateLineView;

  @NonNull
  public final TextView topbarTitleTextview;

  private CommonTopWebBarForceWhiteThemeBinding(@NonNull LinearLayout rootView,
      @NonNull View statusBarView, @NonNull ImageView topbarBackImageview,
      @NonNull LinearLayout topbarContainer, @NonNull RelativeLayout topbarHolder,
      @NonNull TextView topbarRightTextview, @NonNull View topbarSeparateLineView,
      @NonNull TextView topbarTitleTextview) {
    this.rootView = rootView;
    this.statusBarView = statusBarView;
    this.topbarBackImageview = topbarBackImageview;
    this.topbarContainer = topbarContainer;
    this.topbarHolder = topbarHolder;
    this.topbarRightTextview = topbarRightTextview;
    this.topbarSeparateLineView = topbarSeparateLineView;
    this.topbarTitleTextview = topbarTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTopWebBarForceWhiteThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTopWebBarForceWhiteThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, because attaching here would make inflate
    // return the parent instead of this layout's root. Attaching happens below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.common_top_web_bar_force_white_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTopWebBarForceWhiteThemeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. Breaking out of the labeled block skips construction and
    // jumps to the throw, with id still set to the view that was missing.
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.topbar_back_imageview;
      ImageView topbarBackImageview = ViewBindings.findChildViewById(rootView, id);
      if (topbarBackImageview == null) {
        break missingId;
      }

      // This cast needs no id and cannot break out of the block. A root that is not a LinearLayout
      // throws ClassCastException here, after the first two lookups have succeeded.
      LinearLayout topbarContainer = (LinearLayout) rootView;

      id = R.id.topbar_holder;
      RelativeLayout topbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (topbarHolder == null) {
        break missingId;
      }

      id = R.id.topbar_right_textview;
      TextView topbarRightTextview = ViewBindings.findChildViewById(rootView, id);
      if (topbarRightTextview == null) {
        break missingId;
      }

      id = R.id.topbar_separate_line_view;
      View topbarSeparateLineView = ViewBindings.findChildViewById(rootView, id);
      if (topbarSeparateLineView == null) {
        break missingId;
      }

      id = R.id.topbar_title_textview;
      TextView topbarTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (topbarTitleTextview == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded, so every @NonNull field is filled.
      return new CommonTopWebBarForceWhiteThemeBinding((LinearLayout) rootView, statusBarView,
          topbarBackImageview, topbarContainer, topbarHolder, topbarRightTextview,
          topbarSeparateLineView, topbarTitleTextview);
    }
    // Turns the id of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
