/*
 * Wraps the vote-message layout, rooted in a LinearLayout, in a holder for its pull-to-refresh
 * list and its StateLayout. Inflation goes through bind, which requires both children and throws a
 * NullPointerException that names the first one it cannot find.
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

public final class ActivityVoteMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshRecyclerView refreshableRecyclerview;

  @NonNull
  public final StateLayout stateLayout;

  private ActivityVoteMsgBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshRecyclerView refreshableRecyclerview,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.refreshableRecyclerview = refreshableRecyclerview;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoteMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoteMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; addView attaches the root, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vote_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoteMsgBinding bind(@NonNull View rootView) {
    int id;
    // refreshable_recyclerview is looked up before state_layout. If both are missing, the message
    // names refreshable_recyclerview, since the break stops at the first null.
    missingId: {
      id = R.id.refreshable_recyclerview;
      PullToRefreshRecyclerView refreshableRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (refreshableRecyclerview == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityVoteMsgBinding((LinearLayout) rootView, refreshableRecyclerview,
          stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
