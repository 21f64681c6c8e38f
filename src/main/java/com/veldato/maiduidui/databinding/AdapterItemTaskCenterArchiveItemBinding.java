/*
 * Holds typed references to the views of the archive task item layout, so callers look each view
 * up only once. Both inflate overloads build the layout and hand its root to bind. bind can also
 * be called on a view already inflated from this layout. bind finds nine required child views in a
 * fixed order and builds the instance through the private constructor. It throws before any
 * instance exists if a child is absent or the root is not a ConstraintLayout, so every public
 * field of a returned binding is non-null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class AdapterItemTaskCenterArchiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView archiveNameView;

  @NonNull
  public final View endPointView;

  @NonNull
  public final ImageView medalIconView;

  @NonNull
  public final QMUIFrameLayout shadowCardLayout;

  @NonNull
  public final View startPointView;

  @NonNull
  public final RelativeLayout taskProgressLayout;

  @NonNull
  public final TextView taskProgressValueView;

  @NonNull
  public final ProgressBar taskProgressView;

  @NonNull
  public final TextView taskTitleView;

  /**
   * Private so that instances come only from bind, after all nine lookups have succeeded.
   */
  private AdapterItemTaskCenterArchiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView archiveNameView, @NonNull View endPointView,
      @NonNull ImageView medalIconView, @NonNull QMUIFrameLayout shadowCardLayout,
      @NonNull View startPointView, @NonNull RelativeLayout taskProgressLayout,
      @NonNull TextView taskProgressValueView, @NonNull ProgressBar taskProgressView,
      @NonNull TextView taskTitleView) {
    this.rootView = rootView;
    this.archiveNameView = archiveNameView;
    this.endPointView = endPointView;
    this.medalIconView = medalIconView;
    this.shadowCardLayout = shadowCardLayout;
    this.startPointView = startPointView;
    this.taskProgressLayout = taskProgressLayout;
    this.taskProgressValueView = taskProgressValueView;
    this.taskProgressView = taskProgressView;
    this.taskTitleView = taskTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTaskCenterArchiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for the root, so the
    // root's layout_ attributes are not applied; use the three-argument overload when the item
    // goes into a list or other container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTaskCenterArchiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater returns parent instead of the
    // layout root, and bind would then search and cast the wrong view. Passing parent still gives
    // the root LayoutParams from it. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.adapter_item_task_center_archive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTaskCenterArchiveItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. Example: if archive_name_view is found but end_point_view is not, the block exits with
    // id equal to R.id.end_point_view and the later seven lookups are skipped.
    missingId: {
      id = R.id.archive_name_view;
      TextView archiveNameView = ViewBindings.findChildViewById(rootView, id);
      if (archiveNameView == null) {
        break missingId;
      }

      id = R.id.end_point_view;
      View endPointView = ViewBindings.findChildViewById(rootView, id);
      if (endPointView == null) {
        break missingId;
      }

      id = R.id.medal_icon_view;
      ImageView medalIconView = ViewBindings.findChildViewById(rootView, id);
      if (medalIconView == null) {
        break missingId;
      }

      id = R.id.shadow_card_layout;
      QMUIFrameLayout shadowCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowCardLayout == null) {
        break missingId;
      }

      id = R.id.start_point_view;
      View startPointView = ViewBindings.findChildViewById(rootView, id);
      if (startPointView == null) {
        break missingId;
      }

      id = R.id.task_progress_layout;
      RelativeLayout taskProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressLayout == null) {
        break missingId;
      }

      id = R.id.task_progress_value_view;
      TextView taskProgressValueView = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressValueView == null) {
        break missingId;
      }

      id = R.id.task_progress_view;
      ProgressBar taskProgressView = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressView == null) {
        break missingId;
      }

      id = R.id.task_title_view;
      TextView taskTitleView = ViewBindings.findChildViewById(rootView, id);
      if (taskTitleView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup passes, so a missing child is
      // reported before a root of the wrong type, which would raise ClassCastException here.
      return new AdapterItemTaskCenterArchiveItemBinding((ConstraintLayout) rootView,
          archiveNameView, endPointView, medalIconView, shadowCardLayout, startPointView,
          taskProgressLayout, taskProgressValueView, taskProgressView, taskTitleView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
