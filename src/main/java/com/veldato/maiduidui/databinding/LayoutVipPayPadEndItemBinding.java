/*
 * Binds the two required children of R.layout.layout_vip_pay_pad_end_item, an ImageView and a
 * TextView under a LinearLayout root, to typed final fields; bind throws when either child is
 * absent.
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

public final class LayoutVipPayPadEndItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView textName;

  private LayoutVipPayPadEndItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayPadEndItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is created detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayPadEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the row's own root; with attachToParent true it is then
    // added to parent, which must not be null.
    View root = inflater.inflate(R.layout.layout_vip_pay_pad_end_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayPadEndItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // img_icon is checked before text_name, so if both are missing the message names img_icon.
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new LayoutVipPayPadEndItemBinding((LinearLayout) rootView, imgIcon, textName);
    }
    // id holds the failed lookup, and getResourceName gives its "package:id/name" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
