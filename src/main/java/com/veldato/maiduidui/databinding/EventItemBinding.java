/*
 * Holds typed references to the event_item layout: the root LinearLayout, two pairs of birth and
 * interest containers, and the date TextView. inflate builds the tree and hands it to bind. bind
 * resolves the five ids in a fixed order and either returns a fully populated binding or throws
 * for the first id it cannot find, so no field is ever left null.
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

public final class EventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout birthLayout;

  @NonNull
  public final LinearLayout birthView;

  @NonNull
  public final LinearLayout interestLayout;

  @NonNull
  public final LinearLayout interestView;

  @NonNull
  public final TextView tvDate;

  private EventItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout birthLayout,
      @NonNull LinearLayout birthView, @NonNull LinearLayout interestLayout,
      @NonNull LinearLayout interestView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.birthLayout = birthLayout;
    this.birthView = birthView;
    this.interestLayout = interestLayout;
    this.interestView = interestView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_item, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since it is dereferenced
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and if several ids are absent only the first is reported. For
      // example, with both birth_view and tv_date missing, the message names birth_view.
      id = R.id.birth_layout;
      LinearLayout birthLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthLayout == null) {
        break missingId;
      }

      id = R.id.birth_view;
      LinearLayout birthView = ViewBindings.findChildViewById(rootView, id);
      if (birthView == null) {
        break missingId;
      }

      id = R.id.interest_layout;
      LinearLayout interestLayout = ViewBindings.findChildViewById(rootView, id);
      if (interestLayout == null) {
        break missingId;
      }

      id = R.id.interest_view;
      LinearLayout interestView = ViewBindings.findChildViewById(rootView, id);
      if (interestView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails with
      // ClassCastException rather than the missing-view error.
      return new EventItemBinding((LinearLayout) rootView, birthLayout, birthView, interestLayout,
          interestView, tvDate);
    }
    // getResourceName yields a fully qualified name of the form package:id/entry, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
