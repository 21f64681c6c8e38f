/*
 * Binds a layout whose RelativeLayout root holds one SwitchContentButton, exposed as btnSwitch.
 * inflate builds the tree and, like a direct call to bind on an existing view, ends in a single
 * check for the required child.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.SwitchContentButton;

public final class ItemSwitchContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchContentButton btnSwitch;

  private ItemSwitchContentBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchContentButton btnSwitch) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added afterwards when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_switch_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchContentBinding bind(@NonNull View rootView) {
    // Look up the required child; if missing, it is reported by its resource name.
    int id;
    // The labeled block exits early only when btn_switch is absent. That leaves id set for the
    // message that follows.
    missingId: {
      id = R.id.btn_switch;
      SwitchContentButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      // The root is cast, not searched, so it must itself be a RelativeLayout or a
      // ClassCastException is thrown.
      return new ItemSwitchContentBinding((RelativeLayout) rootView, btnSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
