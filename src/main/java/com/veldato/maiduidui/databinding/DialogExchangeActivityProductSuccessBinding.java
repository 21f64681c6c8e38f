/*
 * Binds the dialog_exchange_activity_product_success layout: a LinearLayout root containing a
 * QMUIRelativeLayout container, a close icon, a FastRatioImageView2, a LinearLayout and four text
 * views. inflate builds the tree and passes it to bind, which resolves eight children by id in
 * order and throws on the first miss. Here container is a real child found by its own id, not the
 * root.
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
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.veldato.maiduidui.common.view.FastRatioImageView2;

public final class DialogExchangeActivityProductSuccessBinding implements ViewBinding {
  /**
   * Distinct from container; getRoot returns this outer LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through R.id.container beneath the root, so it is a different object from rootView.
   */
  @NonNull
  public final QMUIRelativeLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FastRatioImageView2 ivProductImage;

  @NonNull
  public final LinearLayout layoutMaterial;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDetailBig;

  @NonNull
  public final TextView tvOrderDetail;

  private DialogExchangeActivityProductSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRelativeLayout container, @NonNull ImageView ivClose,
      @NonNull FastRatioImageView2 ivProductImage, @NonNull LinearLayout layoutMaterial,
      @NonNull TextView tvContact, @NonNull TextView tvDetail, @NonNull TextView tvDetailBig,
      @NonNull TextView tvOrderDetail) {
    this.rootView = rootView;
    this.container = container;
    this.ivClose = ivClose;
    this.ivProductImage = ivProductImage;
    this.layoutMaterial = layoutMaterial;
    this.tvContact = tvContact;
    this.tvDetail = tvDetail;
    this.tvDetailBig = tvDetailBig;
    this.tvOrderDetail = tvOrderDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeActivityProductSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeActivityProductSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the check below, while a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_exchange_activity_product_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeActivityProductSuccessBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id set.
    int id;
    missingId: {
      // container is looked up first, so a layout lacking it reports container even if other views
      // are also missing.
      id = R.id.container;
      QMUIRelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_product_image;
      // The declared type of the local sets the generic return type of findChildViewById, so a
      // view with this id but another type fails with ClassCastException rather than returning
      // null.
      FastRatioImageView2 ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.layout_material;
      LinearLayout layoutMaterial = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaterial == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_detail_big;
      TextView tvDetailBig = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailBig == null) {
        break missingId;
      }

      id = R.id.tv_order_detail;
      TextView tvOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetail == null) {
        // This is the last of the eight checks, so once it passes every field below is non-null.
        break missingId;
      }

      // The outer cast requires the layout root to be a LinearLayout.
      return new DialogExchangeActivityProductSuccessBinding((LinearLayout) rootView, container,
          ivClose, ivProductImage, layoutMaterial, tvContact, tvDetail, tvDetailBig, tvOrderDetail);
    }
    // id still holds the failed lookup's value, which getResourceName expands to a qualified name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
