/*
 * Wraps a layout whose root is a MultiBitrateLiveOptionView. bind checks the root for null, casts
 * it and stores it twice, as rootView and as vMultiBitrateLiveOption. Both fields therefore name
 * the same object, and no child lookup takes place.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.MultiBitrateLiveOptionView;

public final class StubLayoutMultiBitrateLiveOptionViewBinding implements ViewBinding {
  @NonNull
  private final MultiBitrateLiveOptionView rootView;

  /**
   * Same object as rootView, reachable as a public field with its own type.
   */
  @NonNull
  public final MultiBitrateLiveOptionView vMultiBitrateLiveOption;

  private StubLayoutMultiBitrateLiveOptionViewBinding(
      @NonNull MultiBitrateLiveOptionView rootView,
      @NonNull MultiBitrateLiveOptionView vMultiBitrateLiveOption) {
    this.rootView = rootView;
    this.vMultiBitrateLiveOption = vMultiBitrateLiveOption;
  }

  @Override
  @NonNull
  public MultiBitrateLiveOptionView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubLayoutMultiBitrateLiveOptionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubLayoutMultiBitrateLiveOptionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's layout params but leaves attaching to the
    // next step. That step needs parent to be non-null.
    View root = inflater.inflate(R.layout.stub_layout_multi_bitrate_live_option_view, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubLayoutMultiBitrateLiveOptionViewBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unnoticed, so it is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast rather than looked up by id, so a root of another type throws ClassCastException.
    MultiBitrateLiveOptionView vMultiBitrateLiveOption = (MultiBitrateLiveOptionView) rootView;

    return new StubLayoutMultiBitrateLiveOptionViewBinding((MultiBitrateLiveOptionView) rootView,
        vMultiBitrateLiveOption);
  }
}
