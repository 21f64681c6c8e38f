/*
 * Binds the pad variant of the payment-type row. It has the same eight fields, IDs, lookup order
 * and LinearLayout root as ItemSelectPayTypeBinding. The only difference is that inflate loads
 * item_select_pay_type_for_pad. inflate delegates to bind, which fills every field or throws with
 * the first missing ID, so code written against one binding's fields reads the same views by ID in
 * the other.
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

public final class ItemSelectPayTypeForPadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPayType;

  @NonNull
  public final ImageView imgPayTypeRight;

  @NonNull
  public final ImageView imgRightAd;

  @NonNull
  public final ImageView imgSelectType;

  @NonNull
  public final TextView payDescView;

  @NonNull
  public final TextView textPayType;

  @NonNull
  public final TextView textUserMddNum;

  /**
   * Held as a plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View viewPayTypeEndLine;

  private ItemSelectPayTypeForPadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPayType, @NonNull ImageView imgPayTypeRight,
      @NonNull ImageView imgRightAd, @NonNull ImageView imgSelectType,
      @NonNull TextView payDescView, @NonNull TextView textPayType,
      @NonNull TextView textUserMddNum, @NonNull View viewPayTypeEndLine) {
    this.rootView = rootView;
    this.imgPayType = imgPayType;
    this.imgPayTypeRight = imgPayTypeRight;
    this.imgRightAd = imgRightAd;
    this.imgSelectType = imgSelectType;
    this.payDescView = payDescView;
    this.textPayType = textPayType;
    this.textUserMddNum = textUserMddNum;
    this.viewPayTypeEndLine = viewPayTypeEndLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPayTypeForPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPayTypeForPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from the parent, but the root is not attached yet. addView below
    // attaches it only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_select_pay_type_for_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPayTypeForPadBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so a break carries the failing ID out of the block.
    // The order is img_pay_type first through view_pay_type_end_line last, and the first absent ID
    // in that order is the one reported.
    missingId: {
      id = R.id.img_pay_type;
      ImageView imgPayType = ViewBindings.findChildViewById(rootView, id);
      if (imgPayType == null) {
        break missingId;
      }

      id = R.id.img_pay_type_right;
      ImageView imgPayTypeRight = ViewBindings.findChildViewById(rootView, id);
      if (imgPayTypeRight == null) {
        break missingId;
      }

      id = R.id.img_right_ad;
      ImageView imgRightAd = ViewBindings.findChildViewById(rootView, id);
      if (imgRightAd == null) {
        break missingId;
      }

      id = R.id.img_select_type;
      ImageView imgSelectType = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectType == null) {
        break missingId;
      }

      id = R.id.pay_desc_view;
      TextView payDescView = ViewBindings.findChildViewById(rootView, id);
      if (payDescView == null) {
        break missingId;
      }

      id = R.id.text_pay_type;
      TextView textPayType = ViewBindings.findChildViewById(rootView, id);
      if (textPayType == null) {
        break missingId;
      }

      id = R.id.text_user_mdd_num;
      TextView textUserMddNum = ViewBindings.findChildViewById(rootView, id);
      if (textUserMddNum == null) {
        break missingId;
      }

      // Accepted as a plain View, so the divider's concrete type in the pad layout does not
      // matter.
      id = R.id.view_pay_type_end_line;
      View viewPayTypeEndLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPayTypeEndLine == null) {
        break missingId;
      }

      // The pad layout's root must be a LinearLayout, or this cast throws ClassCastException.
      // Several parameters share a type, so the argument order has to match the constructor
      // exactly.
      return new ItemSelectPayTypeForPadBinding((LinearLayout) rootView, imgPayType, imgPayTypeRight,
          imgRightAd, imgSelectType, payDescView, textPayType, textUserMddNum, viewPayTypeEndLine);
    }
    // The resource name of the failing ID forms the message; a binding with a null field is never
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
