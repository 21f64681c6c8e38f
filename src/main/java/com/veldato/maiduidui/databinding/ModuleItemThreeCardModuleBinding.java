/*
 * Wraps a layout whose root element is a ModuleThreeCardBannerView. inflate produces that view and
 * passes it to bind. bind checks it for null and casts it, storing the one instance as both the
 * private root and the threeCardModule field. No child ids are resolved, so a missing id cannot
 * cause a failure.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ModuleThreeCardBannerView;

public final class ModuleItemThreeCardModuleBinding implements ViewBinding {
  @NonNull
  private final ModuleThreeCardBannerView rootView;

  @NonNull
  public final ModuleThreeCardBannerView threeCardModule;

  private ModuleItemThreeCardModuleBinding(@NonNull ModuleThreeCardBannerView rootView,
      @NonNull ModuleThreeCardBannerView threeCardModule) {
    this.rootView = rootView;
    this.threeCardModule = threeCardModule;
  }

  @Override
  @NonNull
  public ModuleThreeCardBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemThreeCardModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemThreeCardModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater only uses parent for layout params. The addView below attaches the
    // view and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_item_three_card_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemThreeCardModuleBinding bind(@NonNull View rootView) {
    // Raises a NullPointerException naming the argument rather than letting the cast fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ModuleThreeCardBannerView.
    ModuleThreeCardBannerView threeCardModule = (ModuleThreeCardBannerView) rootView;

    return new ModuleItemThreeCardModuleBinding((ModuleThreeCardBannerView) rootView, threeCardModule);
  }
}
