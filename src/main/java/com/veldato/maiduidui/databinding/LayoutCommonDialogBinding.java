/*
 * Wraps the dialog layout's view tree in one object whose final fields point at its root
 * FrameLayout and nine child views, so callers reach the buttons, texts, close icon and divider
 * without repeated lookups. A caller either calls inflate, which builds the tree from
 * R.layout.layout_common_dialog and hands it to bind, or calls bind on a tree it already has. bind
 * looks up each child in a fixed order and either returns a binding with every field set or
 * throws, so no field of a returned instance is null.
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
import com.veldato.maiduidui.view.MddLinearGradientTextView;

public final class LayoutCommonDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnConfirmLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final MddLinearGradientTextView confirmButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView messageView;

  /**
   * Filled from the view whose id is tv_top_vod_name, not an id matching this field's name, so
   * searching the layout for the field name finds nothing.
   */
  @NonNull
  public final TextView tvFentaRaName;

  @NonNull
  public final View vCommonLine;

  /**
   * Private, so instances come only from bind, which checks every argument first.
   */
  private LayoutCommonDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnConfirmLayout, @NonNull LinearLayout buttonsLayout,
      @NonNull TextView cancelButton, @NonNull MddLinearGradientTextView confirmButton,
      @NonNull LinearLayout contentContainer, @NonNull ImageView ivClose,
      @NonNull TextView messageView, @NonNull TextView tvFentaRaName, @NonNull View vCommonLine) {
    this.rootView = rootView;
    this.btnConfirmLayout = btnConfirmLayout;
    this.buttonsLayout = buttonsLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentContainer = contentContainer;
    this.ivClose = ivClose;
    this.messageView = messageView;
    this.tvFentaRaName = tvFentaRaName;
    this.vCommonLine = vCommonLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given, so the parent only supplies
    // layout params and the explicit addView below does the attaching. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out leaves id holding the first
    // missing view in this order. With btn_confirm_layout and message_view both missing, only
    // btn_confirm_layout is named in the error.
    missingId: {
      id = R.id.btn_confirm_layout;
      FrameLayout btnConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmLayout == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MddLinearGradientTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_name;
      TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaName == null) {
        break missingId;
      }

      id = R.id.v_common_line;
      View vCommonLine = ViewBindings.findChildViewById(rootView, id);
      if (vCommonLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new LayoutCommonDialogBinding((FrameLayout) rootView, btnConfirmLayout, buttonsLayout,
          cancelButton, confirmButton, contentContainer, ivClose, messageView, tvFentaRaName,
          vCommonLine);
    }
    // Reached only by a break; the resource name turns the numeric id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
