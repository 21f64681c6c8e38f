/*
 * Wraps a layout whose single view is the ad wrapper root, exposing it both through getRoot and as
 * flAdWrapper. inflate inflates the layout, optionally attaches it, and passes the root to bind.
 * bind checks for null and casts, with no child lookups.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ModuleInfoFlowAdWrapperView;

public final class LayoutItemInfoFlowAdBinding implements ViewBinding {
  @NonNull
  private final ModuleInfoFlowAdWrapperView rootView;

  /**
   * Same instance as rootView; both fields receive the one cast root.
   */
  @NonNull
  public final ModuleInfoFlowAdWrapperView flAdWrapper;

  private LayoutItemInfoFlowAdBinding(@NonNull ModuleInfoFlowAdWrapperView rootView,
      @NonNull ModuleInfoFlowAdWrapperView flAdWrapper) {
    this.rootView = rootView;
    this.flAdWrapper = flAdWrapper;
  }

  @Override
  @NonNull
  public ModuleInfoFlowAdWrapperView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemInfoFlowAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemInfoFlowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added below only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_item_info_flow_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemInfoFlowAdBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a ModuleInfoFlowAdWrapperView.
    ModuleInfoFlowAdWrapperView flAdWrapper = (ModuleInfoFlowAdWrapperView) rootView;

    return new LayoutItemInfoFlowAdBinding((ModuleInfoFlowAdWrapperView) rootView, flAdWrapper);
  }
}
