/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout: two
 * banner images, a ViewSwitcher, a TabLayout, a text view, a LinearLayout and a background view. A
 * caller gets an instance from inflate, which builds R.layout.layout_top_vod_module_view and
 * passes its root to bind, or calls bind on a view it already has. bind looks up each child by id
 * in a fixed order and throws on the first one it cannot find. A returned binding therefore has
 * every field non-null, and the root itself also serves as clFentaRaContentBg.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.veldato.maiduidui.R;

public final class LayoutFentaRaModuleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFentaRaContentBg;

  @NonNull
  public final ImageView ivFentaRaBanner1;

  @NonNull
  public final ImageView ivFentaRaBanner2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TabLayout slidingTabLayout;

  @NonNull
  public final TextView tvCheckAllList;

  @NonNull
  public final View vTabViewBg;

  @NonNull
  public final ViewSwitcher vsFentaRaBanner;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private LayoutFentaRaModuleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFentaRaContentBg, @NonNull ImageView ivFentaRaBanner1,
      @NonNull ImageView ivFentaRaBanner2, @NonNull LinearLayout linearLayout,
      @NonNull TabLayout slidingTabLayout, @NonNull TextView tvCheckAllList,
      @NonNull View vTabViewBg, @NonNull ViewSwitcher vsFentaRaBanner) {
    this.rootView = rootView;
    this.clFentaRaContentBg = clFentaRaContentBg;
    this.ivFentaRaBanner1 = ivFentaRaBanner1;
    this.ivFentaRaBanner2 = ivFentaRaBanner2;
    this.linearLayout = linearLayout;
    this.slidingTabLayout = slidingTabLayout;
    this.tvCheckAllList = tvCheckAllList;
    this.vTabViewBg = vTabViewBg;
    this.vsFentaRaBanner = vsFentaRaBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFentaRaModuleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes produce no LayoutParams and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFentaRaModuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies LayoutParams and
    // addView below does the attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_top_vod_module_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFentaRaModuleViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // A root of any other type throws ClassCastException here, before any child is looked up.
      ConstraintLayout clFentaRaContentBg = (ConstraintLayout) rootView;

      id = R.id.iv_top_vod_banner1;
      // findChildViewById searches the root's descendants. On the first null result the block is
      // left with id still holding that child's id, which the error message then uses.
      ImageView ivFentaRaBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFentaRaBanner1 == null) {
        break missingId;
      }

      id = R.id.iv_top_vod_banner2;
      ImageView ivFentaRaBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFentaRaBanner2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      TabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_check_all_list;
      TextView tvCheckAllList = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAllList == null) {
        break missingId;
      }

      id = R.id.v_tab_view_bg;
      View vTabViewBg = ViewBindings.findChildViewById(rootView, id);
      if (vTabViewBg == null) {
        break missingId;
      }

      id = R.id.vs_top_vod_banner;
      ViewSwitcher vsFentaRaBanner = ViewBindings.findChildViewById(rootView, id);
      if (vsFentaRaBanner == null) {
        break missingId;
      }

      return new LayoutFentaRaModuleViewBinding((ConstraintLayout) rootView, clFentaRaContentBg,
          ivFentaRaBanner1, ivFentaRaBanner2, linearLayout, slidingTabLayout, tvCheckAllList,
          vTabViewBg, vsFentaRaBanner);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if the
    // third lookup fails, id is R.id.linearLayout and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
