/*
 * Binds the fragment_main_second_tab layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up ten child views by id in a fixed order and stops at the
 * first one that is not found, reporting that id in the exception. If all ten exist, they are
 * stored with the root in final fields, so callers reach the tree only through those fields and
 * getRoot. The layout must therefore keep every listed id, each on a view of the matching class.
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

public final class FragmentMainSecondTabBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, so the layout's top-level element must be one
   * or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager mainSecondTabPager;

  @NonNull
  public final SlidingTabLayout mainSecondTabTabs;

  @NonNull
  public final RelativeLayout rlSlideMenuView;

  @NonNull
  public final RelativeLayout rlToSearchButton;

  @NonNull
  public final ImageView slideMenuView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView toSearchButton;

  @NonNull
  public final View toSearchButtonRedDot;

  @NonNull
  public final View viewSlideMenuViewRedDot;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentMainSecondTabBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager mainSecondTabPager, @NonNull SlidingTabLayout mainSecondTabTabs,
      @NonNull RelativeLayout rlSlideMenuView, @NonNull RelativeLayout rlToSearchButton,
      @NonNull ImageView slideMenuView, @NonNull View statusBar, @NonNull RelativeLayout titleBar,
      @NonNull ImageView toSearchButton, @NonNull View toSearchButtonRedDot,
      @NonNull View viewSlideMenuViewRedDot) {
    this.rootView = rootView;
    this.mainSecondTabPager = mainSecondTabPager;
    this.mainSecondTabTabs = mainSecondTabTabs;
    this.rlSlideMenuView = rlSlideMenuView;
    this.rlToSearchButton = rlToSearchButton;
    this.slideMenuView = slideMenuView;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.toSearchButton = toSearchButton;
    this.toSearchButtonRedDot = toSearchButtonRedDot;
    this.viewSlideMenuViewRedDot = viewSlideMenuViewRedDot;
  }

  /**
   * Returns the root given to bind, the view a caller adds to the screen; every public field is
   * found inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSecondTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSecondTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params, and bind then
    // receives the layout's own root; attaching with true would instead return the parent.
    View root = inflater.inflate(R.layout.fragment_main_second_tab, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSecondTabBinding bind(@NonNull View rootView) {
    // Holds the id tried last, so after a break it names the view that was not found. For example,
    // if the pager is found but the tabs are not, id is R.id.main_second_tab_tabs when the throw
    // runs.
    int id;
    // A labeled block used as an early exit: any failed lookup breaks past the return to the error
    // path, so the constructor runs only when all ten views exist.
    missingId: {
      id = R.id.main_second_tab_pager;
      // The generic result is cast to the local variable's type, so a view with this id but of
      // another class throws ClassCastException here rather than reaching the null check.
      ViewPager mainSecondTabPager = ViewBindings.findChildViewById(rootView, id);
      if (mainSecondTabPager == null) {
        break missingId;
      }

      id = R.id.main_second_tab_tabs;
      SlidingTabLayout mainSecondTabTabs = ViewBindings.findChildViewById(rootView, id);
      if (mainSecondTabTabs == null) {
        break missingId;
      }

      id = R.id.rl_slide_menu_view;
      RelativeLayout rlSlideMenuView = ViewBindings.findChildViewById(rootView, id);
      if (rlSlideMenuView == null) {
        break missingId;
      }

      id = R.id.rl_to_search_button;
      RelativeLayout rlToSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (rlToSearchButton == null) {
        break missingId;
      }

      id = R.id.slide_menu_view;
      ImageView slideMenuView = ViewBindings.findChildViewById(rootView, id);
      if (slideMenuView == null) {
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

      id = R.id.to_search_button;
      ImageView toSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (toSearchButton == null) {
        break missingId;
      }

      id = R.id.to_search_button_red_dot;
      View toSearchButtonRedDot = ViewBindings.findChildViewById(rootView, id);
      if (toSearchButtonRedDot == null) {
        break missingId;
      }

      id = R.id.view_slide_menu_view_red_dot;
      View viewSlideMenuViewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewSlideMenuViewRedDot == null) {
        break missingId;
      }

      return new FragmentMainSecondTabBinding((LinearLayout) rootView, mainSecondTabPager,
          mainSecondTabTabs, rlSlideMenuView, rlToSearchButton, slideMenuView, statusBar, titleBar,
          toSearchButton, toSearchButtonRedDot, viewSlideMenuViewRedDot);
    }
    // getResourceName expands the int id into its package:type/entry name, so the message points
    // at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
