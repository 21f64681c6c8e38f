/*
 * Holds typed references to the views of the activity_message layout: a RelativeLayout root with a
 * SlidingTabLayout, a ViewPager, a top bar container and a filter panel of three TextViews over
 * background and line views. inflate builds the layout from R.layout.activity_message and hands
 * its root to bind, or callers call bind on a root they already have. bind either returns an
 * instance whose fields are all non-null or throws. The fields are final, so an instance only
 * mirrors the views it was built from.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;

public final class ActivityMessageBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as the layout's RelativeLayout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFilter;

  @NonNull
  public final SlidingTabLayout messageTabs;

  @NonNull
  public final ViewPager messageViewpager;

  @NonNull
  public final LinearLayout topbarContainer;

  @NonNull
  public final TextView tvFilterAllMd;

  @NonNull
  public final TextView tvFilterOther;

  @NonNull
  public final TextView tvFilterVote;

  @NonNull
  public final View vFilterBg;

  @NonNull
  public final LinearLayout vFilterLayout;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind, after it has checked every argument for null.
   */
  private ActivityMessageBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flFilter,
      @NonNull SlidingTabLayout messageTabs, @NonNull ViewPager messageViewpager,
      @NonNull LinearLayout topbarContainer, @NonNull TextView tvFilterAllMd,
      @NonNull TextView tvFilterOther, @NonNull TextView tvFilterVote, @NonNull View vFilterBg,
      @NonNull LinearLayout vFilterLayout, @NonNull View vLine) {
    this.rootView = rootView;
    this.flFilter = flFilter;
    this.messageTabs = messageTabs;
    this.messageViewpager = messageViewpager;
    this.topbarContainer = topbarContainer;
    this.tvFilterAllMd = tvFilterAllMd;
    this.tvFilterOther = tvFilterOther;
    this.tvFilterVote = tvFilterVote;
    this.vFilterBg = vFilterBg;
    this.vFilterLayout = vFilterLayout;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from parent without adding it; attaching is done below with addView instead.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Every required child view must be found; otherwise the missing ID is reported.
    int id;
    // Each break jumps past the return to the throw below with id still holding the failed
    // lookup's ID, so if several views are absent only the first in this order is reported,
    // fl_filter before message_tabs and so on.
    missingId: {
      id = R.id.fl_filter;
      // findChildViewById searches rootView's descendants for this ID and yields null when no view
      // matches.
      FrameLayout flFilter = ViewBindings.findChildViewById(rootView, id);
      if (flFilter == null) {
        break missingId;
      }

      id = R.id.message_tabs;
      SlidingTabLayout messageTabs = ViewBindings.findChildViewById(rootView, id);
      if (messageTabs == null) {
        break missingId;
      }

      id = R.id.message_viewpager;
      ViewPager messageViewpager = ViewBindings.findChildViewById(rootView, id);
      if (messageViewpager == null) {
        break missingId;
      }

      id = R.id.topbar_container;
      LinearLayout topbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topbarContainer == null) {
        break missingId;
      }

      id = R.id.tv_filter_all_md;
      TextView tvFilterAllMd = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAllMd == null) {
        break missingId;
      }

      id = R.id.tv_filter_other;
      TextView tvFilterOther = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterOther == null) {
        break missingId;
      }

      id = R.id.tv_filter_vote;
      TextView tvFilterVote = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterVote == null) {
        break missingId;
      }

      id = R.id.v_filter_bg;
      View vFilterBg = ViewBindings.findChildViewById(rootView, id);
      if (vFilterBg == null) {
        break missingId;
      }

      id = R.id.v_filter_layout;
      LinearLayout vFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (vFilterLayout == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMessageBinding((RelativeLayout) rootView, flFilter, messageTabs,
          messageViewpager, topbarContainer, tvFilterAllMd, tvFilterOther, tvFilterVote, vFilterBg,
          vFilterLayout, vLine);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, for example one
    // ending in :id/v_line when only v_line is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
