/*
 * Gives typed access to the two views of the activity_member_like layout: a ViewPager and a
 * SlidingTabLayout. inflate builds the layout and delegates to bind. bind looks up the pager
 * first, then the tabs, and needs a LinearLayout root. If either view is absent, it reports that
 * view's resource name in a NullPointerException.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;

public final class ActivityMemberLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager mainSecondTabPager;

  @NonNull
  public final SlidingTabLayout mainSecondTabTabs;

  /**
   * Private; bind is the only caller, so neither field can be null in a constructed instance.
   */
  private ActivityMemberLikeBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager mainSecondTabPager, @NonNull SlidingTabLayout mainSecondTabTabs) {
    this.rootView = rootView;
    this.mainSecondTabPager = mainSecondTabPager;
    this.mainSecondTabTabs = mainSecondTabTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params without adding the view;
    // attachment happens only through the explicit addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_member_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the pager is missing, the tabs are never looked up and the pager's ID is the one
      // reported.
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

      // A root that is not a LinearLayout fails this cast with ClassCastException after both
      // lookups have succeeded.
      return new ActivityMemberLikeBinding((LinearLayout) rootView, mainSecondTabPager,
          mainSecondTabTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
