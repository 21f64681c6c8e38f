/*
 * Binds the activity_vip_pay_for_pad layout, whose root must be a FrameLayout, to an object that
 * exposes its one required child view. inflate builds the layout and passes the root to bind,
 * which either returns the binding or throws a NullPointerException naming the missing ID.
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

public final class ActivityVipPayForPadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VipPagePadFullView vipPayView;

  private ActivityVipPayForPadBinding(@NonNull FrameLayout rootView,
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
  public static ActivityVipPayForPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPayForPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout parameters; attaching is left to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_pay_for_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, id can only be R.id.vip_pay_view when the break is taken, and the cast
   * to FrameLayout happens only after that view has been found.
   */
  @NonNull
  public static ActivityVipPayForPadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vip_pay_view;
      VipPagePadFullView vipPayView = ViewBindings.findChildViewById(rootView, id);
      if (vipPayView == null) {
        break missingId;
      }

      return new ActivityVipPayForPadBinding((FrameLayout) rootView, vipPayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
