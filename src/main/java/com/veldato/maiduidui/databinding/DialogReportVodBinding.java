/*
 * Gives typed access to the dialog_report_vod layout: a FrameLayout root, a ConstraintLayout, a
 * title, a divider, five textReport views, a Flow and a cancel text, each held in a final field.
 * inflate creates the tree and passes it to bind, and bind resolves all ten child ids before
 * calling the private constructor. A binding therefore exists only when every field holds a real
 * view, and getRoot returns the FrameLayout to show.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogReportVodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final View reportDivider;

  @NonNull
  public final TextView reportTitle;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textReport1;

  @NonNull
  public final TextView textReport2;

  @NonNull
  public final TextView textReport3;

  @NonNull
  public final TextView textReport4;

  @NonNull
  public final TextView textReport5;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references. It is found by id and
   * checked for null like the plain views.
   */
  @NonNull
  public final Flow textReportFlow;

  /**
   * Private, so every instance comes from bind, which has already checked each argument. The
   * constructor only stores the references and does no further checks.
   */
  private DialogReportVodBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout layoutMain, @NonNull View reportDivider,
      @NonNull TextView reportTitle, @NonNull TextView textCancel, @NonNull TextView textReport1,
      @NonNull TextView textReport2, @NonNull TextView textReport3, @NonNull TextView textReport4,
      @NonNull TextView textReport5, @NonNull Flow textReportFlow) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.reportDivider = reportDivider;
    this.reportTitle = reportTitle;
    this.textCancel = textCancel;
    this.textReport1 = textReport1;
    this.textReport2 = textReport2;
    this.textReport3 = textReport3;
    this.textReport4 = textReport4;
    this.textReport5 = textReport5;
    this.textReportFlow = textReportFlow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params, and the root is never attached
   * there. When attachToParent is true, addView attaches it, so parent must then be non-null.
   */
  @NonNull
  public static DialogReportVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportVodBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // Each lookup runs in the order written and stops at the first miss, so one call reports only
    // one missing id. For example, with report_title and text_cancel both absent, the message
    // names report_title, and text_cancel is reported only on a later call.
    missingId: {
      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.report_divider;
      View reportDivider = ViewBindings.findChildViewById(rootView, id);
      if (reportDivider == null) {
        break missingId;
      }

      id = R.id.report_title;
      TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_report_1;
      TextView textReport1 = ViewBindings.findChildViewById(rootView, id);
      if (textReport1 == null) {
        break missingId;
      }

      id = R.id.text_report_2;
      TextView textReport2 = ViewBindings.findChildViewById(rootView, id);
      if (textReport2 == null) {
        break missingId;
      }

      id = R.id.text_report_3;
      TextView textReport3 = ViewBindings.findChildViewById(rootView, id);
      if (textReport3 == null) {
        break missingId;
      }

      id = R.id.text_report_4;
      TextView textReport4 = ViewBindings.findChildViewById(rootView, id);
      if (textReport4 == null) {
        break missingId;
      }

      id = R.id.text_report_5;
      TextView textReport5 = ViewBindings.findChildViewById(rootView, id);
      if (textReport5 == null) {
        break missingId;
      }

      id = R.id.text_report_flow;
      // The variable's type drives the generic return of findChildViewById. A view with this id
      // that is not a Flow fails with ClassCastException rather than taking the missing-view path.
      Flow textReportFlow = ViewBindings.findChildViewById(rootView, id);
      if (textReportFlow == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Any other root type throws
      // ClassCastException after all lookups have passed.
      return new DialogReportVodBinding((FrameLayout) rootView, layoutMain, reportDivider,
          reportTitle, textCancel, textReport1, textReport2, textReport3, textReport4, textReport5,
          textReportFlow);
    }
    // id still holds the value set just before the failed lookup, so the resource name matches the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
