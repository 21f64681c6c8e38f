/*
 * Holds the FrameLayout root of fragment_vip_pay_pad_full and its one required child, the
 * vip_pay_view VipPagePadFullView; inflate creates the view tree and hands it to bind, which
 * resolves the child or throws.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VipPagePadFullView;

public final class FragmentVipPayPadFullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VipPagePadFullView vipPayView;

  private FragmentVipPayPadFullBinding(@NonNull FrameLayout rootView,
      @NonNull VipPagePadFullView vipPayView) {
    this.rootView = rootView;
    this.vipPayView = vipPayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipPayPadFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipPayPadFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_pay_pad_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipPayPadFullBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break out of the labelled block the
    // NullPointerException names exactly the view that was missing, here vip_pay_view.
    int id;
    missingId: {
      id = R.id.vip_pay_view;
      VipPagePadFullView vipPayView = ViewBindings.findChildViewById(rootView, id);
      if (vipPayView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, such as when bind is
      // handed the root of some other layout.
      return new FragmentVipPayPadFullBinding((FrameLayout) rootView, vipPayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
