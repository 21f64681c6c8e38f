/*
 * Binds the three required children of R.layout.layout_vip_pay_half_config_title, two ImageViews
 * and a TextView under a LinearLayout root, to final fields. inflate builds the tree and passes
 * its root to bind, which checks each child in turn and throws if one is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutVipPayHalfConfigTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgConfigClosePay;

  @NonNull
  public final ImageView imgHalfConfigIcon;

  @NonNull
  public final TextView textHalfConfigTitleInfo;

  private LayoutVipPayHalfConfigTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgConfigClosePay, @NonNull ImageView imgHalfConfigIcon,
      @NonNull TextView textHalfConfigTitleInfo) {
    this.rootView = rootView;
    this.imgConfigClosePay = imgConfigClosePay;
    this.imgHalfConfigIcon = imgHalfConfigIcon;
    this.textHalfConfigTitleInfo = textHalfConfigTitleInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayHalfConfigTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayHalfConfigTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; attaching then happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vip_pay_half_config_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayHalfConfigTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // img_config_close_pay is checked first, so if all three views are missing the exception
      // names it.
      id = R.id.img_config_close_pay;
      ImageView imgConfigClosePay = ViewBindings.findChildViewById(rootView, id);
      if (imgConfigClosePay == null) {
        break missingId;
      }

      id = R.id.img_half_config_icon;
      ImageView imgHalfConfigIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgHalfConfigIcon == null) {
        break missingId;
      }

      id = R.id.text_half_config_title_info;
      TextView textHalfConfigTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (textHalfConfigTitleInfo == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new LayoutVipPayHalfConfigTitleBinding((LinearLayout) rootView, imgConfigClosePay,
          imgHalfConfigIcon, textHalfConfigTitleInfo);
    }
    // id still holds the failed lookup; getResourceName renders it as a "package:id/name" string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
