/*
 * Inflates dialog_report_personal_page and binds its ConstraintLayout root to eight children: the
 * Views topDivider, middleDivider and bottomDivider, the ConstraintFlowLayouts reportContentList
 * and reportReasonList, and the TextViews btnConfirm, reportContentTitle and tvReportReasonTitle.
 * Construction goes from inflate to bind to the private constructor. bind checks all eight ids in
 * declaration order and throws a NullPointerException naming the first one not found, so a holder
 * never carries a null view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.lib.ui.layout.ConstraintFlowLayout;

public final class DialogReportPersonalPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final ConstraintFlowLayout reportContentList;

  @NonNull
  public final TextView reportContentTitle;

  @NonNull
  public final ConstraintFlowLayout reportReasonList;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvReportReasonTitle;

  /**
   * Private; its only caller is bind, which passes the cast root and the eight views in
   * declaration order.
   */
  private DialogReportPersonalPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView btnConfirm, @NonNull View middleDivider,
      @NonNull ConstraintFlowLayout reportContentList, @NonNull TextView reportContentTitle,
      @NonNull ConstraintFlowLayout reportReasonList, @NonNull View topDivider,
      @NonNull TextView tvReportReasonTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnConfirm = btnConfirm;
    this.middleDivider = middleDivider;
    this.reportContentList = reportContentList;
    this.reportContentTitle = reportContentTitle;
    this.reportReasonList = reportReasonList;
    this.topDivider = topDivider;
    this.tvReportReasonTitle = tvReportReasonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportPersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding for a fresh inflation. Because attachToRoot is false, parent is used only
   * for LayoutParams during inflation. parent is then attached to by addView when attachToParent
   * is true, in which case it must be non-null.
   */
  @NonNull
  public static DialogReportPersonalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report_personal_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportPersonalPageBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    // For example, when reportContentList is absent, bottomDivider, btnConfirm and middleDivider
    // are found, the fourth lookup breaks with id equal to R.id.reportContentList, and later ids
    // such as tvReportReasonTitle are never searched.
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

      id = R.id.middleDivider;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is assigned to ConstraintFlowLayout without a
      // cast written here. A view of another type under this id would surface as a
      // ClassCastException at this assignment.
      id = R.id.reportContentList;
      ConstraintFlowLayout reportContentList = ViewBindings.findChildViewById(rootView, id);
      if (reportContentList == null) {
        break missingId;
      }

      id = R.id.reportContentTitle;
      TextView reportContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportContentTitle == null) {
        break missingId;
      }

      id = R.id.reportReasonList;
      ConstraintFlowLayout reportReasonList = ViewBindings.findChildViewById(rootView, id);
      if (reportReasonList == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvReportReasonTitle;
      TextView tvReportReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportReasonTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogReportPersonalPageBinding((ConstraintLayout) rootView, bottomDivider,
          btnConfirm, middleDivider, reportContentList, reportContentTitle, reportReasonList,
          topDivider, tvReportReasonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
