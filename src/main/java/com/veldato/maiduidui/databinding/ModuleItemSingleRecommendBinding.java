/*
 * Wraps a layout whose root element is a SingleRecommendModuleView. inflate creates that view and
 * passes it to bind. bind checks it for null and casts it, so the one public field and getRoot
 * refer to the same instance. No child lookups happen, so binding cannot fail for a missing id,
 * only for a null or wrongly typed root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.SingleRecommendModuleView;

public final class ModuleItemSingleRecommendBinding implements ViewBinding {
  @NonNull
  private final SingleRecommendModuleView rootView;

  @NonNull
  public final SingleRecommendModuleView recommendModuleView;

  private ModuleItemSingleRecommendBinding(@NonNull SingleRecommendModuleView rootView,
      @NonNull SingleRecommendModuleView recommendModuleView) {
    this.rootView = rootView;
    this.recommendModuleView = recommendModuleView;
  }

  @Override
  @NonNull
  public SingleRecommendModuleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemSingleRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the view is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemSingleRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_item_single_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemSingleRecommendBinding bind(@NonNull View rootView) {
    // Gives an explicit NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type.
    SingleRecommendModuleView recommendModuleView = (SingleRecommendModuleView) rootView;

    return new ModuleItemSingleRecommendBinding((SingleRecommendModuleView) rootView, recommendModuleView);
  }
}
