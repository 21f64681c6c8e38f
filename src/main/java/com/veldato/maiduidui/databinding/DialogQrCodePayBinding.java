/*
 * Gives typed access to the views of a dialog layout with a ConstraintLayout root, including a
 * ViewStub. bind uses the root itself as clContent, then resolves six children by id in order. It
 * returns the holder only if all are found; otherwise a NullPointerException names the first
 * missing id. Both inflate overloads end in bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogQrCodePayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view, so it and getRoot refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flQrCodeContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPayType;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvTip;

  /**
   * Holds the ViewStub itself. After the stub inflates, it leaves the view tree, and this field
   * still points at the stub rather than the inflated content.
   */
  @NonNull
  public final ViewStub vsAliQrCode;

  private DialogQrCodePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flQrCodeContainer,
      @NonNull ImageView ivClose, @NonNull ImageView ivPayType, @NonNull ImageView ivQrCode,
      @NonNull TextView tvOrderPrice, @NonNull TextView tvTip, @NonNull ViewStub vsAliQrCode) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flQrCodeContainer = flQrCodeContainer;
    this.ivClose = ivClose;
    this.ivPayType = ivPayType;
    this.ivQrCode = ivQrCode;
    this.tvOrderPrice = tvOrderPrice;
    this.tvTip = tvTip;
    this.vsAliQrCode = vsAliQrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params; the return value is the layout's root, so bind receives the
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_qr_code_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodePayBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Lookups run from flQrCodeContainer to vsAliQrCode. For example, a missing ivPayType leaves
    // id at R.id.ivPayType and skips ivQrCode, tvOrderPrice, tvTip and vsAliQrCode.
    missingId: {
      // findChildViewById searches only descendants, so the root is cast instead of looked up. A
      // non-ConstraintLayout root throws ClassCastException here, before any id is searched.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.flQrCodeContainer;
      FrameLayout flQrCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (flQrCodeContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPayType;
      ImageView ivPayType = ViewBindings.findChildViewById(rootView, id);
      if (ivPayType == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvOrderPrice;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vsAliQrCode;
      ViewStub vsAliQrCode = ViewBindings.findChildViewById(rootView, id);
      if (vsAliQrCode == null) {
        break missingId;
      }

      return new DialogQrCodePayBinding((ConstraintLayout) rootView, clContent, flQrCodeContainer,
          ivClose, ivPayType, ivQrCode, tvOrderPrice, tvTip, vsAliQrCode);
    }
    // The thrown message names the first id whose lookup returned null, in resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
