/*
 * Binds item_my_prize_exchange_footer, which exposes only its LinearLayout root and has no child
 * views to resolve.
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

public final class ItemMyPrizeExchangeFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemMyPrizeExchangeFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPrizeExchangeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPrizeExchangeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the LinearLayout root, which is then attached by hand when
    // asked.
    View root = inflater.inflate(R.layout.item_my_prize_exchange_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPrizeExchangeFooterBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check is what keeps a null root out of the binding,
    // failing with a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root other than LinearLayout makes this cast throw ClassCastException.
    return new ItemMyPrizeExchangeFooterBinding((LinearLayout) rootView);
  }
}
