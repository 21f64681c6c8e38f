/*
 * Binds an inflated activity_my_follow tree to two typed views, the project's SlidingTabLayout and
 * a ViewPager. Both inflate overloads pass the tree to bind, which returns an unchanging binding
 * only when both IDs are found below the LinearLayout root and otherwise throws with the missing
 * ID's name.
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

public final class ActivityMyFollowBinding implements ViewBinding {
  /**
   * Returned by getRoot after bind has cast the inflated root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout followTabs;

  @NonNull
  public final ViewPager followViewpager;

  private ActivityMyFollowBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout followTabs, @NonNull ViewPager followViewpager) {
    this.rootView = rootView;
    this.followTabs = followTabs;
    this.followViewpager = followViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root has no container layout params and stays detached.
   */
  @NonNull
  public static ActivityMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params while inflating; attaching is a separate addView
   * call, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityMyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // follow_tabs is looked up first, so if both views are missing, the message names only
    // follow_tabs.
    missingId: {
      id = R.id.follow_tabs;
      SlidingTabLayout followTabs = ViewBindings.findChildViewById(rootView, id);
      if (followTabs == null) {
        break missingId;
      }

      id = R.id.follow_viewpager;
      ViewPager followViewpager = ViewBindings.findChildViewById(rootView, id);
      if (followViewpager == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new ActivityMyFollowBinding((LinearLayout) rootView, followTabs, followViewpager);
    }
    // getResourceName gives the package:type/entry form of the missing ID, or throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
