/*
 * Binds a dark tab view layout made of a ConstraintLayout root, an indicator image and a tab label
 * TextView. bind stores the root in two fields, then looks up the two children by id and throws,
 * naming the first missing one. Inflation goes through bind, so a returned object has every field
 * set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * clFentaRaTabBg is not a child but the root ConstraintLayout itself.
 */
public final class TabViewFentaRaDarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFentaRaTabBg;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvFentaRaTabItem;

  private TabViewFentaRaDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFentaRaTabBg, @NonNull ImageView ivIndicator,
      @NonNull TextView tvFentaRaTabItem) {
    this.rootView = rootView;
    this.clFentaRaTabBg = clFentaRaTabBg;
    this.ivIndicator = ivIndicator;
    this.tvFentaRaTabItem = tvFentaRaTabItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewFentaRaDarkBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrongly typed root throws ClassCastException ahead
      // of any missing-id check.
      ConstraintLayout clFentaRaTabBg = (ConstraintLayout) rootView;

      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      // The label lookup runs only after the indicator is found. If both are missing, only
      // iv_indicator is reported.
      id = R.id.tv_top_vod_tab_item;
      TextView tvFentaRaTabItem = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaTabItem == null) {
        break missingId;
      }

      return new TabViewFentaRaDarkBinding((ConstraintLayout) rootView, clFentaRaTabBg, ivIndicator,
          tvFentaRaTabItem);
    }
    // Java's definite-assignment rule holds because id is set before every break, so this names
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabViewFentaRaDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewFentaRaDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, so its layout params come from parent
    // while the return value stays the tab root.
    View root = inflater.inflate(R.layout.tab_view_top_vod_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
