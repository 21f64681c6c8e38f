/*
 * Wraps the staggered module item layout, whose root is a LinearLayout with no child views
 * referenced, so the binding carries only that root. Inflation goes through bind, which just
 * checks and casts the root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class AdapterItemFragmentModuleStaggeredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdapterItemFragmentModuleStaggeredBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemFragmentModuleStaggeredBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemFragmentModuleStaggeredBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // No child lookups follow, so this cannot fail on a missing id. The only checks are the null
    // test and the cast in bind.
    View root = inflater.inflate(R.layout.adapter_item_fragment_module_staggered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemFragmentModuleStaggeredBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null argument is caught here and
    // reported with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new AdapterItemFragmentModuleStaggeredBinding((LinearLayout) rootView);
  }
}
