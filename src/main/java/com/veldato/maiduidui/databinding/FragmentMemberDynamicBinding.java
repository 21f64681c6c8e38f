/*
 * Gives typed access to the fragment_member_dynamic layout. bind checks for the error view first
 * and then the pull-to-refresh list. It builds an instance holding both views and the LinearLayout
 * root only when each one was found.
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
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentMemberDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorDataView errorView;

  @NonNull
  public final PullToRefreshRecyclerView refreshableRecyclerview;

  private FragmentMemberDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorDataView errorView,
      @NonNull PullToRefreshRecyclerView refreshableRecyclerview) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.refreshableRecyclerview = refreshableRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params here; addView below attaches the root on
    // request, and bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_member_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberDynamicBinding bind(@NonNull View rootView) {
    int id;
    // If the error view is found but the list is not, id still holds R.id.refreshable_recyclerview
    // when the break lands, so the exception names the list.
    missingId: {
      id = R.id.error_view;
      ErrorDataView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.refreshable_recyclerview;
      // A view with this id but of another class fails at this assignment with ClassCastException,
      // before the null check.
      PullToRefreshRecyclerView refreshableRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (refreshableRecyclerview == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other top-level element throws
      // ClassCastException here.
      return new FragmentMemberDynamicBinding((LinearLayout) rootView, errorView,
          refreshableRecyclerview);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
