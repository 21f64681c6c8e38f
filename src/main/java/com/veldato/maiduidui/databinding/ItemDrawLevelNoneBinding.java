/*
 * Wraps the item_draw_level_none layout, keeping its root as a plain View with no named children.
 * This gives it the same inflate and bind entry points as the other item bindings.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class ItemDrawLevelNoneBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemDrawLevelNoneBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawLevelNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawLevelNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_draw_level_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawLevelNoneBinding bind(@NonNull View rootView) {
    // No cast or child lookup follows, so any non-null view is accepted; null is rejected with a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDrawLevelNoneBinding(rootView);
  }
}
