/*
 * Wraps a task group list item whose layout root is itself a TaskGroupListView. bind only checks
 * and casts that root, so the private root and the public taskGroupListView field are one object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.TaskGroupListView;

public final class AdapterItemTaskGroupListBinding implements ViewBinding {
  @NonNull
  private final TaskGroupListView rootView;

  @NonNull
  public final TaskGroupListView taskGroupListView;

  private AdapterItemTaskGroupListBinding(@NonNull TaskGroupListView rootView,
      @NonNull TaskGroupListView taskGroupListView) {
    this.rootView = rootView;
    this.taskGroupListView = taskGroupListView;
  }

  @Override
  @NonNull
  public TaskGroupListView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTaskGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTaskGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the TaskGroupListView root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_item_task_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTaskGroupListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the bound view, so there are no lookups to fail. A non-TaskGroupListView
    // argument throws ClassCastException here, and a null one is rejected above with a message
    // naming rootView.
    TaskGroupListView taskGroupListView = (TaskGroupListView) rootView;

    return new AdapterItemTaskGroupListBinding((TaskGroupListView) rootView, taskGroupListView);
  }
}
