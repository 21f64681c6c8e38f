/*
 * Wraps the common_item_two_horizontal_video layout, whose root is itself a
 * ModuleTwoHorizontalVodView, so the binding exposes only that root and looks up no children.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ModuleTwoHorizontalVodView;

public final class CommonItemTwoHorizontalVideoBinding implements ViewBinding {
  @NonNull
  private final ModuleTwoHorizontalVodView rootView;

  private CommonItemTwoHorizontalVideoBinding(@NonNull ModuleTwoHorizontalVodView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ModuleTwoHorizontalVodView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemTwoHorizontalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemTwoHorizontalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Attaching goes through
    // addView.
    View root = inflater.inflate(R.layout.common_item_two_horizontal_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemTwoHorizontalVideoBinding bind(@NonNull View rootView) {
    // This is the only check made. A null root throws NullPointerException with the message
    // rootView, before the cast, instead of the missing-view message the other bindings use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new CommonItemTwoHorizontalVideoBinding((ModuleTwoHorizontalVodView) rootView);
  }
}
