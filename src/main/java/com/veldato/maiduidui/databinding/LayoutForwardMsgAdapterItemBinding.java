/*
 * Wraps the forward-message item layout, whose LinearLayout root is the only view this binding
 * exposes; no child is looked up by ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class LayoutForwardMsgAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutForwardMsgAdapterItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForwardMsgAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForwardMsgAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the item's root. parent, when
    // given, only supplies layout params unless attachToParent adds the root afterwards, which
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_forward_msg_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForwardMsgAdapterItemBinding bind(@NonNull View rootView) {
    // Without this check the cast below would accept null and return a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutForwardMsgAdapterItemBinding((LinearLayout) rootView);
  }
}
