/*
 * Holds the inflated view_report_reason_item layout, whose root is a single AppCompatTextView with
 * no children to resolve, so the binding exposes only getRoot().
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class ViewReportReasonItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ViewReportReasonItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and is added to parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_report_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportReasonItemBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here would touch rootView, so this check is the only
    // guard against null input.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ViewReportReasonItemBinding((AppCompatTextView) rootView);
  }
}
