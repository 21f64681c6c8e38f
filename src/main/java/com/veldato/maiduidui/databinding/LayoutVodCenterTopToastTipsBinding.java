/*
 * Wraps a layout whose root is itself a VodCenterTopToastTipsView, exposing it both through
 * getRoot and as the vodCenterTopToastTipsView field. No children are looked up: bind only checks
 * for null and casts, so both references are the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vod.VodCenterTopToastTipsView;

public final class LayoutVodCenterTopToastTipsBinding implements ViewBinding {
  @NonNull
  private final VodCenterTopToastTipsView rootView;

  @NonNull
  public final VodCenterTopToastTipsView vodCenterTopToastTipsView;

  private LayoutVodCenterTopToastTipsBinding(@NonNull VodCenterTopToastTipsView rootView,
      @NonNull VodCenterTopToastTipsView vodCenterTopToastTipsView) {
    this.rootView = rootView;
    this.vodCenterTopToastTipsView = vodCenterTopToastTipsView;
  }

  @Override
  @NonNull
  public VodCenterTopToastTipsView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVodCenterTopToastTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodCenterTopToastTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the custom root rather than parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_vod_center_top_toast_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVodCenterTopToastTipsBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is of another type.
    VodCenterTopToastTipsView vodCenterTopToastTipsView = (VodCenterTopToastTipsView) rootView;

    return new LayoutVodCenterTopToastTipsBinding((VodCenterTopToastTipsView) rootView, vodCenterTopToastTipsView);
  }
}
