/*
 * Wraps a layout whose root is a LiveMorePanelView and which exposes no child views. bind does no
 * id lookups. It only checks the root for null and casts it, so the binding is a typed handle to
 * that root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LiveMorePanelView;

public final class StubLayoutMorePanelLiveOptionViewBinding implements ViewBinding {
  @NonNull
  private final LiveMorePanelView rootView;

  private StubLayoutMorePanelLiveOptionViewBinding(@NonNull LiveMorePanelView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LiveMorePanelView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubLayoutMorePanelLiveOptionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubLayoutMorePanelLiveOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done next when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.stub_layout_more_panel_live_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubLayoutMorePanelLiveOptionViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new StubLayoutMorePanelLiveOptionViewBinding((LiveMorePanelView) rootView);
  }
}
