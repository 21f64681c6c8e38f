/*
 * Wraps the follow-up item layout, whose root view is the FollowUpModuleView, so getRoot and
 * vFollowUpModuleView give back one object. inflate builds the view, optionally attaches it to a
 * parent, and delegates to bind, which validates and casts it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.FollowUpModuleView;

public final class ModuleItemFollowUpModuleBinding implements ViewBinding {
  @NonNull
  private final FollowUpModuleView rootView;

  /**
   * Alias of rootView, kept so callers can use the typed field name.
   */
  @NonNull
  public final FollowUpModuleView vFollowUpModuleView;

  private ModuleItemFollowUpModuleBinding(@NonNull FollowUpModuleView rootView,
      @NonNull FollowUpModuleView vFollowUpModuleView) {
    this.rootView = rootView;
    this.vFollowUpModuleView = vFollowUpModuleView;
  }

  @Override
  @NonNull
  public FollowUpModuleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemFollowUpModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemFollowUpModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root. Inflating with true would return the parent,
    // which bind could not cast.
    View root = inflater.inflate(R.layout.module_item_follow_up_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemFollowUpModuleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // A null view fails here with the message "rootView" rather than going on to build a
      // binding.
      throw new NullPointerException("rootView");
    }

    FollowUpModuleView vFollowUpModuleView = (FollowUpModuleView) rootView;

    return new ModuleItemFollowUpModuleBinding((FollowUpModuleView) rootView, vFollowUpModuleView);
  }
}
