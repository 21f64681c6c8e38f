/*
 * Binds the "display more" row of the service list, whose layout exposes no child views. inflate
 * loads item_select_service_display_more and bind only wraps the root LinearLayout, so getRoot is
 * the sole access to the row.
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

public final class ItemSelectServiceDisplayMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds only the root, since bind looks up no children.
   */
  private ItemSelectServiceDisplayMoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectServiceDisplayMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectServiceDisplayMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with the parent's layout params; addView runs only for attachToParent
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_service_display_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectServiceDisplayMoreBinding bind(@NonNull View rootView) {
    // The annotation is not checked at runtime, so a null root is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with ClassCastException if the bound view is not a LinearLayout.
    return new ItemSelectServiceDisplayMoreBinding((LinearLayout) rootView);
  }
}
