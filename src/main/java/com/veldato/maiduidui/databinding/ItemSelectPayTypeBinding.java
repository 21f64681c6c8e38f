/*
 * Binds one row of the payment-type list: four image views, three text views and a plain
 * divider-style View under a LinearLayout root. inflate loads item_select_pay_type and delegates
 * to bind. bind searches the root's descendants for eight IDs in a fixed order and fills the final
 * fields. Every field is required: if any ID is absent, bind throws instead of returning a partly
 * filled binding. Callers reach the views only through these public fields and getRoot.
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

public final class ItemSelectPayTypeBinding implements ViewBinding {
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
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewPayTypeEndLine;

  private ItemSelectPayTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPayType,
      @NonNull ImageView imgPayTypeRight, @NonNull ImageView imgRightAd,
      @NonNull ImageView imgSelectType, @NonNull TextView payDescView,
      @NonNull TextView textPayType, @NonNull TextView textUserMddNum,
      @NonNull View viewPayTypeEndLine) {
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
  public static ItemSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is left to the addView call, which runs
    // just when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPayTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the eight lookups, so when a lookup returns null the break
    // leaves id holding that ID for the message below. Because lookups stop at the first miss,
    // with img_right_ad and pay_desc_view both absent only img_right_ad is reported.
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

      // The divider is looked up as a plain View, so any view type carrying this ID satisfies the
      // check.
      id = R.id.view_pay_type_end_line;
      View viewPayTypeEndLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPayTypeEndLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException. Argument order must match the constructor's parameter order, since
      // several parameters share a type and a swap would still compile.
      return new ItemSelectPayTypeBinding((LinearLayout) rootView, imgPayType, imgPayTypeRight,
          imgRightAd, imgSelectType, payDescView, textPayType, textUserMddNum, viewPayTypeEndLine);
    }
    // Reached only by a break, so id is one of the eight IDs above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
