/*
 * Binds the fragment_search_result_parent layout, whose root is a RelativeLayout, to three
 * children: a SearchStateView, a SlidingTabLayout and a NoScrollViewPager2. inflate produces the
 * root and passes it to bind, which finds the three views in that order. bind then builds the
 * binding, or throws a NullPointerException naming the first id it cannot find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.view.NoScrollViewPager2;
import com.veldato.maiduidui.view.SearchStateView;

public final class FragmentSearchResultParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SearchStateView searchErrorView;

  @NonNull
  public final SlidingTabLayout tlTab;

  @NonNull
  public final NoScrollViewPager2 vpSearchResult;

  private FragmentSearchResultParentBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchStateView searchErrorView, @NonNull SlidingTabLayout tlTab,
      @NonNull NoScrollViewPager2 vpSearchResult) {
    this.rootView = rootView;
    this.searchErrorView = searchErrorView;
    this.tlTab = tlTab;
    this.vpSearchResult = vpSearchResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root instead of the parent so bind gets the RelativeLayout.
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_search_result_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultParentBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    missingId: {
      // The state view is checked first, then tl_tab, then vp_search_result. If tl_tab and
      // vp_search_result are both missing, only tl_tab is reported.
      id = R.id.search_error_view;
      SearchStateView searchErrorView = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorView == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      SlidingTabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.vp_search_result;
      NoScrollViewPager2 vpSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (vpSearchResult == null) {
        break missingId;
      }

      // Reached only when all three lookups are non-null. The cast needs rootView to be a
      // RelativeLayout.
      return new FragmentSearchResultParentBinding((RelativeLayout) rootView, searchErrorView,
          tlTab, vpSearchResult);
    }
    // A missing vp_search_result alone yields a message ending in a name of the form
    // package:id/vp_search_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
