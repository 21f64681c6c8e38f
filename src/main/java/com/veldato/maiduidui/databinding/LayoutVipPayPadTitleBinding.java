/*
 * Binds R.layout.layout_vip_pay_pad_title, whose root is a FrameLayout, to fields for two
 * ImageViews and for the root itself. bind finds the two images by id and throws if either is
 * absent. The root is exposed twice, through getRoot and as layoutPadTitle.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutVipPayPadTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClosePay;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layoutPadTitle;

  private LayoutVipPayPadTitleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgClosePay, @NonNull ImageView ivBack,
      @NonNull FrameLayout layoutPadTitle) {
    this.rootView = rootView;
    this.imgClosePay = imgClosePay;
    this.ivBack = ivBack;
    this.layoutPadTitle = layoutPadTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayPadTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayPadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching when attachToParent
    // is true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vip_pay_pad_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayPadTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_close_pay;
      ImageView imgClosePay = ViewBindings.findChildViewById(rootView, id);
      if (imgClosePay == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // layoutPadTitle is the root itself rather than a searched child, so it needs no null check.
      // It and rootView reference the same FrameLayout.
      FrameLayout layoutPadTitle = (FrameLayout) rootView;

      return new LayoutVipPayPadTitleBinding((FrameLayout) rootView, imgClosePay, ivBack,
          layoutPadTitle);
    }
    // Only the two image lookups can break out, so id holds whichever failed first;
    // getResourceName turns it into "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
