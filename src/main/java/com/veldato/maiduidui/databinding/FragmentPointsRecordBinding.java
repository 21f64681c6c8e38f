/*
 * Maps the fragment_points_record layout, whose FrameLayout root also serves as the container
 * field and holds an ErrorDataView and a PullToRefreshRecyclerView with ids error_data_view and
 * pull. inflate loads the layout and passes its root to bind, which casts the root first, then
 * finds both children before calling the private constructor.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentPointsRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ErrorDataView errorDataView;

  @NonNull
  public final PullToRefreshRecyclerView pull;

  private FragmentPointsRecordBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ErrorDataView errorDataView, @NonNull PullToRefreshRecyclerView pull) {
    this.rootView = rootView;
    this.container = container;
    this.errorDataView = errorDataView;
    this.pull = pull;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_points_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointsRecordBinding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    FrameLayout container = (FrameLayout) rootView;
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The cast above runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException even when both children exist.
    missingId: {
      id = R.id.error_data_view;
      ErrorDataView errorDataView = ViewBindings.findChildViewById(rootView, id);
      if (errorDataView == null) {
        break missingId;
      }

      id = R.id.pull;
      PullToRefreshRecyclerView pull = ViewBindings.findChildViewById(rootView, id);
      if (pull == null) {
        break missingId;
      }

      // container fills both the rootView and container slots, so getRoot() and the container
      // field return the same object.
      return new FragmentPointsRecordBinding(container, container, errorDataView, pull);
    }
    // With pull absent, the message ends in com.veldato.maiduidui:id/pull.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
