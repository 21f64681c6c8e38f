/*
 * Binds the dialog_live_beautify_landscape layout to typed fields, using the same field names,
 * view types and ids as DialogLiveBeautifyBinding. Code that touches only these fields can
 * therefore work with either layout. inflate builds the tree and bind checks each child in a fixed
 * order. The FrameLayout root also serves as flContainer, and the first missing id aborts with an
 * exception naming it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.view.IndicatorSeekBar;
import com.veldato.maiduidui.view.NoScrollViewPager2;

public final class DialogLiveBeautifyLandscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flBg;

  /**
   * Holds the root view itself, so it and getRoot refer to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final IndicatorSeekBar isBeauty;

  @NonNull
  public final NoScrollViewPager2 noScrollViewpager;

  @NonNull
  public final SlidingTabLayout tlTab;

  @NonNull
  public final TextView tvFastBeautity;

  @NonNull
  public final TextView tvValue;

  private DialogLiveBeautifyLandscapeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout flBg,
      @NonNull FrameLayout flContainer, @NonNull IndicatorSeekBar isBeauty,
      @NonNull NoScrollViewPager2 noScrollViewpager, @NonNull SlidingTabLayout tlTab,
      @NonNull TextView tvFastBeautity, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.container = container;
    this.flBg = flBg;
    this.flContainer = flContainer;
    this.isBeauty = isBeauty;
    this.noScrollViewpager = noScrollViewpager;
    this.tlTab = tlTab;
    this.tvFastBeautity = tvFastBeautity;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveBeautifyLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBeautifyLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from DialogLiveBeautifyBinding; the landscape layout must
    // define every id bind expects, or bind throws.
    View root = inflater.inflate(R.layout.dialog_live_beautify_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBeautifyLandscapeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      // container is a descendant found by id, because findChildViewById looks only beneath
      // rootView.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      // The outer frame is the root, so it is cast instead of searched; a different root class
      // throws ClassCastException before the remaining lookups run.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.is_beauty;
      // The cast to IndicatorSeekBar happens inside the lookup, so a view of another class under
      // this id throws instead of reaching the missing-view path.
      IndicatorSeekBar isBeauty = ViewBindings.findChildViewById(rootView, id);
      if (isBeauty == null) {
        break missingId;
      }

      id = R.id.no_scroll_viewpager;
      NoScrollViewPager2 noScrollViewpager = ViewBindings.findChildViewById(rootView, id);
      if (noScrollViewpager == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      SlidingTabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.tv_fast_beautity;
      TextView tvFastBeautity = ViewBindings.findChildViewById(rootView, id);
      if (tvFastBeautity == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; rootView fills both the root and flContainer
      // slots.
      return new DialogLiveBeautifyLandscapeBinding((FrameLayout) rootView, container, flBg,
          flContainer, isBeauty, noScrollViewpager, tlTab, tvFastBeautity, tvValue);
    }
    // id holds the last id assigned, which is the one that was missing, for example tv_value if
    // only that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
