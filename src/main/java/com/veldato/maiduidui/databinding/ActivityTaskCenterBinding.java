/*
 * Binds the task center layout and gives typed access to its pull-to-refresh list, a state layout
 * and the top bar. inflate inflates without attaching, optionally adds the root to the parent, and
 * calls bind. bind finds each child by id in a fixed order and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

/**
 * This class contains references to views which ids are referenced in corresponding layout file.
 */
public final class ActivityTaskCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullToRefreshRecyclerView mainRecyclerview;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * A nested binding rather than a view, so callers reach the top bar's views through this object.
   */
  @NonNull
  public final CommonTopBarBinding titleLayout;

  private ActivityTaskCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull PullToRefreshRecyclerView mainRecyclerview, @NonNull StateLayout stateLayout,
      @NonNull CommonTopBarBinding titleLayout) {
    this.rootView = rootView;
    this.mainRecyclerview = mainRecyclerview;
    this.stateLayout = stateLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added afterwards, so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_recyclerview;
      PullToRefreshRecyclerView mainRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerview == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because only that view is needed here; it is then handed to
      // CommonTopBarBinding.bind.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Any exception thrown inside CommonTopBarBinding.bind propagates out of this method, even
      // though all three outer lookups have already passed.
      CommonTopBarBinding binding_titleLayout = CommonTopBarBinding.bind(titleLayout);

      // Reached only when every lookup succeeds; the cast fails if the root is not a
      // RelativeLayout.
      return new ActivityTaskCenterBinding((RelativeLayout) rootView, mainRecyclerview, stateLayout,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
