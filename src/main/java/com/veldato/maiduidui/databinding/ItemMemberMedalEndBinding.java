/*
 * Wraps the root of the item_member_medal_end layout, which binds no child views, so the binding
 * exposes only that root through getRoot. inflate builds the layout, and bind wraps whatever view
 * it is given.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class ItemMemberMedalEndBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemMemberMedalEndBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberMedalEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberMedalEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_medal_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberMedalEndBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only validation: a null root throws a
    // NullPointerException with the message rootView, because @NonNull alone does not stop null at
    // run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemMemberMedalEndBinding(rootView);
  }
}
