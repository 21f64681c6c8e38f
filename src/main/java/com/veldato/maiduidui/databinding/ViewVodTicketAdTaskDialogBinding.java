/*
 * Gives typed access to the views of the ticket ad task dialog layout, whose root is a
 * ConstraintLayout. Callers get an instance from inflate or bind. bind checks six children in a
 * fixed order and fails fast on the first one that is absent, naming it in a NullPointerException.
 * The instance only holds references to views already in the tree, so it stays usable for as long
 * as that tree is.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioConstraintLayout2;

public final class ViewVodTicketAdTaskDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTicketAdTaskDialogAction;

  @NonNull
  public final ImageView imgCloseAdTask;

  @NonNull
  public final ImageView imgTicketAdTaskBg;

  /**
   * Typed as FastRatioConstraintLayout2, so the lookup casts to that class. A plain
   * ConstraintLayout carrying layout_dialog_content would throw ClassCastException.
   */
  @NonNull
  public final FastRatioConstraintLayout2 layoutDialogContent;

  @NonNull
  public final TextView textTicketAdTaskDialogInfo;

  @NonNull
  public final TextView textTicketAdTaskDialogTitle;

  private ViewVodTicketAdTaskDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTicketAdTaskDialogAction, @NonNull ImageView imgCloseAdTask,
      @NonNull ImageView imgTicketAdTaskBg,
      @NonNull FastRatioConstraintLayout2 layoutDialogContent,
      @NonNull TextView textTicketAdTaskDialogInfo,
      @NonNull TextView textTicketAdTaskDialogTitle) {
    this.rootView = rootView;
    this.btnTicketAdTaskDialogAction = btnTicketAdTaskDialogAction;
    this.imgCloseAdTask = imgCloseAdTask;
    this.imgTicketAdTaskBg = imgTicketAdTaskBg;
    this.layoutDialogContent = layoutDialogContent;
    this.textTicketAdTaskDialogInfo = textTicketAdTaskDialogInfo;
    this.textTicketAdTaskDialogTitle = textTicketAdTaskDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVodTicketAdTaskDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied as layout params. Use the
    // three-argument form when the root's size in its container matters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVodTicketAdTaskDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded. Attaching happens below, which needs parent to
    // be non-null when the flag is true.
    View root = inflater.inflate(R.layout.view_vod_ticket_ad_task_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVodTicketAdTaskDialogBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which id is reported when several are absent. If both
    // img_close_ad_task and layout_dialog_content are missing, only img_close_ad_task is named,
    // because the break happens there first.
    missingId: {
      id = R.id.btn_ticket_ad_task_dialog_action;
      TextView btnTicketAdTaskDialogAction = ViewBindings.findChildViewById(rootView, id);
      if (btnTicketAdTaskDialogAction == null) {
        break missingId;
      }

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

      id = R.id.layout_dialog_content;
      FastRatioConstraintLayout2 layoutDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogContent == null) {
        break missingId;
      }

      id = R.id.text_ticket_ad_task_dialog_info;
      TextView textTicketAdTaskDialogInfo = ViewBindings.findChildViewById(rootView, id);
      if (textTicketAdTaskDialogInfo == null) {
        break missingId;
      }

      id = R.id.text_ticket_ad_task_dialog_title;
      TextView textTicketAdTaskDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTicketAdTaskDialogTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new ViewVodTicketAdTaskDialogBinding((ConstraintLayout) rootView,
          btnTicketAdTaskDialogAction, imgCloseAdTask, imgTicketAdTaskBg, layoutDialogContent,
          textTicketAdTaskDialogInfo, textTicketAdTaskDialogTitle);
    }
    // Reached only by a break, so id is the one whose lookup returned null. getResourceName turns
    // it into a name of the form package:id/text_ticket_ad_task_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
