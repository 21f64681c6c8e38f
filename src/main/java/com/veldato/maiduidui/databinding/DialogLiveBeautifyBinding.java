/*
 * Holds typed references to the dialog_live_beautify layout: a ConstraintLayout container, a
 * background frame, an indicator seek bar, a non-scrolling pager with its sliding tab strip, and
 * two text labels. The FrameLayout root also serves as flContainer. inflate produces the tree and
 * bind resolves each child in field order, throwing on the first id it cannot find.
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

public final class DialogLiveBeautifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flBg;

  /**
   * Same object as the root returned by getRoot, not a separate child.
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

  private DialogLiveBeautifyBinding(@NonNull FrameLayout rootView,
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
  public static DialogLiveBeautifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBeautifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is this layout's root; attaching is done
    // manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_beautify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBeautifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_bg;
      // The background frame is found by id below the root, whereas flContainer is not looked up
      // at all.
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the outer frame is obtained by
      // casting; a non-FrameLayout root throws ClassCastException here.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.is_beauty;
      IndicatorSeekBar isBeauty = ViewBindings.findChildViewById(rootView, id);
      if (isBeauty == null) {
        break missingId;
      }

      id = R.id.no_scroll_viewpager;
      // The lookup casts to NoScrollViewPager2, so a pager of another class under this id throws
      // rather than returning null.
      NoScrollViewPager2 noScrollViewpager = ViewBindings.findChildViewById(rootView, id);
      if (noScrollViewpager == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      // tlTab is resolved after the pager, so a missing pager is reported first even if the tab
      // strip is also absent.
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

      // rootView is passed both as the root and as flContainer.
      return new DialogLiveBeautifyBinding((FrameLayout) rootView, container, flBg, flContainer,
          isBeauty, noScrollViewpager, tlTab, tvFastBeautity, tvValue);
    }
    // For example, if every id through tl_tab resolves but tv_fast_beautity does not, the message
    // names the tv_fast_beautity id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
