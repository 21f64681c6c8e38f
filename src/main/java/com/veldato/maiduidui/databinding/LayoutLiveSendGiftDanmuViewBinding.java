/*
 * Inflates the layout_live_send_gift_danmu_view resource and wraps its root, a SendGiftDanmuView,
 * as the only view the binding holds. inflate always delegates to bind, which rejects null and
 * casts the root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.SendGiftDanmuView;

public final class LayoutLiveSendGiftDanmuViewBinding implements ViewBinding {
  @NonNull
  private final SendGiftDanmuView rootView;

  private LayoutLiveSendGiftDanmuViewBinding(@NonNull SendGiftDanmuView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SendGiftDanmuView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveSendGiftDanmuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveSendGiftDanmuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; the view is added to it separately when attachToParent
    // is true, so that flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_live_send_gift_danmu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveSendGiftDanmuViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the inflated root is not a SendGiftDanmuView.
    return new LayoutLiveSendGiftDanmuViewBinding((SendGiftDanmuView) rootView);
  }
}
