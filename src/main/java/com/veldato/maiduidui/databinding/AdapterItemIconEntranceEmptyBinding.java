/*
 * Wraps the single-view layout adapter_item_icon_entrance_empty for typed access. inflate builds
 * the view and hands it to bind, which pairs it with the binding, and getRoot returns it for use
 * as an item view. The fields rootView and vEmpty hold the same view object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class AdapterItemIconEntranceEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View vEmpty;

  private AdapterItemIconEntranceEmptyBinding(@NonNull View rootView, @NonNull View vEmpty) {
    this.rootView = rootView;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemIconEntranceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemIconEntranceEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_icon_entrance_empty, parent, false);
    // Inflation above always passes false, so any attaching happens here, and a true
    // attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemIconEntranceEmptyBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is caught here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the empty view.
    return new AdapterItemIconEntranceEmptyBinding(rootView, rootView);
  }
}
