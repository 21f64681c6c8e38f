/*
 * Binds the layout_task_group_archive layout, rooted at a ConstraintLayout, to three typed
 * children: an ImageView, a TextView and a RecyclerView. inflate builds the view tree and hands
 * its root to bind. bind resolves the children by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutTaskGroupArchiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView archiveTaskRuleBtn;

  @NonNull
  public final TextView groupNameView;

  @NonNull
  public final RecyclerView taskRecyclerview;

  /**
   * Only bind calls this, after each view has been found.
   */
  private LayoutTaskGroupArchiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView archiveTaskRuleBtn, @NonNull TextView groupNameView,
      @NonNull RecyclerView taskRecyclerview) {
    this.rootView = rootView;
    this.archiveTaskRuleBtn = archiveTaskRuleBtn;
    this.groupNameView = groupNameView;
    this.taskRecyclerview = taskRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskGroupArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskGroupArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives root layout params suited to parent; the
    // addView below attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_task_group_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskGroupArchiveBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the error path with id still set to the failing lookup. For example, if
    // group_name_view is absent, the message names that resource and the RecyclerView is never
    // looked up.
    missingId: {
      id = R.id.archive_task_rule_btn;
      ImageView archiveTaskRuleBtn = ViewBindings.findChildViewById(rootView, id);
      if (archiveTaskRuleBtn == null) {
        break missingId;
      }

      id = R.id.group_name_view;
      TextView groupNameView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameView == null) {
        break missingId;
      }

      id = R.id.task_recyclerview;
      RecyclerView taskRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (taskRecyclerview == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new LayoutTaskGroupArchiveBinding((ConstraintLayout) rootView, archiveTaskRuleBtn,
          groupNameView, taskRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
