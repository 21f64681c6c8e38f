/*
 * Gives typed access to the pull-to-refresh list and the state layout of the fragment_my_comment
 * layout, whose root is a FrameLayout. Inflation goes through bind, which looks up both children
 * by id and either returns a binding holding them or throws a NullPointerException naming the
 * missing id.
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
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentMyCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullToRefreshRecyclerView refreshableRecyclerview;

  @NonNull
  public final StateLayout stateLayout;

  private FragmentMyCommentBinding(@NonNull FrameLayout rootView,
      @NonNull PullToRefreshRecyclerView refreshableRecyclerview,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.refreshableRecyclerview = refreshableRecyclerview;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate itself; when true, the root is added here, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still set, so the code after it reports that
    // exact view; if refreshable_recyclerview is missing, state_layout is never searched.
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

      return new FragmentMyCommentBinding((FrameLayout) rootView, refreshableRecyclerview,
          stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
