/*
 * Binds the view_state_default_page_data_empty layout, whose ConstraintLayout root holds an icon
 * image, a top Guideline and a tips TextView. The inflate overloads build the tree and pass its
 * root to bind, which finds the three children by id and throws if any is missing; bind can also
 * wrap a view inflated elsewhere.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewStateDefaultPageDataEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final Guideline topGuideLine;

  @NonNull
  public final TextView tvTips;

  private ViewStateDefaultPageDataEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull Guideline topGuideLine, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.topGuideLine = topGuideLine;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateDefaultPageDataEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateDefaultPageDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent from adopting the view during inflation while still using it
    // for layout params; the root is added below only on request.
    View root = inflater.inflate(R.layout.view_state_default_page_data_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateDefaultPageDataEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in the order icon, guideline, tips; the first null ends the block with
    // id naming that view.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.top_guide_line;
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all children are found.
      return new ViewStateDefaultPageDataEmptyBinding((ConstraintLayout) rootView, ivIcon,
          topGuideLine, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
