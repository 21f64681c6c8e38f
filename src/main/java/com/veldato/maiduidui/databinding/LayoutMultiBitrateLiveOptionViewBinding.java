/*
 * Binds the option view layout, whose LinearLayout root holds a TextView named line, a
 * LinearLayout llOptionContainer and a TextView tvCancel. Three children are looked up by id.
 * llViewRoot is not looked up but set to the root cast to LinearLayout, so getRoot() and
 * llViewRoot return the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutMultiBitrateLiveOptionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout llOptionContainer;

  @NonNull
  public final LinearLayout llViewRoot;

  @NonNull
  public final TextView tvCancel;

  private LayoutMultiBitrateLiveOptionViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView line, @NonNull LinearLayout llOptionContainer,
      @NonNull LinearLayout llViewRoot, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.line = line;
    this.llOptionContainer = llOptionContainer;
    this.llViewRoot = llViewRoot;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiBitrateLiveOptionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiBitrateLiveOptionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the new root, not parent.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_multi_bitrate_live_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiBitrateLiveOptionViewBinding bind(@NonNull View rootView) {
    // Checks run in order and stop at the first absent id. A layout lacking line and tvCancel
    // reports only line.
    TextView line = ViewBindings.findChildViewById(rootView, R.id.line);
    if (line == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.line)
          )
      );
    }

    LinearLayout llOptionContainer = ViewBindings.findChildViewById(rootView, R.id.llOptionContainer);
    if (llOptionContainer == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.llOptionContainer)
          )
      );
    }

    // No lookup happens here: the root itself fills llViewRoot. A root that is not a LinearLayout
    // throws ClassCastException here, after line and llOptionContainer were already found.
    LinearLayout llViewRoot = (LinearLayout) rootView;

    TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tvCancel);
    if (tvCancel == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.tvCancel)
          )
      );
    }

    // Both the root argument and llViewRoot refer to one object, so padding or visibility changed
    // through llViewRoot also changes getRoot().
    return new LayoutMultiBitrateLiveOptionViewBinding((LinearLayout) rootView, line,
        llOptionContainer, llViewRoot, tvCancel);
  }
}
