/*
 * Binds the item_dialog_share_device_pad layout to a LinearLayout root and one TextView. inflate
 * builds the tree without attaching and adds it to the parent only on request. bind then resolves
 * the text view, throwing a NullPointerException with its resource name if the layout lacks it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * Same shape as ItemDialogShareDeviceBinding and the same R.id.textShareDevice lookup, but
 * bound to item_dialog_share_device_pad. The two types are not interchangeable.
 */
public final class ItemDialogShareDevicePadBinding implements ViewBinding {
  /**
   * getRoot returns this same LinearLayout, narrowing the ViewBinding return type so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textShareDevice;

  private ItemDialogShareDevicePadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textShareDevice) {
    this.rootView = rootView;
    this.textShareDevice = textShareDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogShareDevicePadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogShareDevicePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a parent with attach set to false still gives the root layout params from
    // that parent, while bind receives the item's own view.
    View root = inflater.inflate(R.layout.item_dialog_share_device_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogShareDevicePadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.textShareDevice;
      TextView textShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (textShareDevice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, not with the
      // missing-view error.
      return new ItemDialogShareDevicePadBinding((LinearLayout) rootView, textShareDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
