/*
 * Binds the item_medal_none_view layout, whose root is a plain View with no children to look up.
 * The root is exposed twice, as getRoot and as the public viewNone field, so both always refer to
 * the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

/**
 * [item_medal_none_view] [item_medal_none_view]
 *
 */
public final class ItemMedalNoneViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewNone;

  private ItemMedalNoneViewBinding(@NonNull View rootView, @NonNull View viewNone) {
    this.rootView = rootView;
    this.viewNone = viewNone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalNoneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalNoneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_medal_none_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalNoneViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's only bound view is the root itself, so no search is done, and no cast is needed
    // because the field type is View.
    View viewNone = rootView;

    return new ItemMedalNoneViewBinding(rootView, viewNone);
  }
}
