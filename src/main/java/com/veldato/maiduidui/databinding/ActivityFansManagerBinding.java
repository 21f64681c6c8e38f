/*
 * Binds the fans-manager screen: a title bar with a back icon, a status bar spacer, a sliding tab
 * strip and a ViewPager for the tab pages, all inside a LinearLayout root. inflate creates the
 * tree and passes it to bind, which looks up five child ids in a fixed order and builds the
 * binding only when all of them resolve. Every public field is therefore non-null once a binding
 * exists. Otherwise bind throws a NullPointerException that names the first id it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;

public final class ActivityFansManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImageview;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ViewPager tabsViewpager;

  @NonNull
  public final RelativeLayout titleBar;

  private ActivityFansManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImageview, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull View statusBar, @NonNull ViewPager tabsViewpager,
      @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.backImageview = backImageview;
    this.slidingTabLayout = slidingTabLayout;
    this.statusBar = statusBar;
    this.tabsViewpager = tabsViewpager;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFansManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps its layout params; the add happens
    // explicitly below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fans_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFansManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a null result followed by break leaves id set to that
    // child; with several ids missing, the earliest in the order back_imageview,
    // sliding_tab_layout, status_bar, tabs_viewpager, title_bar is reported.
    missingId: {
      id = R.id.back_imageview;
      ImageView backImageview = ViewBindings.findChildViewById(rootView, id);
      if (backImageview == null) {
        break missingId;
      }

      id = R.id.sliding_tab_layout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabs_viewpager;
      ViewPager tabsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tabsViewpager == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException when the
      // root is not a LinearLayout.
      return new ActivityFansManagerBinding((LinearLayout) rootView, backImageview,
          slidingTabLayout, statusBar, tabsViewpager, titleBar);
    }
    // The numeric id is turned into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
