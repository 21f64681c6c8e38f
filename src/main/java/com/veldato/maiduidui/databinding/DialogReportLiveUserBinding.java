/*
 * Inflates dialog_report_live_user and binds its FrameLayout root to eleven children. Three are
 * LinearLayouts: layout_def_select, layout_live_select and layout_main. Eight are TextViews:
 * text_cancel, text_live_report_1 to 4 and text_report_1 to 3. Both inflate overloads funnel into
 * bind, which must find all eleven before a holder is built. The first absent id, in the order the
 * fields are declared, becomes the NullPointerException message.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogReportLiveUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutDefSelect;

  @NonNull
  public final LinearLayout layoutLiveSelect;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textLiveReport1;

  @NonNull
  public final TextView textLiveReport2;

  @NonNull
  public final TextView textLiveReport3;

  @NonNull
  public final TextView textLiveReport4;

  @NonNull
  public final TextView textReport1;

  @NonNull
  public final TextView textReport2;

  @NonNull
  public final TextView textReport3;

  /**
   * Takes twelve views, the root first and then the children in lookup order. It is private, so
   * only bind can create an instance, and only after all eleven null checks pass.
   */
  private DialogReportLiveUserBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutDefSelect, @NonNull LinearLayout layoutLiveSelect,
      @NonNull LinearLayout layoutMain, @NonNull TextView textCancel,
      @NonNull TextView textLiveReport1, @NonNull TextView textLiveReport2,
      @NonNull TextView textLiveReport3, @NonNull TextView textLiveReport4,
      @NonNull TextView textReport1, @NonNull TextView textReport2, @NonNull TextView textReport3) {
    this.rootView = rootView;
    this.layoutDefSelect = layoutDefSelect;
    this.layoutLiveSelect = layoutLiveSelect;
    this.layoutMain = layoutMain;
    this.textCancel = textCancel;
    this.textLiveReport1 = textLiveReport1;
    this.textLiveReport2 = textLiveReport2;
    this.textLiveReport3 = textLiveReport3;
    this.textLiveReport4 = textLiveReport4;
    this.textReport1 = textReport1;
    this.textReport2 = textReport2;
    this.textReport3 = textReport3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportLiveUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot false, so the returned view is this layout's FrameLayout
   * root rather than parent, while parent still supplies LayoutParams. When attachToParent is
   * true, the root is added with addView, which requires parent to be non-null.
   */
  @NonNull
  public static DialogReportLiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report_live_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportLiveUserBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    // Eleven lookups run in field order. For example, if only text_report_3 is missing, the first
    // ten succeed, the eleventh break leaves id as R.id.text_report_3, and that name goes into the
    // exception.
    missingId: {
      id = R.id.layout_def_select;
      LinearLayout layoutDefSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefSelect == null) {
        break missingId;
      }

      id = R.id.layout_live_select;
      LinearLayout layoutLiveSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveSelect == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      // The four text_live_report views and the three text_report views each have their own id and
      // are each checked on their own; none of them is optional.
      id = R.id.text_live_report_1;
      TextView textLiveReport1 = ViewBindings.findChildViewById(rootView, id);
      if (textLiveReport1 == null) {
        break missingId;
      }

      id = R.id.text_live_report_2;
      TextView textLiveReport2 = ViewBindings.findChildViewById(rootView, id);
      if (textLiveReport2 == null) {
        break missingId;
      }

      id = R.id.text_live_report_3;
      TextView textLiveReport3 = ViewBindings.findChildViewById(rootView, id);
      if (textLiveReport3 == null) {
        break missingId;
      }

      id = R.id.text_live_report_4;
      TextView textLiveReport4 = ViewBindings.findChildViewById(rootView, id);
      if (textLiveReport4 == null) {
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

      // Reached only when all eleven lookups returned non-null; the cast to FrameLayout fails with
      // a ClassCastException if bind is given a root of another type.
      return new DialogReportLiveUserBinding((FrameLayout) rootView, layoutDefSelect,
          layoutLiveSelect, layoutMain, textCancel, textLiveReport1, textLiveReport2,
          textLiveReport3, textLiveReport4, textReport1, textReport2, textReport3);
    }
    // Runs only after a break, so id names a view that findChildViewById did not find under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
