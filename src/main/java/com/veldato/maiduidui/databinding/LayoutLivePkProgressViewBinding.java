/*
 * Binds a ConstraintLayout layout to an SVGAImageView, four TextViews arranged as left and right
 * pairs, and a Guideline. bind finds the six children in that order and returns only when all are
 * present. Otherwise it throws a NullPointerException with the resource name of the first missing
 * one. getRoot returns the ConstraintLayout itself.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class LayoutLivePkProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView centerAnimImageview;

  /**
   * The four TextViews are looked up separately in bind, so any one of them missing stops the
   * binding.
   */
  @NonNull
  public final TextView leftValueAddView;

  @NonNull
  public final TextView leftValueView;

  @NonNull
  public final TextView rightValueAddView;

  @NonNull
  public final TextView rightValueView;

  @NonNull
  public final Guideline vGuideline;

  private LayoutLivePkProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView centerAnimImageview, @NonNull TextView leftValueAddView,
      @NonNull TextView leftValueView, @NonNull TextView rightValueAddView,
      @NonNull TextView rightValueView, @NonNull Guideline vGuideline) {
    this.rootView = rootView;
    this.centerAnimImageview = centerAnimImageview;
    this.leftValueAddView = leftValueAddView;
    this.leftValueView = leftValueView;
    this.rightValueAddView = rightValueAddView;
    this.rightValueView = rightValueView;
    this.vGuideline = vGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivePkProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLivePkProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_live_pk_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivePkProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // Example trace: if left_value_view is missing, the first two lookups succeed, then id becomes
    // left_value_view. findChildViewById returns null, the block is left, and the message names
    // left_value_view. The last three ids are never searched.
    missingId: {
      id = R.id.center_anim_imageview;
      SVGAImageView centerAnimImageview = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (centerAnimImageview == null) {
        break missingId;
      }

      id = R.id.left_value_add_view;
      TextView leftValueAddView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftValueAddView == null) {
        break missingId;
      }

      id = R.id.left_value_view;
      TextView leftValueView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftValueView == null) {
        break missingId;
      }

      id = R.id.right_value_add_view;
      TextView rightValueAddView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightValueAddView == null) {
        break missingId;
      }

      id = R.id.right_value_view;
      TextView rightValueView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightValueView == null) {
        break missingId;
      }

      id = R.id.v_guideline;
      // A Guideline is a view inside the ConstraintLayout, so it is found like any other child. A
      // view with this id of another class fails the cast with ClassCastException.
      Guideline vGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (vGuideline == null) {
        break missingId;
      }

      // Reached only with all six children non-null, passed in the constructor's parameter order.
      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutLivePkProgressViewBinding((ConstraintLayout) rootView, centerAnimImageview,
          leftValueAddView, leftValueView, rightValueAddView, rightValueView, vGuideline);
    }
    // Converts the id left by the failed lookup into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
