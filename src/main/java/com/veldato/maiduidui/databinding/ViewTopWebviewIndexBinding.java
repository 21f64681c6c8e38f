/*
 * Binds a layout whose only view is its root, a CoolIndicator, so there are no child lookups and
 * no missing-id path. inflate creates it detached, attaches it on request, and bind casts the
 * root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.indicator.CoolIndicator;

public final class ViewTopWebviewIndexBinding implements ViewBinding {
  @NonNull
  private final CoolIndicator rootView;

  /**
   * This is the same object as the root returned by getRoot.
   */
  @NonNull
  public final CoolIndicator indicator;

  private ViewTopWebviewIndexBinding(@NonNull CoolIndicator rootView,
      @NonNull CoolIndicator indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public CoolIndicator getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopWebviewIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopWebviewIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_top_webview_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopWebviewIndexBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check stops a null root from being stored in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    CoolIndicator indicator = (CoolIndicator) rootView;

    return new ViewTopWebviewIndexBinding((CoolIndicator) rootView, indicator);
  }
}
