/*
 * Binds the activity_collection layout: a LinearLayout root containing a SlidingTabLayout, a plain
 * View and a NoScrollViewPager2, found by the ids follow_tabs, topbar_separate_line_view and
 * viewpager. inflate passes the new tree to bind. bind either returns a binding holding all three
 * views or throws a NullPointerException naming the first id it did not find.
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

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.view.NoScrollViewPager2;

public final class ActivityCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout followTabs;

  /**
   * This is typed as a plain View, so callers get no subclass methods on it, and the layout may
   * use any view class for this id.
   */
  @NonNull
  public final View topbarSeparateLineView;

  @NonNull
  public final NoScrollViewPager2 viewpager;

  private ActivityCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout followTabs, @NonNull View topbarSeparateLineView,
      @NonNull NoScrollViewPager2 viewpager) {
    this.rootView = rootView;
    this.followTabs = followTabs;
    this.topbarSeparateLineView = topbarSeparateLineView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated root as the value passed to bind.
    // Attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // Order matters for the error: follow_tabs is checked first, then topbar_separate_line_view,
      // then viewpager.
      id = R.id.follow_tabs;
      SlidingTabLayout followTabs = ViewBindings.findChildViewById(rootView, id);
      if (followTabs == null) {
        break missingId;
      }

      id = R.id.topbar_separate_line_view;
      View topbarSeparateLineView = ViewBindings.findChildViewById(rootView, id);
      if (topbarSeparateLineView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the result is a ClassCastException rather than the
      // missing-view message.
      return new ActivityCollectionBinding((LinearLayout) rootView, followTabs,
          topbarSeparateLineView, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
