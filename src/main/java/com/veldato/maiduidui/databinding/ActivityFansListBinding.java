/*
 * Binds the fans-list layout: a pull-to-refresh list and a state layout under a LinearLayout root.
 * inflate builds the tree and hands it to bind, which resolves rv_hot_ranking and then
 * state_layout, and constructs the binding only when both are present. Both fields are therefore
 * non-null from construction on, and a missing child produces a NullPointerException that names
 * its id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityFansListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshRecyclerView rvHotRanking;

  @NonNull
  public final StateLayout stateLayout;

  private ActivityFansListBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshRecyclerView rvHotRanking, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.rvHotRanking = rvHotRanking;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent contributes only layout params; the add below
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fans_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFansListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the id that returned null; with
    // both ids absent, rv_hot_ranking is reported.
    missingId: {
      id = R.id.rv_hot_ranking;
      PullToRefreshRecyclerView rvHotRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvHotRanking == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      return new ActivityFansListBinding((LinearLayout) rootView, rvHotRanking, stateLayout);
    }
    // getResourceName resolves the numeric id to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
