/*
 * Binds the fragment_home_episode_library layout under a FrameLayout root: a SmartRefreshLayout
 * with its refresh header, a ConsecutiveScrollerLayout, a sliding tab layout, a view pager and a
 * ViewStub. inflate and bind follow the same path as the other bindings, with bind checking six
 * views in turn and throwing on the first one absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldato.maiduidui.common.view.consecutivescroller.NoScrollConsecutiveViewPager;
import com.veldato.maiduidui.common.view.tablayout.MySlidingTabLayout;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;

public final class FragmentHomeEpisodeLibraryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConsecutiveScrollerLayout nestedScrollview;

  @NonNull
  public final MySlidingTabLayout tabLayout;

  @NonNull
  public final MddRefreshHeader vRefreshHeader;

  @NonNull
  public final SmartRefreshLayout vRefreshLayout;

  /**
   * Holds the stub itself; after ViewStub.inflate replaces it in the hierarchy, this field still
   * points at the detached stub, so the inflated view has to be taken from inflate's return value.
   */
  @NonNull
  public final ViewStub viewStubBrowseMission;

  @NonNull
  public final NoScrollConsecutiveViewPager viewpager;

  private FragmentHomeEpisodeLibraryBinding(@NonNull FrameLayout rootView,
      @NonNull ConsecutiveScrollerLayout nestedScrollview, @NonNull MySlidingTabLayout tabLayout,
      @NonNull MddRefreshHeader vRefreshHeader, @NonNull SmartRefreshLayout vRefreshLayout,
      @NonNull ViewStub viewStubBrowseMission, @NonNull NoScrollConsecutiveViewPager viewpager) {
    this.rootView = rootView;
    this.nestedScrollview = nestedScrollview;
    this.tabLayout = tabLayout;
    this.vRefreshHeader = vRefreshHeader;
    this.vRefreshLayout = vRefreshLayout;
    this.viewStubBrowseMission = viewStubBrowseMission;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeEpisodeLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeEpisodeLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches by itself; bind works on
    // the detached root either way.
    View root = inflater.inflate(R.layout.fragment_home_episode_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeEpisodeLibraryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Lookups go from nested_scrollview to viewpager; any null one breaks straight to the throw,
    // so no partly filled binding is ever built.
    missingId: {
      id = R.id.nested_scrollview;
      ConsecutiveScrollerLayout nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MySlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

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

      // bind expects the stub itself under this id, so it needs to run before the stub is inflated
      // and removed from the tree.
      id = R.id.viewStubBrowseMission;
      ViewStub viewStubBrowseMission = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBrowseMission == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollConsecutiveViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // All six views exist at this point; the FrameLayout cast is the last check and throws
      // ClassCastException if the root has another type.
      return new FragmentHomeEpisodeLibraryBinding((FrameLayout) rootView, nestedScrollview,
          tabLayout, vRefreshHeader, vRefreshLayout, viewStubBrowseMission, viewpager);
    }
    // With the refresh header missing, for example, id holds the vRefreshHeader id, and the
    // exception text ends in that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
