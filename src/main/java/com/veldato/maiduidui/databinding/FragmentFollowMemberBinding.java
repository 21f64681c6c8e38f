/*
 * Binds the follow-member layout to typed fields: a LinearLayout root holding a pull-to-refresh
 * list and a state layout. Every inflate path ends in bind, which looks up the two ids in order.
 * It builds the binding only if both exist, and otherwise throws a NullPointerException with the
 * resource name of the first missing id.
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

public final class FragmentFollowMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshRecyclerView rvHotRanking;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Private, so each instance holds views that bind has already found.
   */
  private FragmentFollowMemberBinding(@NonNull LinearLayout rootView,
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
  public static FragmentFollowMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; the root is attached by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_follow_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If rv_hot_ranking is missing, id still holds R.id.rv_hot_ranking at the break and
    // state_layout is never looked up.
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

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new FragmentFollowMemberBinding((LinearLayout) rootView, rvHotRanking, stateLayout);
    }
    // Turns the failing numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
