/*
 * Binds the fragment_module_staggered layout, whose root is itself a ConsecutiveScrollerLayout, to
 * a load-more footer, a RecyclerView and a StateLayout. bind looks up the three ids in order,
 * wraps the load-more view in its own ItemLoadMoreDataBinding, and throws NullPointerException
 * naming the first id it cannot find. Both inflate methods end in bind.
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

public final class FragmentModuleStaggeredBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  /**
   * Nested binding, so the footer's inner views are reached through this object rather than by id
   * lookups on the root.
   */
  @NonNull
  public final ItemLoadMoreDataBinding loadMoreDataView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  private FragmentModuleStaggeredBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull ItemLoadMoreDataBinding loadMoreDataView, @NonNull RecyclerView recyclerView,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.loadMoreDataView = loadMoreDataView;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModuleStaggeredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModuleStaggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout parameters. The root is attached below only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_module_staggered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModuleStaggeredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load_more_data_view;
      View loadMoreDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreDataView == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never receives null.
      ItemLoadMoreDataBinding binding_loadMoreDataView = ItemLoadMoreDataBinding.bind(loadMoreDataView);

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

      // The cast requires the root to be a ConsecutiveScrollerLayout; the root here is the
      // scroller itself, not a wrapper around it.
      return new FragmentModuleStaggeredBinding((ConsecutiveScrollerLayout) rootView,
          binding_loadMoreDataView, recyclerView, stateLayout);
    }
    // id still holds the failed lookup, for example R.id.state_layout when only the last view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
