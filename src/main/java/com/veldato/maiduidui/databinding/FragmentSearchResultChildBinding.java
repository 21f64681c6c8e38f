/*
 * Binds the fragment_search_result_child layout, rooted in a FrameLayout, to a
 * PullToRefreshRecyclerView for results and a SearchStateView. inflate creates the root and hands
 * it to bind, which resolves the recycler first and the state view second. bind then builds the
 * binding or throws, naming the first id not found.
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
import com.veldato.maiduidui.view.SearchStateView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentSearchResultChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullToRefreshRecyclerView rvSearchResult;

  @NonNull
  public final SearchStateView searchErrorView;

  private FragmentSearchResultChildBinding(@NonNull FrameLayout rootView,
      @NonNull PullToRefreshRecyclerView rvSearchResult, @NonNull SearchStateView searchErrorView) {
    this.rootView = rootView;
    this.rvSearchResult = rvSearchResult;
    this.searchErrorView = searchErrorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false yields the layout root that bind expects. attachToParent
    // true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_search_result_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultChildBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error: if rv_search_result is absent, search_error_view is never
      // looked up and the message names rv_search_result.
      id = R.id.rv_search_result;
      PullToRefreshRecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.search_error_view;
      SearchStateView searchErrorView = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast needs rootView to be a FrameLayout.
      return new FragmentSearchResultChildBinding((FrameLayout) rootView, rvSearchResult,
          searchErrorView);
    }
    // id still holds the failed lookup, giving a name such as package:id/search_error_view when
    // only the state view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
