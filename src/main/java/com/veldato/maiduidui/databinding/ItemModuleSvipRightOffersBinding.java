/*
 * Binds item_module_svip_right_offers, whose root view is itself the VipRightsModuleView, so with
 * no children to look up, bind only checks for null and casts.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VipRightsModuleView;

public final class ItemModuleSvipRightOffersBinding implements ViewBinding {
  @NonNull
  private final VipRightsModuleView rootView;

  @NonNull
  public final VipRightsModuleView cardModuleContainer;

  private ItemModuleSvipRightOffersBinding(@NonNull VipRightsModuleView rootView,
      @NonNull VipRightsModuleView cardModuleContainer) {
    this.rootView = rootView;
    this.cardModuleContainer = cardModuleContainer;
  }

  @Override
  @NonNull
  public VipRightsModuleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuleSvipRightOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleSvipRightOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_module_svip_right_offers, parent, false);
    // A non-null parent is needed when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleSvipRightOffersBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException named rootView before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and cardModuleContainer are the same object, so both fields refer to one view; the cast
    // fails if the layout's root is not a VipRightsModuleView.
    VipRightsModuleView cardModuleContainer = (VipRightsModuleView) rootView;

    return new ItemModuleSvipRightOffersBinding((VipRightsModuleView) rootView,
        cardModuleContainer);
  }
}
