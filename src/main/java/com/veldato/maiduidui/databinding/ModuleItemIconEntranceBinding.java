/*
 * Wraps the icon-entrance item layout, whose root view is the IconEntranceModuleView. inflate
 * creates it and optionally adds it to a parent, and bind turns an existing view of that type into
 * a binding. Both the root and vIconEntrance point to the one view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.IconEntranceModuleView;

public final class ModuleItemIconEntranceBinding implements ViewBinding {
  @NonNull
  private final IconEntranceModuleView rootView;

  /**
   * Same instance as rootView, because the layout's root is the module view itself.
   */
  @NonNull
  public final IconEntranceModuleView vIconEntrance;

  private ModuleItemIconEntranceBinding(@NonNull IconEntranceModuleView rootView,
      @NonNull IconEntranceModuleView vIconEntrance) {
    this.rootView = rootView;
    this.vIconEntrance = vIconEntrance;
  }

  @Override
  @NonNull
  public IconEntranceModuleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemIconEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemIconEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent null the root gets no parent layout params. With a parent the params come from
    // it, yet the view stays detached until the addView below.
    View root = inflater.inflate(R.layout.module_item_icon_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemIconEntranceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Null input is refused here, before the cast could pass null on.
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the supplied view is not an IconEntranceModuleView.
    IconEntranceModuleView vIconEntrance = (IconEntranceModuleView) rootView;

    return new ModuleItemIconEntranceBinding((IconEntranceModuleView) rootView, vIconEntrance);
  }
}
