/*
 * Binds the short_drama_item_layout, whose root view is itself a ShortDramaItemView. bind does no
 * child lookups, so shortVideoItem and getRoot refer to the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.shortDrama.ShortDramaItemView;

public final class ShortDramaItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ShortDramaItemView rootView;

  /**
   * Holds the same instance as rootView.
   */
  @NonNull
  public final ShortDramaItemView shortVideoItem;

  private ShortDramaItemLayoutBinding(@NonNull ShortDramaItemView rootView,
      @NonNull ShortDramaItemView shortVideoItem) {
    this.rootView = rootView;
    this.shortVideoItem = shortVideoItem;
  }

  @Override
  @NonNull
  public ShortDramaItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortDramaItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortDramaItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that it gets LayoutParams from the parent while
    // the method still returns the item view itself.
    View root = inflater.inflate(R.layout.short_drama_item_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortDramaItemLayoutBinding bind(@NonNull View rootView) {
    // This check makes a null root fail with a named message even though the parameter is
    // annotated @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ShortDramaItemView. It is the only
    // check made on the view's type.
    ShortDramaItemView shortVideoItem = (ShortDramaItemView) rootView;

    return new ShortDramaItemLayoutBinding((ShortDramaItemView) rootView, shortVideoItem);
  }
}
