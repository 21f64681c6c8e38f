/*
 * Binds the views of the fragment_module2 layout, whose root must be a FrameLayout, into one
 * object with a final field for each child. Two of the children are included layouts: bind finds
 * the root view of each by id and wraps it in its own ItemLoadMoreDataBinding, so callers reach
 * their inner views through a nested binding instead of a plain view. Both inflate methods end in
 * bind, which checks the thirteen ids in order and throws on the first missing one, naming it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveViewPager;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;

public final class FragmentModule2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConsecutiveScrollerLayout consecutiveScrollerLayout;

  /**
   * Nested binding over the included layout with id load_more_data_view. It shares the
   * ItemLoadMoreDataBinding type with vLoadMoreWaterfallStream, so the two are separate copies
   * told apart only by their ids.
   */
  @NonNull
  public final ItemLoadMoreDataBinding loadMoreDataView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final FrameLayout tabContainerLayout;

  @NonNull
  public final ItemLoadMoreDataBinding vLoadMoreWaterfallStream;

  @NonNull
  public final MddRefreshHeader vRefreshHeader;

  @NonNull
  public final SmartRefreshLayout vRefreshLayout;

  @NonNull
  public final RecyclerView vWaterfallStream;

  /**
   * Like viewStubTopSet, this field keeps the stub itself. After inflation the stub is gone from
   * the hierarchy, so the inflated content has to come from the value that the inflate call
   * returns.
   */
  @NonNull
  public final ViewStub viewStubBrowseMission;

  @NonNull
  public final ViewStub viewStubTopSet;

  @NonNull
  public final ConsecutiveViewPager viewpager;

  /**
   * Private so that instances come only from bind, after every required view was found.
   */
  private FragmentModule2Binding(@NonNull FrameLayout rootView,
      @NonNull ConsecutiveScrollerLayout consecutiveScrollerLayout,
      @NonNull ItemLoadMoreDataBinding loadMoreDataView, @NonNull RecyclerView recyclerview,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull StateLayout stateLayout,
      @NonNull FrameLayout tabContainerLayout,
      @NonNull ItemLoadMoreDataBinding vLoadMoreWaterfallStream,
      @NonNull MddRefreshHeader vRefreshHeader, @NonNull SmartRefreshLayout vRefreshLayout,
      @NonNull RecyclerView vWaterfallStream, @NonNull ViewStub viewStubBrowseMission,
      @NonNull ViewStub viewStubTopSet, @NonNull ConsecutiveViewPager viewpager) {
    this.rootView = rootView;
    this.consecutiveScrollerLayout = consecutiveScrollerLayout;
    this.loadMoreDataView = loadMoreDataView;
    this.recyclerview = recyclerview;
    this.slidingTabLayout = slidingTabLayout;
    this.stateLayout = stateLayout;
    this.tabContainerLayout = tabContainerLayout;
    this.vLoadMoreWaterfallStream = vLoadMoreWaterfallStream;
    this.vRefreshHeader = vRefreshHeader;
    this.vRefreshLayout = vRefreshLayout;
    this.vWaterfallStream = vWaterfallStream;
    this.viewStubBrowseMission = viewStubBrowseMission;
    this.viewStubTopSet = viewStubTopSet;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModule2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModule2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given with attach set to false so the root gets layout parameters that suit the
    // parent. Attaching, when asked for, is done below with addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_module2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModule2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.consecutive_scroller_layout;
      ConsecutiveScrollerLayout consecutiveScrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (consecutiveScrollerLayout == null) {
        break missingId;
      }

      id = R.id.load_more_data_view;
      // Looked up as a plain View because the included layout's root is wrapped by its own binding
      // below rather than used directly.
      View loadMoreDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreDataView == null) {
        break missingId;
      }
      // Runs only after the null check above, so ItemLoadMoreDataBinding.bind is never handed
      // null; if a later lookup fails, this nested binding is simply dropped.
      ItemLoadMoreDataBinding binding_loadMoreDataView = ItemLoadMoreDataBinding.bind(loadMoreDataView);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.sliding_tab_layout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tab_container_layout;
      FrameLayout tabContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabContainerLayout == null) {
        break missingId;
      }

      id = R.id.vLoadMoreWaterfallStream;
      View vLoadMoreWaterfallStream = ViewBindings.findChildViewById(rootView, id);
      if (vLoadMoreWaterfallStream == null) {
        break missingId;
      }
      // Second use of the same nested binding type, built from a different id, so the two
      // load-more views never share a binding object.
      ItemLoadMoreDataBinding binding_vLoadMoreWaterfallStream = ItemLoadMoreDataBinding.bind(vLoadMoreWaterfallStream);

      id = R.id.vRefreshHeader;
      MddRefreshHeader vRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (vRefreshHeader == null) {
        break missingId;
      }

      id = R.id.vRefreshLayout;
      SmartRefreshLayout vRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (vRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vWaterfallStream;
      RecyclerView vWaterfallStream = ViewBindings.findChildViewById(rootView, id);
      if (vWaterfallStream == null) {
        break missingId;
      }

      id = R.id.viewStubBrowseMission;
      ViewStub viewStubBrowseMission = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBrowseMission == null) {
        break missingId;
      }

      id = R.id.viewStubTopSet;
      ViewStub viewStubTopSet = ViewBindings.findChildViewById(rootView, id);
      if (viewStubTopSet == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ConsecutiveViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. The two nested bindings, not their
      // root views, are what go into the constructor.
      return new FragmentModule2Binding((FrameLayout) rootView, consecutiveScrollerLayout,
          binding_loadMoreDataView, recyclerview, slidingTabLayout, stateLayout, tabContainerLayout,
          binding_vLoadMoreWaterfallStream, vRefreshHeader, vRefreshLayout, vWaterfallStream,
          viewStubBrowseMission, viewStubTopSet, viewpager);
    }
    // Uses the id left over from the failed step. For example, when only the last lookup misses,
    // id is R.id.viewpager, and getResourceName gives its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
