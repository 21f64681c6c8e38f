/*
 * Binds the dialog_blind_box_gift_show layout, a RelativeLayout root with three ImageViews, a
 * FrameLayout, a TextView, a ToggleButton and a LinearLayout, exposing each as a final field.
 * inflate builds the tree and delegates to bind, which can also wrap a view inflated elsewhere.
 * bind looks the seven children up in field order and stops at the first absent one with a
 * NullPointerException naming it. The cast of the root comes only after all seven are found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogBlindBoxGiftShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final ImageView giftImageview;

  @NonNull
  public final FrameLayout giftImageviewLayout;

  @NonNull
  public final TextView giftNameView;

  @NonNull
  public final ImageView infoBgView;

  /**
   * Typed as ToggleButton, so the view bearing toggle_button must be one, or its assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final LinearLayout toggleLayout;

  private DialogBlindBoxGiftShowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView confirmButton, @NonNull ImageView giftImageview,
      @NonNull FrameLayout giftImageviewLayout, @NonNull TextView giftNameView,
      @NonNull ImageView infoBgView, @NonNull ToggleButton toggleButton,
      @NonNull LinearLayout toggleLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.giftImageview = giftImageview;
    this.giftImageviewLayout = giftImageviewLayout;
    this.giftNameView = giftNameView;
    this.infoBgView = infoBgView;
    this.toggleButton = toggleButton;
    this.toggleLayout = toggleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlindBoxGiftShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlindBoxGiftShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of parent, with parent used
    // only for layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_blind_box_gift_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlindBoxGiftShowBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to report its resource name.
    int id;
    // Example: if gift_name_view is missing, the first three lookups succeed, id is overwritten
    // with R.id.gift_name_view, and control leaves the block with that value; info_bg_view,
    // toggle_button and toggle_layout are not searched.
    missingId: {
      id = R.id.confirm_button;
      ImageView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.gift_imageview;
      ImageView giftImageview = ViewBindings.findChildViewById(rootView, id);
      if (giftImageview == null) {
        break missingId;
      }

      id = R.id.gift_imageview_layout;
      FrameLayout giftImageviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftImageviewLayout == null) {
        break missingId;
      }

      id = R.id.gift_name_view;
      TextView giftNameView = ViewBindings.findChildViewById(rootView, id);
      if (giftNameView == null) {
        break missingId;
      }

      id = R.id.info_bg_view;
      ImageView infoBgView = ViewBindings.findChildViewById(rootView, id);
      if (infoBgView == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.toggle_layout;
      LinearLayout toggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (toggleLayout == null) {
        break missingId;
      }

      // A root other than RelativeLayout throws ClassCastException here.
      return new DialogBlindBoxGiftShowBinding((RelativeLayout) rootView, confirmButton,
          giftImageview, giftImageviewLayout, giftNameView, infoBgView, toggleButton, toggleLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
