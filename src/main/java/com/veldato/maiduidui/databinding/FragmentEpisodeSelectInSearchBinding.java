/*
 * Binds the fragment_episode_select_in_search layout, whose root is a ConsecutiveScrollerLayout
 * holding an EpisodeSelectTopView, an included load-more view, a RecyclerView and a StateLayout.
 * bind finds each child by id and builds the object once all four are found. The load-more child
 * is exposed not as a view but as its own ItemLoadMoreDataBinding, so callers reach its widgets
 * through that nested binding.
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
import com.veldato.maiduidui.view.EpisodeSelectTopView;
import com.veldato.maiduidui.view.StateLayout;

public final class FragmentEpisodeSelectInSearchBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  @NonNull
  public final EpisodeSelectTopView appbarEpisodeSelectView;

  /**
   * Built by passing the child with id load_more_data_view to ItemLoadMoreDataBinding.bind.
   */
  @NonNull
  public final ItemLoadMoreDataBinding loadMoreDataView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final StateLayout stateLayout;

  private FragmentEpisodeSelectInSearchBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull EpisodeSelectTopView appbarEpisodeSelectView,
      @NonNull ItemLoadMoreDataBinding loadMoreDataView, @NonNull RecyclerView rvData,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.appbarEpisodeSelectView = appbarEpisodeSelectView;
    this.loadMoreDataView = loadMoreDataView;
    this.rvData = rvData;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeSelectInSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeSelectInSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false. When attachToParent is true the root is added afterward, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_episode_select_in_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeSelectInSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appbarEpisodeSelectView;
      EpisodeSelectTopView appbarEpisodeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (appbarEpisodeSelectView == null) {
        break missingId;
      }

      // Looked up as a plain View because only its id matters here. The null check runs before the
      // nested bind, so an absent child is reported under this id.
      id = R.id.load_more_data_view;
      View loadMoreDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreDataView == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups run, so this happens even if
      // rvData or state_layout later turns out to be missing.
      ItemLoadMoreDataBinding binding_loadMoreDataView = ItemLoadMoreDataBinding.bind(loadMoreDataView);

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConsecutiveScrollerLayout.
      return new FragmentEpisodeSelectInSearchBinding((ConsecutiveScrollerLayout) rootView, appbarEpisodeSelectView, binding_loadMoreDataView, rvData, stateLayout);
    }
    // Full resource name of the id that broke out, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
