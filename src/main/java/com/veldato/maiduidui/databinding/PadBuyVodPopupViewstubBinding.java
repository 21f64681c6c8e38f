/*
 * Binds the pad_buy_vod_popup_viewstub layout, whose root is a PadBuyVodPopupView, so that one
 * object is returned both by getRoot() and as buyVodPopupView. inflate creates the view unattached
 * and optionally adds it to a parent, then calls bind. bind checks for null, casts, and looks up
 * no children.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.PadBuyVodPopupView;

public final class PadBuyVodPopupViewstubBinding implements ViewBinding {
  @NonNull
  private final PadBuyVodPopupView rootView;

  @NonNull
  public final PadBuyVodPopupView buyVodPopupView;

  private PadBuyVodPopupViewstubBinding(@NonNull PadBuyVodPopupView rootView,
      @NonNull PadBuyVodPopupView buyVodPopupView) {
    this.rootView = rootView;
    this.buyVodPopupView = buyVodPopupView;
  }

  @Override
  @NonNull
  public PadBuyVodPopupView getRoot() {
    return rootView;
  }

  @NonNull
  public static PadBuyVodPopupViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadBuyVodPopupViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root, not the parent, because attach is false; adding it to a
    // parent happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.pad_buy_vod_popup_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadBuyVodPopupViewstubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields get the same instance; a root of any other class fails here with
    // ClassCastException.
    PadBuyVodPopupView buyVodPopupView = (PadBuyVodPopupView) rootView;

    return new PadBuyVodPopupViewstubBinding((PadBuyVodPopupView) rootView, buyVodPopupView);
  }
}
