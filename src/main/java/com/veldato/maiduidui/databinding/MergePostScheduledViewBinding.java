/*
 * Collects typed references to eleven views of a merge layout: five EditText fields, four
 * LinearLayout containers, one TextView and one plain View. inflate places the layout's children
 * into the given parent and passes that parent to bind. bind finds every view by ID in a fixed
 * order and only then calls the private constructor, so an instance never has a null field. The
 * parent serves as the binding root, and the first absent ID ends binding with an exception that
 * names it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * View binding for a {@code <merge>} layout.
 */
public final class MergePostScheduledViewBinding implements ViewBinding {
  /**
   * The parent that inflate or bind received; the merge layout supplies no root view of its own.
   */
  @NonNull
  private final View rootView;

  /**
   * The five EditText fields are separate inputs; this class only holds them, reading no text and
   * applying no range or date checks to what is typed.
   */
  @NonNull
  public final EditText etScheduledDay;

  @NonNull
  public final EditText etScheduledHour;

  @NonNull
  public final EditText etScheduledMinutes;

  @NonNull
  public final EditText etScheduledMonth;

  @NonNull
  public final EditText etScheduledYear;

  @NonNull
  public final LinearLayout llScheduledDay;

  @NonNull
  public final LinearLayout llScheduledHourAndMinutes;

  @NonNull
  public final LinearLayout llScheduledMonth;

  @NonNull
  public final LinearLayout llScheduledYear;

  @NonNull
  public final TextView tvScheduledSendLabel;

  @NonNull
  public final View vScheduledSendCheck;

  private MergePostScheduledViewBinding(@NonNull View rootView, @NonNull EditText etScheduledDay,
      @NonNull EditText etScheduledHour, @NonNull EditText etScheduledMinutes,
      @NonNull EditText etScheduledMonth, @NonNull EditText etScheduledYear,
      @NonNull LinearLayout llScheduledDay, @NonNull LinearLayout llScheduledHourAndMinutes,
      @NonNull LinearLayout llScheduledMonth, @NonNull LinearLayout llScheduledYear,
      @NonNull TextView tvScheduledSendLabel, @NonNull View vScheduledSendCheck) {
    this.rootView = rootView;
    this.etScheduledDay = etScheduledDay;
    this.etScheduledHour = etScheduledHour;
    this.etScheduledMinutes = etScheduledMinutes;
    this.etScheduledMonth = etScheduledMonth;
    this.etScheduledYear = etScheduledYear;
    this.llScheduledDay = llScheduledDay;
    this.llScheduledHourAndMinutes = llScheduledHourAndMinutes;
    this.llScheduledMonth = llScheduledMonth;
    this.llScheduledYear = llScheduledYear;
    this.tvScheduledSendLabel = tvScheduledSendLabel;
    this.vScheduledSendCheck = vScheduledSendCheck;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergePostScheduledViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared; each one sets id first, so whichever
    // lookup returns null leaves id naming that view when it breaks out.
    missingId: {
      id = R.id.etScheduledDay;
      EditText etScheduledDay = ViewBindings.findChildViewById(rootView, id);
      if (etScheduledDay == null) {
        break missingId;
      }

      id = R.id.etScheduledHour;
      EditText etScheduledHour = ViewBindings.findChildViewById(rootView, id);
      if (etScheduledHour == null) {
        break missingId;
      }

      id = R.id.etScheduledMinutes;
      EditText etScheduledMinutes = ViewBindings.findChildViewById(rootView, id);
      if (etScheduledMinutes == null) {
        break missingId;
      }

      id = R.id.etScheduledMonth;
      EditText etScheduledMonth = ViewBindings.findChildViewById(rootView, id);
      if (etScheduledMonth == null) {
        break missingId;
      }

      id = R.id.etScheduledYear;
      EditText etScheduledYear = ViewBindings.findChildViewById(rootView, id);
      if (etScheduledYear == null) {
        break missingId;
      }

      id = R.id.llScheduledDay;
      LinearLayout llScheduledDay = ViewBindings.findChildViewById(rootView, id);
      if (llScheduledDay == null) {
        break missingId;
      }

      id = R.id.llScheduledHourAndMinutes;
      LinearLayout llScheduledHourAndMinutes = ViewBindings.findChildViewById(rootView, id);
      if (llScheduledHourAndMinutes == null) {
        break missingId;
      }

      id = R.id.llScheduledMonth;
      LinearLayout llScheduledMonth = ViewBindings.findChildViewById(rootView, id);
      if (llScheduledMonth == null) {
        break missingId;
      }

      id = R.id.llScheduledYear;
      LinearLayout llScheduledYear = ViewBindings.findChildViewById(rootView, id);
      if (llScheduledYear == null) {
        break missingId;
      }

      id = R.id.tvScheduledSendLabel;
      TextView tvScheduledSendLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledSendLabel == null) {
        break missingId;
      }

      // Reached only when all ten earlier lookups found their views.
      id = R.id.vScheduledSendCheck;
      View vScheduledSendCheck = ViewBindings.findChildViewById(rootView, id);
      if (vScheduledSendCheck == null) {
        break missingId;
      }

      // Every argument is non-null here, since each null case has already left the labeled block.
      return new MergePostScheduledViewBinding(rootView, etScheduledDay, etScheduledHour,
          etScheduledMinutes, etScheduledMonth, etScheduledYear, llScheduledDay,
          llScheduledHourAndMinutes, llScheduledMonth, llScheduledYear, tvScheduledSendLabel,
          vScheduledSendCheck);
    }
    // Only the first missing view is reported: if etScheduledHour and llScheduledYear are both
    // absent, the hour lookup breaks first, so the message names etScheduledHour and the year
    // container is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MergePostScheduledViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout needs a parent to receive its children, so null is rejected at once with
    // NullPointerException.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and two arguments, inflate attaches the merged children to parent, so their
    // IDs become findable under it.
    inflater.inflate(R.layout.merge_post_scheduled_view, parent);
    // Binding parent searches all of its descendants, so if parent already held a view with one of
    // these IDs, that earlier view may be the one returned.
    return MergePostScheduledViewBinding.bind(parent);
  }
}
