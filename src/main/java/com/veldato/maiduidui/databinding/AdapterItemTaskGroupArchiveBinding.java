/*
 * Wraps a task group archive item whose layout root is itself a TaskGroupArchiveView. No child
 * lookups are made, so the private root and the public taskGroupArchiveView field refer to the
 * same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.TaskGroupArchiveView;

public final class AdapterItemTaskGroupArchiveBinding implements ViewBinding {
  @NonNull
  private final TaskGroupArchiveView rootView;

  @NonNull
  public final TaskGroupArchiveView taskGroupArchiveView;

  private AdapterItemTaskGroupArchiveBinding(@NonNull TaskGroupArchiveView rootView,
      @NonNull TaskGroupArchiveView taskGroupArchiveView) {
    this.rootView = rootView;
    this.taskGroupArchiveView = taskGroupArchiveView;
  }

  @Override
  @NonNull
  public TaskGroupArchiveView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTaskGroupArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTaskGroupArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here, and attaching is done afterwards so bind always
    // receives the TaskGroupArchiveView root.
    View root = inflater.inflate(R.layout.adapter_item_task_group_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTaskGroupArchiveBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bound view, so a view of any other class makes this cast throw
    // ClassCastException. The null check above makes a null argument fail first with a message
    // naming rootView.
    TaskGroupArchiveView taskGroupArchiveView = (TaskGroupArchiveView) rootView;

    return new AdapterItemTaskGroupArchiveBinding((TaskGroupArchiveView) rootView,
        taskGroupArchiveView);
  }
}
