/*
 * Binds the dialog_exchange_activity_product layout, a ConstraintLayout holding an image, text
 * views, an attribute section with a TagFlowLayout, three EditText fields, and close and confirm
 * controls. inflate inflates the layout and hands the tree to bind. bind casts the root and
 * resolves fourteen children by id in a fixed order, then either returns a binding with every
 * field set or throws naming the first missing id. Callers read the public final fields directly,
 * and none of them can be reassigned after construction.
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

public final class DialogExchangeActivityProductBinding implements ViewBinding {
  /**
   * Held for getRoot; the same object is also exposed as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns it the cast root, so container and rootView are one object.
   */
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
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final View vTopDiviver;

  @NonNull
  public final View viewGradually;

  /**
   * Private, so an instance can only come from bind, after every argument has been checked for
   * null.
   */
  private DialogExchangeActivityProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText editAddress,
      @NonNull EditText editName, @NonNull EditText editPhone, @NonNull ImageView ivClose,
      @NonNull RatioImageView ivImage, @NonNull RelativeLayout productAttrLayout,
      @NonNull LinearLayout receivingInfo, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull TextView tvName, @NonNull TextView tvOk, @NonNull TextView tvProductDesc,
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
  public static DialogExchangeActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes are not turned into layout params, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards lets attachToParent control attachment, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_exchange_activity_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeActivityProductBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id set.
    int id;
    missingId: {
      // A ClassCastException here means the layout root is not a ConstraintLayout; it is thrown
      // before any id lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.edit_address;
      // Each lookup searches the views beneath rootView and yields null on a miss.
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
        // If only view_gradually is missing, the thirteen earlier lookups succeed and the message
        // names view_gradually.
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the argument order must match the
      // constructor's parameter order.
      return new DialogExchangeActivityProductBinding((ConstraintLayout) rootView, container,
          editAddress, editName, editPhone, ivClose, ivImage, productAttrLayout, receivingInfo,
          tagFlowLayout, tvName, tvOk, tvProductDesc, tvSelect, vTopDiviver, viewGradually);
    }
    // id holds whichever lookup broke out, and getResourceName converts it to the full name used
    // in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so handlers written for other exception
    // types will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
