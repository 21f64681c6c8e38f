/*
 * Wraps one inflated activity_module_list view tree and holds typed references to twelve of its
 * descendants, so callers reach them through fields instead of repeated ID lookups. Both inflate
 * overloads end in bind, and bind is the only place an instance is built: it resolves every ID in
 * a fixed order and throws if any one is absent. The root and every field are set once in the
 * private constructor and never change, so a binding stays tied to the single view tree it was
 * built from.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ActivityModuleListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the inflated root to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout moduleContainerLayout;

  @NonNull
  public final RelativeLayout rlToSearchButton;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final View toSearchButtonRedDot;

  @NonNull
  public final ImageView topbarBackImageview;

  @NonNull
  public final LinearLayout topbarContainer;

  @NonNull
  public final ImageView topbarRightImageview;

  @NonNull
  public final TextView topbarRightTextview;

  @NonNull
  public final ImageView topbarSelect;

  @NonNull
  public final View topbarSeparateLineView;

  @NonNull
  public final TextView topbarText;

  @NonNull
  public final TextView topbarTitleTextview;

  private ActivityModuleListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout moduleContainerLayout, @NonNull RelativeLayout rlToSearchButton,
      @NonNull View statusBarView, @NonNull View toSearchButtonRedDot,
      @NonNull ImageView topbarBackImageview, @NonNull LinearLayout topbarContainer,
      @NonNull ImageView topbarRightImageview, @NonNull TextView topbarRightTextview,
      @NonNull ImageView topbarSelect, @NonNull View topbarSeparateLineView,
      @NonNull TextView topbarText, @NonNull TextView topbarTitleTextview) {
    this.rootView = rootView;
    this.moduleContainerLayout = moduleContainerLayout;
    this.rlToSearchButton = rlToSearchButton;
    this.statusBarView = statusBarView;
    this.toSearchButtonRedDot = toSearchButtonRedDot;
    this.topbarBackImageview = topbarBackImageview;
    this.topbarContainer = topbarContainer;
    this.topbarRightImageview = topbarRightImageview;
    this.topbarRightTextview = topbarRightTextview;
    this.topbarSelect = topbarSelect;
    this.topbarSeparateLineView = topbarSeparateLineView;
    this.topbarText = topbarText;
    this.topbarTitleTextview = topbarTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached nowhere;
   * the caller must add it to a hierarchy itself, for example with setContentView.
   */
  @NonNull
  public static ActivityModuleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are generated for it, while
   * attaching is always done separately with addView. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static ActivityModuleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_module_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths validate through bind, so a layout lacking a required ID fails here with
    // an exception rather than returning a binding.
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree, not just one from inflate, but its root must be a
   * LinearLayout or the cast before the constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityModuleListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The lookups run in a fixed order, and the first null ends the block, so when several IDs are
    // missing only the earliest in this sequence is reported.
    missingId: {
      id = R.id.module_container_layout;
      FrameLayout moduleContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleContainerLayout == null) {
        break missingId;
      }

      id = R.id.rl_to_search_button;
      RelativeLayout rlToSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (rlToSearchButton == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.to_search_button_red_dot;
      View toSearchButtonRedDot = ViewBindings.findChildViewById(rootView, id);
      if (toSearchButtonRedDot == null) {
        break missingId;
      }

      id = R.id.topbar_back_imageview;
      ImageView topbarBackImageview = ViewBindings.findChildViewById(rootView, id);
      if (topbarBackImageview == null) {
        break missingId;
      }

      // For example, if the five lookups above succeed and this one returns null, the block is
      // left with id set to R.id.topbar_container, and the message ends with a name of the form
      // ...:id/topbar_container.
      id = R.id.topbar_container;
      LinearLayout topbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topbarContainer == null) {
        break missingId;
      }

      id = R.id.topbar_right_imageview;
      ImageView topbarRightImageview = ViewBindings.findChildViewById(rootView, id);
      if (topbarRightImageview == null) {
        break missingId;
      }

      id = R.id.topbar_right_textview;
      TextView topbarRightTextview = ViewBindings.findChildViewById(rootView, id);
      if (topbarRightTextview == null) {
        break missingId;
      }

      id = R.id.topbar_select;
      ImageView topbarSelect = ViewBindings.findChildViewById(rootView, id);
      if (topbarSelect == null) {
        break missingId;
      }

      id = R.id.topbar_separate_line_view;
      View topbarSeparateLineView = ViewBindings.findChildViewById(rootView, id);
      if (topbarSeparateLineView == null) {
        break missingId;
      }

      id = R.id.topbar_text;
      TextView topbarText = ViewBindings.findChildViewById(rootView, id);
      if (topbarText == null) {
        break missingId;
      }

      id = R.id.topbar_title_textview;
      TextView topbarTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (topbarTitleTextview == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ActivityModuleListBinding((LinearLayout) rootView, moduleContainerLayout,
          rlToSearchButton, statusBarView, toSearchButtonRedDot, topbarBackImageview,
          topbarContainer, topbarRightImageview, topbarRightTextview, topbarSelect,
          topbarSeparateLineView, topbarText, topbarTitleTextview);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message; it throws Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, and no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
