/*
 * Binds the module_item_user_guide layout, whose root is the UserGuideModuleView itself, so the
 * binding holds that one view twice: as the root and as the named field. bind needs no child
 * search; it rejects null and casts the root, and inflate simply inflates and delegates to bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.UserGuideModuleView;

public final class ModuleItemUserGuideBinding implements ViewBinding {
  @NonNull
  private final UserGuideModuleView rootView;

  @NonNull
  public final UserGuideModuleView userGuideModuleView;

  private ModuleItemUserGuideBinding(@NonNull UserGuideModuleView rootView,
      @NonNull UserGuideModuleView userGuideModuleView) {
    this.rootView = rootView;
    this.userGuideModuleView = userGuideModuleView;
  }

  @Override
  @NonNull
  public UserGuideModuleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the new layout root rather than parent, which
    // is the view bind expects to cast.
    View root = inflater.inflate(R.layout.module_item_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemUserGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    UserGuideModuleView userGuideModuleView = (UserGuideModuleView) rootView;

    return new ModuleItemUserGuideBinding((UserGuideModuleView) rootView, userGuideModuleView);
  }
}
