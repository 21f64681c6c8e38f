/*
 * Binds a top web bar layout that differs from the plain bar in three ways: it adds a divider
 * view, adds a close icon, and uses a ConstraintLayout as the title holder. bind checks eight
 * child ids in a fixed order, starting with the divider, and reuses the LinearLayout root as the
 * container field. inflate only chooses the layout and optionally attaches it, then hands the root
 * to bind. The first id that does not resolve becomes the exception message, and no binding is
 * built.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class CommonTopYouzanWebBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View statusBarView;

  /**
   * The back and close icons are typed as AppCompatImageView, so the layout must use that class or
   * a subclass at these ids.
   */
  @NonNull
  public final AppCompatImageView topbarBackImageview;

  @NonNull
  public final AppCompatImageView topbarCloseImageview;

  @NonNull
  public final LinearLayout topbarContainer;

  /**
   * Unlike the plain bar, the holder here is a ConstraintLayout; a RelativeLayout at this id would
   * fail the cast.
   */
  @NonNull
  public final ConstraintLayout topbarHolder;

  @NonNull
  public final TextView topbarRightTextview;

  @NonNull
  public final View topbarSeparateLineView;

  @NonNull
  public final TextView topbarTitleTextview;

  private CommonTopYouzanWebBarBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull View statusBarView, @NonNull AppCompatImageView topbarBackImageview,
      @NonNull AppCompatImageView topbarCloseImageview, @NonNull LinearLayout topbarContainer,
      @NonNull ConstraintLayout topbarHolder, @NonNull TextView topbarRightTextview,
      @NonNull View topbarSeparateLineView, @NonNull TextView topbarTitleTextview) {
    this.rootView = rootView;
    this.divider = divider;
    this.statusBarView = statusBarView;
    this.topbarBackImageview = topbarBackImageview;
    this.topbarCloseImageview = topbarCloseImageview;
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
  public static CommonTopYouzanWebBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTopYouzanWebBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and picks up layout params from the parent when one is given.
    // Whether it is attached is decided only by attachToParent.
    View root = inflater.inflate(R.layout.common_top_youzan_web_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTopYouzanWebBarBinding bind(@NonNull View rootView) {
    int id;
    // The divider is checked first, so a layout missing both the divider and the status bar
    // reports only the divider.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.topbar_back_imageview;
      AppCompatImageView topbarBackImageview = ViewBindings.findChildViewById(rootView, id);
      if (topbarBackImageview == null) {
        break missingId;
      }

      id = R.id.topbar_close_imageview;
      AppCompatImageView topbarCloseImageview = ViewBindings.findChildViewById(rootView, id);
      if (topbarCloseImageview == null) {
        break missingId;
      }

      // The root is cast in place and not looked up, so id still holds topbar_close_imageview. A
      // non-LinearLayout root throws ClassCastException here instead.
      LinearLayout topbarContainer = (LinearLayout) rootView;

      id = R.id.topbar_holder;
      ConstraintLayout topbarHolder = ViewBindings.findChildViewById(rootView, id);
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

      // The same root object goes in twice: once as rootView for getRoot and once as
      // topbarContainer.
      return new CommonTopYouzanWebBarBinding((LinearLayout) rootView, divider, statusBarView,
          topbarBackImageview, topbarCloseImageview, topbarContainer, topbarHolder,
          topbarRightTextview, topbarSeparateLineView, topbarTitleTextview);
    }
    // id names the first of the eight lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
