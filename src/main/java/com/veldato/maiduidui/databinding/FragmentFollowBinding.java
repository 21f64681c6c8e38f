/*
 * Binds the follow-fragment layout, whose root is a FrameLayout, to typed fields. These cover its
 * list, refresh header and footer, state layout, bottom mask and a view stub. Both inflate methods
 * finish in bind, which checks the seven required ids in order and throws a NullPointerException
 * naming the first one absent. Only when all are present is the private constructor called.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.refresh.MddRefreshFooter2;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;

public final class FragmentFollowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final MddRefreshFooter2 refreshFooterView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final View vBottomMask;

  @NonNull
  public final MddRefreshHeader vRefreshHeader;

  @NonNull
  public final SmartRefreshLayout vRefreshLayout;

  /**
   * Kept as the ViewStub itself; after the stub is inflated, Android replaces it in the hierarchy,
   * so this field still points to the stub, not to the view that took its place.
   */
  @NonNull
  public final ViewStub viewStubBrowseMission;

  /**
   * Stores views that bind has already checked; bind is its only caller.
   */
  private FragmentFollowBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerview,
      @NonNull MddRefreshFooter2 refreshFooterView, @NonNull StateLayout stateLayout,
      @NonNull View vBottomMask, @NonNull MddRefreshHeader vRefreshHeader,
      @NonNull SmartRefreshLayout vRefreshLayout, @NonNull ViewStub viewStubBrowseMission) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.refreshFooterView = refreshFooterView;
    this.stateLayout = stateLayout;
    this.vBottomMask = vBottomMask;
    this.vRefreshHeader = vRefreshHeader;
    this.vRefreshLayout = vRefreshLayout;
    this.viewStubBrowseMission = viewStubBrowseMission;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the FrameLayout root is returned and parent only supplies layout
    // params; addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_follow, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so on a break it holds the id that failed; for example,
    // with recyclerview and refresh_footer_view present but state_layout absent, the exception
    // names state_layout.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_footer_view;
      MddRefreshFooter2 refreshFooterView = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooterView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.vBottomMask;
      View vBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (vBottomMask == null) {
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

      // The stub is found only while it is still in the tree, so bind has to run on a root whose
      // stub has not been inflated yet.
      id = R.id.viewStubBrowseMission;
      ViewStub viewStubBrowseMission = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBrowseMission == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentFollowBinding((FrameLayout) rootView, recyclerview, refreshFooterView,
          stateLayout, vBottomMask, vRefreshHeader, vRefreshLayout, viewStubBrowseMission);
    }
    // Resolves the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
