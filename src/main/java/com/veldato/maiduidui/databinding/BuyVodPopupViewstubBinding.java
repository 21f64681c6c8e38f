/*
 * Wraps buy_vod_popup_viewstub, whose root is itself a BuyVodPopupView, exposed through both
 * getRoot() and the buyVodPopupView field as one object. bind casts without searching children, so
 * a root of any other class fails with ClassCastException.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.BuyVodPopupView;

public final class BuyVodPopupViewstubBinding implements ViewBinding {
  @NonNull
  private final BuyVodPopupView rootView;

  /**
   * Refers to the root itself, not a child; no separate lookup is done.
   */
  @NonNull
  public final BuyVodPopupView buyVodPopupView;

  private BuyVodPopupViewstubBinding(@NonNull BuyVodPopupView rootView,
      @NonNull BuyVodPopupView buyVodPopupView) {
    this.rootView = rootView;
    this.buyVodPopupView = buyVodPopupView;
  }

  @Override
  @NonNull
  public BuyVodPopupView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyVodPopupViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyVodPopupViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only adds the returned root through addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.buy_vod_popup_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyVodPopupViewstubBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message rootView before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BuyVodPopupView buyVodPopupView = (BuyVodPopupView) rootView;

    return new BuyVodPopupViewstubBinding((BuyVodPopupView) rootView, buyVodPopupView);
  }
}
