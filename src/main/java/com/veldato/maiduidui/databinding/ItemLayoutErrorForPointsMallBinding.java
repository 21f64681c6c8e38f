/*
 * Binds the item_layout_error_for_points_mall layout, whose root is an ErrorDataView. bind casts
 * that root and uses the same object for rootView and vErrorView, so either field reaches the one
 * view. inflate only creates the view and may add it to a parent before calling bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ErrorDataView;

public final class ItemLayoutErrorForPointsMallBinding implements ViewBinding {
  @NonNull
  private final ErrorDataView rootView;

  @NonNull
  public final ErrorDataView vErrorView;

  private ItemLayoutErrorForPointsMallBinding(@NonNull ErrorDataView rootView,
      @NonNull ErrorDataView vErrorView) {
    this.rootView = rootView;
    this.vErrorView = vErrorView;
  }

  @Override
  @NonNull
  public ErrorDataView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutErrorForPointsMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutErrorForPointsMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent provides layout params only. The explicit addView below
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_error_for_points_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutErrorForPointsMallBinding bind(@NonNull View rootView) {
    // A null root fails here with the name "rootView" rather than producing a binding that holds
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ErrorDataView vErrorView = (ErrorDataView) rootView;

    return new ItemLayoutErrorForPointsMallBinding((ErrorDataView) rootView, vErrorView);
  }
}
