/*
 * Inflates dialog_report_full_screen and keeps typed references to its LinearLayout root and six
 * children, among them leftBg, the ConstraintFlowLayout reportReasonList and the TextViews
 * btnConfirm and report_title. Callers enter through either inflate overload, or call bind on an
 * existing view. bind checks each id in declaration order. It either returns a fully populated
 * holder or throws a NullPointerException carrying the resource name of the first id that found
 * nothing.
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

public final class DialogReportFullScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final View leftBg;

  @NonNull
  public final ConstraintFlowLayout reportReasonList;

  @NonNull
  public final TextView reportTitle;

  @NonNull
  public final View topDivider;

  private DialogReportFullScreenBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView btnConfirm, @NonNull View leftBg,
      @NonNull ConstraintFlowLayout reportReasonList, @NonNull TextView reportTitle,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnConfirm = btnConfirm;
    this.leftBg = leftBg;
    this.reportReasonList = reportReasonList;
    this.reportTitle = reportTitle;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent there is no container to build LayoutParams from, so the root's layout_*
   * attributes are not applied and the view is returned detached.
   */
  @NonNull
  public static DialogReportFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportFullScreenBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id already
    // set. Adding a view means adding its id assignment and null check here in the same pattern,
    // plus a matching constructor argument.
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

      id = R.id.leftBg;
      View leftBg = ViewBindings.findChildViewById(rootView, id);
      if (leftBg == null) {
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

      return new DialogReportFullScreenBinding((LinearLayout) rootView, bottomDivider, btnConfirm,
          leftBg, reportReasonList, reportTitle, topDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry form; for example, a
    // missing leftBg yields a message ending in id/leftBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
