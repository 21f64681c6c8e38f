/*
 * Maps the fragment_play_history layout onto typed fields: a FrameLayout root holding a bottom
 * LinearLayout, two TextViews named left and right, a PullToRefreshRecyclerView and a StateLayout.
 * inflate loads the layout and passes its root to bind. bind checks five ids in field order before
 * calling the private constructor, so no instance exists with a missing view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentPlayHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBottomOperation;

  @NonNull
  public final PullToRefreshRecyclerView rvPlayHistory;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvOperationLeft;

  @NonNull
  public final TextView tvOperationRight;

  private FragmentPlayHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llBottomOperation,
      @NonNull PullToRefreshRecyclerView rvPlayHistory, @NonNull StateLayout stateLayout,
      @NonNull TextView tvOperationLeft, @NonNull TextView tvOperationRight) {
    this.rootView = rootView;
    this.llBottomOperation = llBottomOperation;
    this.rvPlayHistory = rvPlayHistory;
    this.stateLayout = stateLayout;
    this.tvOperationLeft = tvOperationLeft;
    this.tvOperationRight = tvOperationRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching means the root gets no layout params from a container, so use
    // the three-argument form when one is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind gets the layout root; with attachToParent true, parent
    // must be non-null, and the root is already added when bind runs, even if bind then throws.
    View root = inflater.inflate(R.layout.fragment_play_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayHistoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order is ll_bottom_operation, rv_play_history, state_layout, tv_operation_left,
    // tv_operation_right; if state_layout and tv_operation_right are both missing, the exception
    // names state_layout.
    missingId: {
      id = R.id.ll_bottom_operation;
      LinearLayout llBottomOperation = ViewBindings.findChildViewById(rootView, id);
      if (llBottomOperation == null) {
        break missingId;
      }

      id = R.id.rv_play_history;
      PullToRefreshRecyclerView rvPlayHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayHistory == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_operation_left;
      TextView tvOperationLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationLeft == null) {
        break missingId;
      }

      id = R.id.tv_operation_right;
      TextView tvOperationRight = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationRight == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other type throws ClassCastException once all five
      // lookups pass.
      return new FragmentPlayHistoryBinding((FrameLayout) rootView, llBottomOperation, rvPlayHistory,
          stateLayout, tvOperationLeft, tvOperationRight);
    }
    // A missing right text view, for instance, gives Missing required view with ID:
    // com.veldato.maiduidui:id/tv_operation_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
