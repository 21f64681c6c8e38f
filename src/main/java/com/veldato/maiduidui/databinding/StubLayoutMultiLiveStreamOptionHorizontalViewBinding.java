/*
 * Wraps a layout whose root is a MultiLiveStreamHorizontalOptionView and which exposes no
 * children. Both inflate overloads end in bind. bind null-checks the root and casts it, so the
 * binding only offers the root, with its own type, through getRoot.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.live.MultiLiveStreamHorizontalOptionView;

public final class StubLayoutMultiLiveStreamOptionHorizontalViewBinding implements ViewBinding {
  @NonNull
  private final MultiLiveStreamHorizontalOptionView rootView;

  private StubLayoutMultiLiveStreamOptionHorizontalViewBinding(
      @NonNull MultiLiveStreamHorizontalOptionView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MultiLiveStreamHorizontalOptionView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubLayoutMultiLiveStreamOptionHorizontalViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and false, the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubLayoutMultiLiveStreamOptionHorizontalViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done below on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.stub_layout_multi_live_stream_option_horizontal_view,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubLayoutMultiLiveStreamOptionHorizontalViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    return new StubLayoutMultiLiveStreamOptionHorizontalViewBinding(
        (MultiLiveStreamHorizontalOptionView) rootView);
  }
}
