/*
 * Binds the views of the dialog_exchange_points layout to typed fields, so callers can reach its
 * edit fields, texts, image and tag flow without their own lookups. A caller either inflates the
 * layout through one of the inflate methods, which pass the new root to bind, or passes an already
 * inflated root straight to bind. bind resolves sixteen children in a fixed order. It either
 * returns a binding with every field set or throws, naming the first id it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.TagFlowLayout;

public final class DialogExchangePointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RatioImageView ivImage;

  @NonNull
  public final RelativeLayout productAttrLayout;

  @NonNull
  public final LinearLayout receivingInfo;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvPointsSuffix;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final View vTopDiviver;

  @NonNull
  public final View viewGradually;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup returned a
   * non-null view.
   */
  private DialogExchangePointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText editAddress,
      @NonNull EditText editName, @NonNull EditText editPhone, @NonNull ImageView ivClose,
      @NonNull RatioImageView ivImage, @NonNull RelativeLayout productAttrLayout,
      @NonNull LinearLayout receivingInfo, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull TextView tvName, @NonNull TextView tvOk, @NonNull TextView tvPoints,
      @NonNull TextView tvPointsSuffix, @NonNull TextView tvProductDesc,
      @NonNull TextView tvSelect, @NonNull View vTopDiviver, @NonNull View viewGradually) {
    this.rootView = rootView;
    this.container = container;
    this.editAddress = editAddress;
    this.editName = editName;
    this.editPhone = editPhone;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.productAttrLayout = productAttrLayout;
    this.receivingInfo = receivingInfo;
    this.tagFlowLayout = tagFlowLayout;
    this.tvName = tvName;
    this.tvOk = tvOk;
    this.tvPoints = tvPoints;
    this.tvPointsSuffix = tvPointsSuffix;
    this.tvProductDesc = tvProductDesc;
    this.tvSelect = tvSelect;
    this.vTopDiviver = vTopDiviver;
    this.viewGradually = viewGradually;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangePointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangePointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so inflate returns the layout's own
    // root (which bind needs) rather than the parent; a given parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.dialog_exchange_points, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null; a null parent throws
      // NullPointerException here, before any lookup runs.
      parent.addView(root);
    }
    // Running the lookups right after inflation makes a layout that lacks a required id fail at
    // once.
    return bind(root);
  }

  @NonNull
  public static DialogExchangePointsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException and not with a missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Each id is stored before its lookup, so after a break id names exactly the absent view; if
      // edit_name and tv_ok were both absent, the break at edit_name ends the block and the
      // message names edit_name.
      id = R.id.edit_address;
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RatioImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.product_attr_layout;
      RelativeLayout productAttrLayout = ViewBindings.findChildViewById(rootView, id);
      if (productAttrLayout == null) {
        break missingId;
      }

      id = R.id.receiving_info;
      LinearLayout receivingInfo = ViewBindings.findChildViewById(rootView, id);
      if (receivingInfo == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_points_suffix;
      TextView tvPointsSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsSuffix == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.v_top_diviver;
      View vTopDiviver = ViewBindings.findChildViewById(rootView, id);
      if (vTopDiviver == null) {
        break missingId;
      }

      id = R.id.view_gradually;
      View viewGradually = ViewBindings.findChildViewById(rootView, id);
      if (viewGradually == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the second cast yields the object that
      // already fills container.
      return new DialogExchangePointsBinding((ConstraintLayout) rootView, container, editAddress,
          editName, editPhone, ivClose, ivImage, productAttrLayout, receivingInfo, tagFlowLayout,
          tvName, tvOk, tvPoints, tvPointsSuffix, tvProductDesc, tvSelect, vTopDiviver,
          viewGradually);
    }
    // Turns the numeric id into its resource name, such as "com.veldato.maiduidui:id/edit_name", so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller gets either a complete binding or none at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
