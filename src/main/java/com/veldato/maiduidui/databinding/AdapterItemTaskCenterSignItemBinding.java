/*
 * Binds the six views of the sign-in day item layout to typed fields. inflate builds the layout
 * and passes its root to bind, which finds each child in turn and throws at the first one that is
 * absent. A returned binding therefore always has all six fields set, and its root is a
 * ConstraintLayout.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class AdapterItemTaskCenterSignItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView awardValueView;

  @NonNull
  public final TextView daysView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final View leftLineView;

  @NonNull
  public final View linePointView;

  @NonNull
  public final View rightLineView;

  private AdapterItemTaskCenterSignItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView awardValueView, @NonNull TextView daysView,
      @NonNull ImageView imageview, @NonNull View leftLineView, @NonNull View linePointView,
      @NonNull View rightLineView) {
    this.rootView = rootView;
    this.awardValueView = awardValueView;
    this.daysView = daysView;
    this.imageview = imageview;
    this.leftLineView = leftLineView;
    this.linePointView = linePointView;
    this.rightLineView = rightLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTaskCenterSignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTaskCenterSignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root that bind casts, while
    // parent still supplies LayoutParams. Attaching is then done by hand, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_task_center_sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTaskCenterSignItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on break, it holds the first view not found; for
    // example, a layout lacking days_view but having award_value_view exits with id equal to
    // R.id.days_view.
    missingId: {
      id = R.id.award_value_view;
      // The generic return type casts the found view to AppCompatTextView; a view with this id but
      // another class throws ClassCastException here instead of reaching the missing-id path.
      AppCompatTextView awardValueView = ViewBindings.findChildViewById(rootView, id);
      if (awardValueView == null) {
        break missingId;
      }

      id = R.id.days_view;
      TextView daysView = ViewBindings.findChildViewById(rootView, id);
      if (daysView == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.left_line_view;
      View leftLineView = ViewBindings.findChildViewById(rootView, id);
      if (leftLineView == null) {
        break missingId;
      }

      id = R.id.line_point_view;
      View linePointView = ViewBindings.findChildViewById(rootView, id);
      if (linePointView == null) {
        break missingId;
      }

      id = R.id.right_line_view;
      View rightLineView = ViewBindings.findChildViewById(rootView, id);
      if (rightLineView == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is the last check, reached only after all six children
      // are found.
      return new AdapterItemTaskCenterSignItemBinding((ConstraintLayout) rootView, awardValueView,
          daysView, imageview, leftLineView, linePointView, rightLineView);
    }
    // The resource name makes the NullPointerException message point to the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
