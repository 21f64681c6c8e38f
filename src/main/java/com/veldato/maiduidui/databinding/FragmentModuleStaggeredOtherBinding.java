/*
 * Gives typed access to the views of the fragment_module_staggered_other layout, whose root is a
 * ConsecutiveScrollerLayout. Both inflate overloads end in bind, which finds each required child
 * by id and wraps the two included item views in their own binding objects. It builds an instance
 * only when every lookup succeeds; otherwise it throws, naming the id that was not found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldato.maiduidui.view.StateLayout;

public final class FragmentModuleStaggeredOtherBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  /**
   * Holds a binding over the included load-more view rather than the raw View, so its children are
   * reached through that object.
   */
  @NonNull
  public final ItemLoadMoreDataBinding loadMoreDataView;

  @NonNull
  public final ItemNoMoreDataBinding noMoreDataView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Private, so instances come only from bind after every reference has been checked non-null; the
   * final fields never change afterwards.
   */
  private FragmentModuleStaggeredOtherBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull ItemLoadMoreDataBinding loadMoreDataView,
      @NonNull ItemNoMoreDataBinding noMoreDataView, @NonNull RecyclerView recyclerView,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.loadMoreDataView = loadMoreDataView;
    this.noMoreDataView = noMoreDataView;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModuleStaggeredOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModuleStaggeredOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout params for the root;
    // attaching is then done by hand, and attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_module_staggered_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModuleStaggeredOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so only the first absent view is reported: if
    // load_more_data_view exists but no_more_data_view does not, id holds R.id.no_more_data_view
    // at the break.
    missingId: {
      id = R.id.load_more_data_view;
      View loadMoreDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreDataView == null) {
        break missingId;
      }
      ItemLoadMoreDataBinding binding_loadMoreDataView = ItemLoadMoreDataBinding.bind(loadMoreDataView);

      id = R.id.no_more_data_view;
      View noMoreDataView = ViewBindings.findChildViewById(rootView, id);
      if (noMoreDataView == null) {
        break missingId;
      }
      ItemNoMoreDataBinding binding_noMoreDataView = ItemNoMoreDataBinding.bind(noMoreDataView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // This cast runs only after all four lookups pass; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentModuleStaggeredOtherBinding((ConsecutiveScrollerLayout) rootView,
          binding_loadMoreDataView, binding_noMoreDataView, recyclerView, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
