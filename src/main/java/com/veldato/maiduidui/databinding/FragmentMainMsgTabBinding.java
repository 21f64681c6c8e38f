/*
 * Binds the views of the fragment_main_msg_tab layout to six typed fields through the same
 * inflate, bind and constructor path. inflate builds the tree without attaching it during
 * inflation and optionally adds it to a parent afterwards. bind looks up each required child by id
 * and hands the results to the private constructor. The first missing id ends in a
 * NullPointerException carrying that id's resource name. The root must be a FrameLayout and is
 * cast only once all lookups succeed.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.view.ErrorDataView;

public final class FragmentMainMsgTabBinding implements ViewBinding {
  /**
   * Top-level view, exposed only through getRoot; unlike FragmentMainFirstTabBinding, no public
   * field aliases the root here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ErrorDataView errorView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ViewPager mainSecondTabPager;

  @NonNull
  public final SlidingTabLayout mainSecondTabTabs;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout titleBar;

  private FragmentMainMsgTabBinding(@NonNull FrameLayout rootView, @NonNull ErrorDataView errorView,
      @NonNull ImageView ivBack, @NonNull ViewPager mainSecondTabPager,
      @NonNull SlidingTabLayout mainSecondTabTabs, @NonNull View statusBar,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.ivBack = ivBack;
    this.mainSecondTabPager = mainSecondTabPager;
    this.mainSecondTabTabs = mainSecondTabTabs;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMsgTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMsgTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than the parent.
    // Attaching happens next and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_msg_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMsgTabBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and the first null breaks out. So if both main_second_tab_pager
    // and title_bar are absent, only main_second_tab_pager is reported.
    missingId: {
      id = R.id.error_view;
      ErrorDataView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.main_second_tab_pager;
      ViewPager mainSecondTabPager = ViewBindings.findChildViewById(rootView, id);
      if (mainSecondTabPager == null) {
        break missingId;
      }

      id = R.id.main_second_tab_tabs;
      SlidingTabLayout mainSecondTabTabs = ViewBindings.findChildViewById(rootView, id);
      if (mainSecondTabTabs == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup has succeeded; a root of any other class
      // throws ClassCastException here.
      return new FragmentMainMsgTabBinding((FrameLayout) rootView, errorView, ivBack,
          mainSecondTabPager, mainSecondTabTabs, statusBar, titleBar);
    }
    // Resolves the failing id to its package:id/entry name for the message; for example, an absent
    // status_bar is reported by a name ending in id/status_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
