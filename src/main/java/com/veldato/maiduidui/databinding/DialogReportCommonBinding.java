/*
 * Inflates dialog_report_common and binds its LinearLayout root to five children: the Views
 * bottomDivider and topDivider, the TextViews btnConfirm and report_title, and the
 * ConstraintFlowLayout reportReasonList. Either inflate overload delegates to bind. bind resolves
 * the ids one at a time in a fixed order and leaves the labelled block at the first miss, so the
 * constructor only ever receives non-null views.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.lib.ui.layout.ConstraintFlowLayout;

public final class DialogReportCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintFlowLayout reportReasonList;

  @NonNull
  public final TextView reportTitle;

  @NonNull
  public final View topDivider;

  /**
   * Private, and bind is its only caller, so every field is set once and is never null.
   */
  private DialogReportCommonBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView btnConfirm,
      @NonNull ConstraintFlowLayout reportReasonList, @NonNull TextView reportTitle,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnConfirm = btnConfirm;
    this.reportReasonList = reportReasonList;
    this.reportTitle = reportTitle;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflater.inflate is called with attachToRoot false so that it returns the layout root itself,
   * which is the view bind needs. When attachToParent is true, that root is then added to parent,
   * so parent must not be null in that case.
   */
  @NonNull
  public static DialogReportCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportCommonBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    // Lookups run in this order: bottomDivider, btnConfirm, reportReasonList, report_title,
    // topDivider. For example, if btnConfirm and topDivider are both absent, id still holds
    // R.id.btnConfirm at the break, and only that name appears in the message.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.reportReasonList;
      ConstraintFlowLayout reportReasonList = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonList == null) {
        break missingId;
      }

      id = R.id.report_title;
      TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new DialogReportCommonBinding((LinearLayout) rootView, bottomDivider, btnConfirm,
          reportReasonList, reportTitle, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
