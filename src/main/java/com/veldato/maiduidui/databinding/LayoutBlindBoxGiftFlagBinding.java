/*
 * Binds the blind box gift flag layout, a ConstraintLayout root with no child views exposed, so
 * the binding carries only the root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class LayoutBlindBoxGiftFlagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutBlindBoxGiftFlagBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlindBoxGiftFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlindBoxGiftFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached. Attaching, when requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_blind_box_gift_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlindBoxGiftFlagBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and produce a binding whose getRoot
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutBlindBoxGiftFlagBinding((ConstraintLayout) rootView);
  }
}
