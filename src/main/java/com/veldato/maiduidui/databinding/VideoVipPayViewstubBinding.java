/*
 * Binds the video_vip_pay_viewstub layout, whose root is a VipPageHalfView. bind does no ID
 * lookups: it casts the root, and the same object is stored as both rootView and videoVipPayView.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VipPageHalfView;

public final class VideoVipPayViewstubBinding implements ViewBinding {
  @NonNull
  private final VipPageHalfView rootView;

  @NonNull
  public final VipPageHalfView videoVipPayView;

  private VideoVipPayViewstubBinding(@NonNull VipPageHalfView rootView,
      @NonNull VipPageHalfView videoVipPayView) {
    this.rootView = rootView;
    this.videoVipPayView = videoVipPayView;
  }

  @Override
  @NonNull
  public VipPageHalfView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVipPayViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVipPayViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; attaching is a separate step that needs a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.video_vip_pay_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVipPayViewstubBinding bind(@NonNull View rootView) {
    // A null root is rejected here because the @NonNull annotation is not checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the bound view; if bind receives any other type, the cast throws
    // ClassCastException.
    VipPageHalfView videoVipPayView = (VipPageHalfView) rootView;

    return new VideoVipPayViewstubBinding((VipPageHalfView) rootView, videoVipPayView);
  }
}
