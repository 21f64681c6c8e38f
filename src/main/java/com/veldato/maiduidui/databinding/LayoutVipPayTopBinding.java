/*
 * Gives typed field access to the views of the layout_vip_pay_top layout. Both inflate overloads
 * inflate it and hand the root to bind, which looks up four required children by id and then calls
 * the private constructor. A missing child ends bind with a NullPointerException naming that id.
 * The LinearLayout root serves both getRoot and layoutVipPayShow.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutVipPayTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from the root rather than from a lookup, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutVipPayShow;

  @NonNull
  public final ConstraintLayout layoutVipTop;

  @NonNull
  public final LinearLayout toVipSubButton;

  @NonNull
  public final TextView tvPayDevicesTips;

  @NonNull
  public final TextView tvPayDevicesTitle;

  private LayoutVipPayTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutVipPayShow, @NonNull ConstraintLayout layoutVipTop,
      @NonNull LinearLayout toVipSubButton, @NonNull TextView tvPayDevicesTips,
      @NonNull TextView tvPayDevicesTitle) {
    this.rootView = rootView;
    this.layoutVipPayShow = layoutVipPayShow;
    this.layoutVipTop = layoutVipTop;
    this.toVipSubButton = toVipSubButton;
    this.tvPayDevicesTips = tvPayDevicesTips;
    this.tvPayDevicesTitle = tvPayDevicesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point; the root joins parent through addView,
    // only when attachToParent is true, and before bind checks any child.
    View root = inflater.inflate(R.layout.layout_vip_pay_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The cast runs before id is first assigned, but every break follows an assignment, so id is
    // always set when the throw reads it; a root that is not a LinearLayout throws
    // ClassCastException before any lookup.
    missingId: {
      LinearLayout layoutVipPayShow = (LinearLayout) rootView;

      id = R.id.layout_vip_top;
      ConstraintLayout layoutVipTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipTop == null) {
        break missingId;
      }

      // If layout_vip_top is found but this id is missing, the break leaves id as
      // to_vip_sub_button, the message names it, and both tvPayDevices lookups are skipped.
      id = R.id.to_vip_sub_button;
      LinearLayout toVipSubButton = ViewBindings.findChildViewById(rootView, id);
      if (toVipSubButton == null) {
        break missingId;
      }

      id = R.id.tvPayDevicesTips;
      TextView tvPayDevicesTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDevicesTips == null) {
        break missingId;
      }

      id = R.id.tvPayDevicesTitle;
      TextView tvPayDevicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDevicesTitle == null) {
        break missingId;
      }

      return new LayoutVipPayTopBinding((LinearLayout) rootView, layoutVipPayShow, layoutVipTop,
          toVipSubButton, tvPayDevicesTips, tvPayDevicesTitle);
    }
    // getResourceName gives the full "package:id/entry" form, for example
    // "com.veldato.maiduidui:id/layout_vip_top".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
