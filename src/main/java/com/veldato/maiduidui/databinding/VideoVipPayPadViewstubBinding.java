/*
 * Binds the video_vip_pay_pad_viewstub layout, whose root is a VipPagePadView. bind needs no ID
 * lookups: it casts the root once, and rootView and videoVipPayView hold that same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VipPagePadView;

public final class VideoVipPayPadViewstubBinding implements ViewBinding {
  @NonNull
  private final VipPagePadView rootView;

  @NonNull
  public final VipPagePadView videoVipPayView;

  private VideoVipPayPadViewstubBinding(@NonNull VipPagePadView rootView,
      @NonNull VipPagePadView videoVipPayView) {
    this.rootView = rootView;
    this.videoVipPayView = videoVipPayView;
  }

  @Override
  @NonNull
  public VipPagePadView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVipPayPadViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVipPayPadViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; attaching happens separately and requires a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.video_vip_pay_pad_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVipPayPadViewstubBinding bind(@NonNull View rootView) {
    // Rejects a null root at run time, since the @NonNull annotation does not enforce this.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the bound view itself; any type other than VipPagePadView throws
    // ClassCastException here.
    VipPagePadView videoVipPayView = (VipPagePadView) rootView;

    return new VideoVipPayPadViewstubBinding((VipPagePadView) rootView, videoVipPayView);
  }
}
