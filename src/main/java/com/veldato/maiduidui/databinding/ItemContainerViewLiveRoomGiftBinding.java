/*
 * Wraps a layout whose root is itself a GridLayout and has no child lookups. The binding's only
 * view field therefore points at the root, and bind just checks the root and casts it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class ItemContainerViewLiveRoomGiftBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final GridLayout gridLayout;

  private ItemContainerViewLiveRoomGiftBinding(@NonNull GridLayout rootView,
      @NonNull GridLayout gridLayout) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContainerViewLiveRoomGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContainerViewLiveRoomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_container_view_live_room_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContainerViewLiveRoomGiftBinding bind(@NonNull View rootView) {
    // No child lookup runs here, so this explicit check is the only place a null root is rejected,
    // with the parameter name as message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // gridLayout and the stored root are the same object; the cast throws ClassCastException if
    // the root is any other view type.
    GridLayout gridLayout = (GridLayout) rootView;

    return new ItemContainerViewLiveRoomGiftBinding((GridLayout) rootView, gridLayout);
  }
}
