/*
 * Binds the fragment_episode_select layout into one object: a CoordinatorLayout root holding an
 * app bar, two EpisodeSelectTopView instances, a selection info row, a refresh layout with its
 * header and footer, a list, a state layout and a mask view. bind finds twelve children by id in a
 * fixed order and builds the object only when each one is present. It throws on the first child
 * that is missing. inflate supplies the root to bind. The coordinatorLayout field is not looked up
 * by id; it holds the root itself.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.EpisodeSelectTopView;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.refresh.MddRefreshFooter2;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;

public final class FragmentEpisodeSelectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final EpisodeSelectTopView appbarEpisodeSelectView;

  @NonNull
  public final ConstraintLayout clSelectInfo;

  /**
   * Same object as rootView, so this field and getRoot() return one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Shares its type with appbarEpisodeSelectView but is a separate lookup under the id
   * episode_select_view, so the two fields hold different views.
   */
  @NonNull
  public final EpisodeSelectTopView episodeSelectView;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final AppCompatTextView selectInfo;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MddRefreshFooter2 vFooter;

  @NonNull
  public final MddRefreshHeader vHeader;

  /**
   * Typed as a plain View, so any widget carrying the id vMask satisfies the lookup.
   */
  @NonNull
  public final View vMask;

  /**
   * Private, so instances come only from bind, with all fourteen references set and rootView and
   * coordinatorLayout being the same object.
   */
  private FragmentEpisodeSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull EpisodeSelectTopView appbarEpisodeSelectView,
      @NonNull ConstraintLayout clSelectInfo, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EpisodeSelectTopView episodeSelectView, @NonNull AppCompatImageView ivDown,
      @NonNull RecyclerView rvData, @NonNull AppCompatTextView selectInfo,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull StateLayout stateLayout,
      @NonNull MddRefreshFooter2 vFooter, @NonNull MddRefreshHeader vHeader, @NonNull View vMask) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarEpisodeSelectView = appbarEpisodeSelectView;
    this.clSelectInfo = clSelectInfo;
    this.coordinatorLayout = coordinatorLayout;
    this.episodeSelectView = episodeSelectView;
    this.ivDown = ivDown;
    this.rvData = rvData;
    this.selectInfo = selectInfo;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stateLayout = stateLayout;
    this.vFooter = vFooter;
    this.vHeader = vHeader;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, then adds the root by hand when asked. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_episode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a null result breaks out with id naming the view
    // that failed. For example, a layout lacking vFooter passes the first nine lookups and stops
    // with id = R.id.vFooter; vHeader and vMask are never searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.appbarEpisodeSelectView;
      EpisodeSelectTopView appbarEpisodeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (appbarEpisodeSelectView == null) {
        break missingId;
      }

      id = R.id.clSelectInfo;
      ConstraintLayout clSelectInfo = ViewBindings.findChildViewById(rootView, id);
      if (clSelectInfo == null) {
        break missingId;
      }

      // The root is cast here, midway through the lookups. A root of another type throws
      // ClassCastException at this point, unless one of the three earlier lookups has already
      // broken out. No id is checked for this field.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.episode_select_view;
      EpisodeSelectTopView episodeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (episodeSelectView == null) {
        break missingId;
      }

      id = R.id.ivDown;
      AppCompatImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.selectInfo;
      AppCompatTextView selectInfo = ViewBindings.findChildViewById(rootView, id);
      if (selectInfo == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.vFooter;
      MddRefreshFooter2 vFooter = ViewBindings.findChildViewById(rootView, id);
      if (vFooter == null) {
        break missingId;
      }

      id = R.id.vHeader;
      MddRefreshHeader vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vMask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // Casts the root again, which by now is known to be a CoordinatorLayout from the cast above.
      return new FragmentEpisodeSelectBinding((CoordinatorLayout) rootView, appbar, appbarEpisodeSelectView, clSelectInfo, coordinatorLayout, episodeSelectView, ivDown, rvData, selectInfo, smartRefreshLayout, stateLayout, vFooter, vHeader, vMask);
    }
    // Resource name of whichever id broke out of the block, so the message names the absent view,
    // such as package:id/vMask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
