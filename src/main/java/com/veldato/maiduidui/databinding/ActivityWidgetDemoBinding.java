/*
 * Binds activity_widget_demo: a LinearLayout holding three Buttons, a LivePKProgressView, a
 * LivePKTimeView, a ShimmerFrameLayout, a ShimmerImageView and a TextView. inflate creates the
 * tree and forwards its root to bind. bind resolves all eight by id in declaration order and fails
 * fast with a NullPointerException naming the first absent id. The binding holds only final view
 * references and keeps no other state.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ShimmerImageView;
import com.veldato.maiduidui.view.live.LivePKProgressView;
import com.veldato.maiduidui.view.live.LivePKTimeView;

public final class ActivityWidgetDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changeLeftButton;

  @NonNull
  public final Button changeRightButton;

  @NonNull
  public final LivePKProgressView livePkProgressView;

  @NonNull
  public final LivePKTimeView livePkTimeView;

  /**
   * A shimmer library class. The shimmer_frame_layout view must be of this type, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final ShimmerImageView shimmerImageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Button toastQueueButton;

  private ActivityWidgetDemoBinding(@NonNull LinearLayout rootView,
      @NonNull Button changeLeftButton, @NonNull Button changeRightButton,
      @NonNull LivePKProgressView livePkProgressView, @NonNull LivePKTimeView livePkTimeView,
      @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull ShimmerImageView shimmerImageView,
      @NonNull TextView textView, @NonNull Button toastQueueButton) {
    this.rootView = rootView;
    this.changeLeftButton = changeLeftButton;
    this.changeRightButton = changeRightButton;
    this.livePkProgressView = livePkProgressView;
    this.livePkTimeView = livePkTimeView;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.shimmerImageView = shimmerImageView;
    this.textView = textView;
    this.toastQueueButton = toastQueueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params derived from parent without adding
    // it. The addView below is the only attach step.
    View root = inflater.inflate(R.layout.activity_widget_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetDemoBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id left in id.
    int id;
    // The block can exit at any of eight points. For example, if only live_pk_time_view is
    // missing, the first three lookups succeed, id becomes R.id.live_pk_time_view, and the break
    // skips the constructor.
    missingId: {
      id = R.id.change_left_button;
      Button changeLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (changeLeftButton == null) {
        break missingId;
      }

      id = R.id.change_right_button;
      Button changeRightButton = ViewBindings.findChildViewById(rootView, id);
      if (changeRightButton == null) {
        break missingId;
      }

      id = R.id.live_pk_progress_view;
      LivePKProgressView livePkProgressView = ViewBindings.findChildViewById(rootView, id);
      if (livePkProgressView == null) {
        break missingId;
      }

      id = R.id.live_pk_time_view;
      LivePKTimeView livePkTimeView = ViewBindings.findChildViewById(rootView, id);
      if (livePkTimeView == null) {
        break missingId;
      }

      id = R.id.shimmer_frame_layout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_image_view;
      ShimmerImageView shimmerImageView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImageView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toast_queue_button;
      Button toastQueueButton = ViewBindings.findChildViewById(rootView, id);
      if (toastQueueButton == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so no field of the returned binding is null.
      return new ActivityWidgetDemoBinding((LinearLayout) rootView, changeLeftButton,
          changeRightButton, livePkProgressView, livePkTimeView, shimmerFrameLayout,
          shimmerImageView, textView, toastQueueButton);
    }
    // Only the first missing id is reported. Restoring that view in the layout may expose another
    // missing one on the next call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
