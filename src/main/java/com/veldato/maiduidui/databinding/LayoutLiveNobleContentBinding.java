/*
 * Binds a ConstraintLayout layout to two TextViews, an SVGAImageView, a ProgressBar and a plain
 * View found beneath it. inflate builds the tree and bind looks up the five children in a fixed
 * order. The first one missing stops the lookups and produces a NullPointerException carrying its
 * resource name. Because of this, every field of a built binding is non-null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class LayoutLiveNobleContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nobleCheckButton;

  @NonNull
  public final TextView nobleDescView;

  @NonNull
  public final SVGAImageView nobleFlagImageview;

  @NonNull
  public final ProgressBar nobleProgressView;

  /**
   * Typed as plain View with no cast in bind, so the layout may use any view class here.
   */
  @NonNull
  public final View topLineView;

  private LayoutLiveNobleContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nobleCheckButton, @NonNull TextView nobleDescView,
      @NonNull SVGAImageView nobleFlagImageview, @NonNull ProgressBar nobleProgressView,
      @NonNull View topLineView) {
    this.rootView = rootView;
    this.nobleCheckButton = nobleCheckButton;
    this.nobleDescView = nobleDescView;
    this.nobleFlagImageview = nobleFlagImageview;
    this.nobleProgressView = nobleProgressView;
    this.topLineView = topLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveNobleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveNobleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when asked. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_live_noble_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveNobleContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id on the view that was not
    // found.
    missingId: {
      id = R.id.noble_check_button;
      TextView nobleCheckButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nobleCheckButton == null) {
        break missingId;
      }

      id = R.id.noble_desc_view;
      TextView nobleDescView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nobleDescView == null) {
        break missingId;
      }

      id = R.id.noble_flag_imageview;
      // SVGAImageView comes from the SVGA player library. A view with this id of another class
      // makes the cast throw ClassCastException rather than report a missing view.
      SVGAImageView nobleFlagImageview = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (nobleFlagImageview == null) {
        break missingId;
      }

      id = R.id.noble_progress_view;
      ProgressBar nobleProgressView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (nobleProgressView == null) {
        break missingId;
      }

      id = R.id.top_line_view;
      // No cast here, so only a missing view can fail this step.
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new LayoutLiveNobleContentBinding((ConstraintLayout) rootView, nobleCheckButton,
          nobleDescView, nobleFlagImageview, nobleProgressView, topLineView);
    }
    // getResourceName gives a readable name, for example package:id/noble_progress_view when that
    // view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
