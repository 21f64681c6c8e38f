/*
 * Gives typed access to a layout whose ConstraintLayout root holds an empty-state LinearLayout and
 * a pull-to-refresh list. Both inflate overloads end in bind. bind looks up each child by id and
 * builds the binding only when every child is present. Otherwise it throws, naming the first child
 * it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityUnfollowChatSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentEmptyView;

  @NonNull
  public final PullToRefreshRecyclerView refreshableRecyclerview;

  private ActivityUnfollowChatSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentEmptyView,
      @NonNull PullToRefreshRecyclerView refreshableRecyclerview) {
    this.rootView = rootView;
    this.contentEmptyView = contentEmptyView;
    this.refreshableRecyclerview = refreshableRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnfollowChatSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnfollowChatSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while the add happens in the next step. Calling with attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_unfollow_chat_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnfollowChatSessionBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // Lookups run in field order and stop at the first miss, so the exception names only that view
    // even when later ones are absent too.
    missingId: {
      id = R.id.content_empty_view;
      LinearLayout contentEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (contentEmptyView == null) {
        break missingId;
      }

      id = R.id.refreshable_recyclerview;
      PullToRefreshRecyclerView refreshableRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (refreshableRecyclerview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityUnfollowChatSessionBinding((ConstraintLayout) rootView, contentEmptyView,
          refreshableRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, so the message shows a readable id
    // rather than a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
