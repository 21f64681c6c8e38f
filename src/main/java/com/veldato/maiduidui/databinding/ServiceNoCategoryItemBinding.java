/*
 * Gives typed access to an item with a RelativeLayout root holding a plain View and a TextView,
 * both required. inflate builds the root unattached, adds it to a parent if asked, and passes it
 * to bind. bind resolves both children by ID and casts the root only after both are found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ServiceNoCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a plain View, so any view class under selected_flag_view satisfies bind. Callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View selectedFlagView;

  @NonNull
  public final TextView serviceNoCategoryView;

  private ServiceNoCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View selectedFlagView, @NonNull TextView serviceNoCategoryView) {
    this.rootView = rootView;
    this.selectedFlagView = selectedFlagView;
    this.serviceNoCategoryView = serviceNoCategoryView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceNoCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceNoCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.service_no_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceNoCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selected_flag_view;
      View selectedFlagView = ViewBindings.findChildViewById(rootView, id);
      if (selectedFlagView == null) {
        break missingId;
      }

      id = R.id.service_no_category_view;
      TextView serviceNoCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (serviceNoCategoryView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after both lookups, so a wrong root type shows up as
      // ClassCastException only when both children exist.
      return new ServiceNoCategoryItemBinding((RelativeLayout) rootView, selectedFlagView,
          serviceNoCategoryView);
    }
    // id holds selected_flag_view or service_no_category_view, whichever was missing first. If
    // both are absent, the message names selected_flag_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
