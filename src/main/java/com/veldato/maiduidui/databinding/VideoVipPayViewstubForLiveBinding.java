/*
 * Binds the video_vip_pay_viewstub_for_live layout: a FrameLayout root holding a background View
 * and a VipPageHalfView. Unlike the binding for video_vip_pay_viewstub, where the VipPageHalfView
 * is the root, here it is a child found by ID. bind resolves the background first and then the pay
 * view, and throws with the first ID it cannot find.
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
import com.veldato.maiduidui.view.VipPageHalfView;

public final class VideoVipPayViewstubForLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View livePayViewBg;

  /**
   * A child of the FrameLayout root, so it is not the object that getRoot returns.
   */
  @NonNull
  public final VipPageHalfView liveVipPayView;

  private VideoVipPayViewstubForLiveBinding(@NonNull FrameLayout rootView,
      @NonNull View livePayViewBg, @NonNull VipPageHalfView liveVipPayView) {
    this.rootView = rootView;
    this.livePayViewBg = livePayViewBg;
    this.liveVipPayView = liveVipPayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVipPayViewstubForLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVipPayViewstubForLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets LayoutParams from parent without being attached; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.video_vip_pay_viewstub_for_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVipPayViewstubForLiveBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID that was not
    // found.
    int id;
    missingId: {
      // If live_pay_view_bg is missing, the break fires with id at R.id.live_pay_view_bg and
      // live_vip_pay_view is never searched; if only the second is missing, the message names
      // live_vip_pay_view.
      id = R.id.live_pay_view_bg;
      View livePayViewBg = ViewBindings.findChildViewById(rootView, id);
      if (livePayViewBg == null) {
        break missingId;
      }

      id = R.id.live_vip_pay_view;
      VipPageHalfView liveVipPayView = ViewBindings.findChildViewById(rootView, id);
      if (liveVipPayView == null) {
        break missingId;
      }

      // Both children were found; the cast requires the root to be a FrameLayout or throws
      // ClassCastException.
      return new VideoVipPayViewstubForLiveBinding((FrameLayout) rootView, livePayViewBg,
          liveVipPayView);
    }
    // Turns the failed numeric ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
