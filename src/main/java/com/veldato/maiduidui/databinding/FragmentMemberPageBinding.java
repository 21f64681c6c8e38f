/*
 * Binds the fragment_member_page layout. bind needs a pull-to-refresh list and a StateLayout
 * inside a LinearLayout root. inflate creates the tree from the layout and delegates to bind, so
 * both entry points share the same lookups and failure path.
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

public final class FragmentMemberPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshRecyclerView refreshableRecyclerview;

  @NonNull
  public final StateLayout stateLayout;

  private FragmentMemberPageBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshRecyclerView refreshableRecyclerview, @NonNull StateLayout stateLayout) {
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
  public static FragmentMemberPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, which keeps the returned view the layout root.
    // When attachToParent is true, a non-null parent is added to explicitly.
    View root = inflater.inflate(R.layout.fragment_member_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberPageBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps out of this block past the return, so the constructor never sees a
    // missing view.
    missingId: {
      id = R.id.refreshable_recyclerview;
      PullToRefreshRecyclerView refreshableRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (refreshableRecyclerview == null) {
        break missingId;
      }

      // Reached only after the list lookup succeeded, so a failure from here on reports
      // R.id.state_layout.
      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout at the layout's top; another root class throws
      // ClassCastException.
      return new FragmentMemberPageBinding((LinearLayout) rootView, refreshableRecyclerview,
          stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so the @NonNull result of bind holds for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
