/*
 * Binds fragment_vip_tab_web, whose FrameLayout root also serves as layoutWeb, plus three required
 * descendants: layout_rate, scroll_layout and view_top_color_bg. Callers reach it through inflate
 * or bind. bind checks the descendants in that order and stops at the first one missing, throwing
 * with its resource name.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;

public final class FragmentVipTabWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FastRatioFrameLayout layoutRate;

  /**
   * Same object as getRoot(), because bind assigns the root itself rather than searching for it.
   */
  @NonNull
  public final FrameLayout layoutWeb;

  @NonNull
  public final ConsecutiveScrollerLayout scrollLayout;

  @NonNull
  public final View viewTopColorBg;

  private FragmentVipTabWebBinding(@NonNull FrameLayout rootView,
      @NonNull FastRatioFrameLayout layoutRate, @NonNull FrameLayout layoutWeb,
      @NonNull ConsecutiveScrollerLayout scrollLayout, @NonNull View viewTopColorBg) {
    this.rootView = rootView;
    this.layoutRate = layoutRate;
    this.layoutWeb = layoutWeb;
    this.scrollLayout = scrollLayout;
    this.viewTopColorBg = viewTopColorBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipTabWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipTabWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand keeps bind working on
    // the layout root; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_vip_tab_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipTabWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_rate;
      FastRatioFrameLayout layoutRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRate == null) {
        break missingId;
      }

      // The layout_web id sits on the root, and findChildViewById only searches beneath rootView,
      // so the root is taken directly; this step needs no null check and never sets id.
      FrameLayout layoutWeb = (FrameLayout) rootView;

      id = R.id.scroll_layout;
      ConsecutiveScrollerLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.view_top_color_bg;
      View viewTopColorBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopColorBg == null) {
        break missingId;
      }

      return new FragmentVipTabWebBinding((FrameLayout) rootView, layoutRate, layoutWeb,
          scrollLayout, viewTopColorBg);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
