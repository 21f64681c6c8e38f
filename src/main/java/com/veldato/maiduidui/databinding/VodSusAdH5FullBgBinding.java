/*
 * Wraps the vod_sus_ad_h5_full_bg layout, a RelativeLayout root with two ImageView children and
 * one child held as a plain View. Inflation leads to bind, which checks all three ids before
 * creating the binding, so its fields are never null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class VodSusAdH5FullBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView h5ShowFullBack;

  @NonNull
  public final ImageView h5ShowFullBg;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View textView22;

  private VodSusAdH5FullBgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView h5ShowFullBack, @NonNull ImageView h5ShowFullBg,
      @NonNull View textView22) {
    this.rootView = rootView;
    this.h5ShowFullBack = h5ShowFullBack;
    this.h5ShowFullBg = h5ShowFullBg;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodSusAdH5FullBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached, with no parent LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodSusAdH5FullBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vod_sus_ad_h5_full_bg, parent, false);
    if (attachToParent) {
      // Done here rather than by the inflater, and only after inflation; a null parent with
      // attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodSusAdH5FullBgBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.h5_show_full_back;
      ImageView h5ShowFullBack = ViewBindings.findChildViewById(rootView, id);
      if (h5ShowFullBack == null) {
        break missingId;
      }

      id = R.id.h5_show_full_bg;
      ImageView h5ShowFullBg = ViewBindings.findChildViewById(rootView, id);
      if (h5ShowFullBg == null) {
        break missingId;
      }

      // Checked last, so it is named in the error only when both ImageViews were found.
      id = R.id.textView22;
      View textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a RelativeLayout.
      return new VodSusAdH5FullBgBinding((RelativeLayout) rootView, h5ShowFullBack, h5ShowFullBg,
          textView22);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
