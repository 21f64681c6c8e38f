/*
 * Binds a layout whose root is a VodTicketCloseAnimatorProxyView, exposed both through getRoot and
 * through the public stateLayout field; the two refer to the same object. Both inflate overloads
 * inflate detached and hand the root to bind, which null-checks and casts it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.pages.main_home.widget.VodTicketCloseAnimatorProxyView;

public final class LayoutVodTicketCloseAnimatorViewBinding implements ViewBinding {
  @NonNull
  private final VodTicketCloseAnimatorProxyView rootView;

  /**
   * An alias of rootView, not a separate child; bind assigns both from one view.
   */
  @NonNull
  public final VodTicketCloseAnimatorProxyView stateLayout;

  private LayoutVodTicketCloseAnimatorViewBinding(@NonNull VodTicketCloseAnimatorProxyView rootView,
      @NonNull VodTicketCloseAnimatorProxyView stateLayout) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public VodTicketCloseAnimatorProxyView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVodTicketCloseAnimatorViewBinding bind(@NonNull View view) {
    // Needed because casting null does not fail in Java; the check keeps a binding from holding a
    // null root.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    VodTicketCloseAnimatorProxyView stateLayout = (VodTicketCloseAnimatorProxyView) view;

    return new LayoutVodTicketCloseAnimatorViewBinding((VodTicketCloseAnimatorProxyView) view, stateLayout);
  }

  @NonNull
  public static LayoutVodTicketCloseAnimatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodTicketCloseAnimatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if present, supplies layout params only; attaching happens afterwards, and only when
    // requested.
    View root = inflater.inflate(R.layout.layout_vod_ticket_close_animator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
