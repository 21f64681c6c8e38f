/*
 * Gives typed access to six children of a FrameLayout-rooted sign-in task item: two status images,
 * a day-number text and three progress views. inflate builds the tree and hands it to bind, and
 * bind can also take a tree inflated elsewhere. bind checks each child in a fixed order. It either
 * returns a binding whose fields are all set or throws with the first absent id. The three
 * progress views are declared only as View, so callers cast them if they need a narrower type.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemVipModuleSignTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgStatusBg;

  @NonNull
  public final TextView textDayNum;

  @NonNull
  public final View viewTaskHalfProcessRight;

  @NonNull
  public final View viewTaskProcessLeft;

  @NonNull
  public final View viewTaskProcessRight;

  private ItemVipModuleSignTaskBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgStatus,
      @NonNull ImageView imgStatusBg, @NonNull TextView textDayNum,
      @NonNull View viewTaskHalfProcessRight, @NonNull View viewTaskProcessLeft,
      @NonNull View viewTaskProcessRight) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.imgStatusBg = imgStatusBg;
    this.textDayNum = textDayNum;
    this.viewTaskHalfProcessRight = viewTaskHalfProcessRight;
    this.viewTaskProcessLeft = viewTaskProcessLeft;
    this.viewTaskProcessRight = viewTaskProcessRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipModuleSignTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipModuleSignTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies LayoutParams here, and attaching happens once, through addView.
    View root = inflater.inflate(R.layout.item_vip_module_sign_task, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipModuleSignTaskBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still in "id".
    int id;
    missingId: {
      // The lookup order fixes which id the error names when more than one child is missing.
      id = R.id.img_status;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.img_status_bg;
      ImageView imgStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusBg == null) {
        break missingId;
      }

      id = R.id.text_day_num;
      TextView textDayNum = ViewBindings.findChildViewById(rootView, id);
      if (textDayNum == null) {
        break missingId;
      }

      // These three lookups assign to View, so any view class with these ids passes without a
      // ClassCastException.
      id = R.id.view_task_half_process_right;
      View viewTaskHalfProcessRight = ViewBindings.findChildViewById(rootView, id);
      if (viewTaskHalfProcessRight == null) {
        break missingId;
      }

      id = R.id.view_task_process_left;
      View viewTaskProcessLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewTaskProcessLeft == null) {
        break missingId;
      }

      id = R.id.view_task_process_right;
      View viewTaskProcessRight = ViewBindings.findChildViewById(rootView, id);
      if (viewTaskProcessRight == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a FrameLayout.
      return new ItemVipModuleSignTaskBinding((FrameLayout) rootView, imgStatus, imgStatusBg,
          textDayNum, viewTaskHalfProcessRight, viewTaskProcessLeft, viewTaskProcessRight);
    }
    // For example, if img_status, img_status_bg and text_day_num are found but
    // view_task_half_process_right is not, id holds that resource. The message names it, and the
    // last two views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
