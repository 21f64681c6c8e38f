/*
 * Binds the dialog_vod_ticket_ad_task_limit layout, whose LinearLayout root holds two ImageViews,
 * three TextViews and a FastRatioConstraintLayout2. inflate produces the tree and bind fills the
 * fields. Every child except llMain is found by id under the root, in field order, and the first
 * one missing ends binding with a NullPointerException naming its resource. llMain is the root
 * itself, so it and getRoot return the same object.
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
import com.veldato.maiduidui.common.view.FastRatioConstraintLayout2;

public final class DialogVodTicketAdTaskLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCloseAdTask;

  @NonNull
  public final ImageView imgTicketAdTaskBg;

  @NonNull
  public final FastRatioConstraintLayout2 llContent;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView textPayAction;

  @NonNull
  public final TextView textTicketAdTaskDialogLimitInfo;

  @NonNull
  public final TextView textTicketAdTaskDialogLimitTitle;

  /**
   * Private so that instances come only from bind, after each lookup has returned non-null.
   */
  private DialogVodTicketAdTaskLimitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCloseAdTask, @NonNull ImageView imgTicketAdTaskBg,
      @NonNull FastRatioConstraintLayout2 llContent, @NonNull LinearLayout llMain,
      @NonNull TextView textPayAction, @NonNull TextView textTicketAdTaskDialogLimitInfo,
      @NonNull TextView textTicketAdTaskDialogLimitTitle) {
    this.rootView = rootView;
    this.imgCloseAdTask = imgCloseAdTask;
    this.imgTicketAdTaskBg = imgTicketAdTaskBg;
    this.llContent = llContent;
    this.llMain = llMain;
    this.textPayAction = textPayAction;
    this.textTicketAdTaskDialogLimitInfo = textTicketAdTaskDialogLimitInfo;
    this.textTicketAdTaskDialogLimitTitle = textTicketAdTaskDialogLimitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVodTicketAdTaskLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVodTicketAdTaskLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, and attaching is done separately so the
    // root is what bind receives. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vod_ticket_ad_task_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVodTicketAdTaskLimitBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order and only the first failure is reported. If
    // img_ticket_ad_task_bg and text_pay_action were both absent, id would hold
    // img_ticket_ad_task_bg when the break leaves this block, and text_pay_action would not be
    // checked.
    missingId: {
      id = R.id.img_close_ad_task;
      ImageView imgCloseAdTask = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseAdTask == null) {
        break missingId;
      }

      id = R.id.img_ticket_ad_task_bg;
      ImageView imgTicketAdTaskBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTicketAdTaskBg == null) {
        break missingId;
      }

      id = R.id.llContent;
      // The lookup result is assigned to the declared type, so a view with this id that is not a
      // FastRatioConstraintLayout2 fails with ClassCastException here, not with the missing-view
      // message.
      FastRatioConstraintLayout2 llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so id keeps the value from llContent. A root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.text_pay_action;
      TextView textPayAction = ViewBindings.findChildViewById(rootView, id);
      if (textPayAction == null) {
        break missingId;
      }

      id = R.id.text_ticket_ad_task_dialog_limit_info;
      TextView textTicketAdTaskDialogLimitInfo = ViewBindings.findChildViewById(rootView, id);
      if (textTicketAdTaskDialogLimitInfo == null) {
        break missingId;
      }

      id = R.id.text_ticket_ad_task_dialog_limit_title;
      TextView textTicketAdTaskDialogLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTicketAdTaskDialogLimitTitle == null) {
        break missingId;
      }

      return new DialogVodTicketAdTaskLimitBinding((LinearLayout) rootView, imgCloseAdTask,
          imgTicketAdTaskBg, llContent, llMain, textPayAction, textTicketAdTaskDialogLimitInfo,
          textTicketAdTaskDialogLimitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
