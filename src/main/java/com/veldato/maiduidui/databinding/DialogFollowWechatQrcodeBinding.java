/*
 * Holds typed references to the four required children of the dialog_follow_wechat_qrcode layout
 * and to its FrameLayout root. inflate produces the view tree, and bind fills the fields or
 * throws; it never returns a partly filled binding.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogFollowWechatQrcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout layoutSubmit;

  @NonNull
  public final TextView textContent;

  private DialogFollowWechatQrcodeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgQrCode, @NonNull LinearLayout layoutContent,
      @NonNull FrameLayout layoutSubmit, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.imgQrCode = imgQrCode;
    this.layoutContent = layoutContent;
    this.layoutSubmit = layoutSubmit;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowWechatQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root has no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowWechatQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout's own root; attaching is done by
    // hand afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_follow_wechat_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowWechatQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing view, so later views are never
      // searched once one fails.
      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // findChildViewById casts to the declared type, so a view with this id but another class
      // throws ClassCastException rather than reaching the missing-view path.
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_submit;
      FrameLayout layoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmit == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // The root is only cast here, after all four children are found, so a non-FrameLayout root
      // fails last.
      return new DialogFollowWechatQrcodeBinding((FrameLayout) rootView, imgQrCode, layoutContent,
          layoutSubmit, textContent);
    }
    // For example, if img_qr_code and layout_content exist but layout_submit does not, id holds
    // the layout_submit id and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
