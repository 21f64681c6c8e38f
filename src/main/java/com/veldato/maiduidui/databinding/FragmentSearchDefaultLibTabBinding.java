/*
 * Binds the fragment_search_default_lib_tab layout, whose root is a ConsecutiveScrollerLayout, to
 * its two required children, a MySlidingTabLayout and a NoScrollConsecutiveViewPager. inflate
 * creates the root and passes it to bind. bind checks the tab layout first and the pager second,
 * then either builds the binding or throws with the first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldato.maiduidui.common.view.consecutivescroller.NoScrollConsecutiveViewPager;
import com.veldato.maiduidui.common.view.tablayout.MySlidingTabLayout;

public final class FragmentSearchDefaultLibTabBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  @NonNull
  public final MySlidingTabLayout tabLayout;

  @NonNull
  public final NoScrollConsecutiveViewPager viewpager;

  private FragmentSearchDefaultLibTabBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull MySlidingTabLayout tabLayout, @NonNull NoScrollConsecutiveViewPager viewpager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDefaultLibTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDefaultLibTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_search_default_lib_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDefaultLibTabBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    missingId: {
      // The tab layout is checked before the pager, so if both are absent the message names
      // tabLayout.
      id = R.id.tabLayout;
      MySlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollConsecutiveViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the root to be a ConsecutiveScrollerLayout; any other type throws
      // ClassCastException instead of producing a binding.
      return new FragmentSearchDefaultLibTabBinding((ConsecutiveScrollerLayout) rootView, tabLayout,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
