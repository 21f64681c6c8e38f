/*
 * Binds the floating ticket ad task view, a ConstraintLayout with four required children, one of
 * them declared only as View. inflate produces the tree and bind resolves each child by id. A
 * binding is returned only when every child is found; a missing child ends in a
 * NullPointerException that names it.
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

public final class ViewVodTicketAdTaskFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTicketAdTaskClose;

  @NonNull
  public final ImageView imgTicketTaskAdFloat;

  @NonNull
  public final TextView textTicketTaskAdFloat;

  /**
   * Only View is required, so any widget type with this id passes. No ClassCastException can come
   * from this lookup.
   */
  @NonNull
  public final View viewTicketAdTaskFloatCenterLine;

  private ViewVodTicketAdTaskFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgTicketAdTaskClose, @NonNull ImageView imgTicketTaskAdFloat,
      @NonNull TextView textTicketTaskAdFloat, @NonNull View viewTicketAdTaskFloatCenterLine) {
    this.rootView = rootView;
    this.imgTicketAdTaskClose = imgTicketAdTaskClose;
    this.imgTicketTaskAdFloat = imgTicketTaskAdFloat;
    this.textTicketTaskAdFloat = textTicketTaskAdFloat;
    this.viewTicketAdTaskFloatCenterLine = viewTicketAdTaskFloatCenterLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVodTicketAdTaskFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The root comes back unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVodTicketAdTaskFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vod_ticket_ad_task_float, parent, false);
    // The only attachment step. It needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVodTicketAdTaskFloatBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the block so the code after it can report which lookup failed. On
    // success, the return inside the block means that code never runs.
    missingId: {
      id = R.id.img_ticket_ad_task_close;
      // The type is taken from the assignment. An ImageView is expected, so a different widget
      // with this id throws ClassCastException rather than breaking out.
      ImageView imgTicketAdTaskClose = ViewBindings.findChildViewById(rootView, id);
      if (imgTicketAdTaskClose == null) {
        break missingId;
      }

      id = R.id.img_ticket_task_ad_float;
      ImageView imgTicketTaskAdFloat = ViewBindings.findChildViewById(rootView, id);
      if (imgTicketTaskAdFloat == null) {
        break missingId;
      }

      id = R.id.text_ticket_task_ad_float;
      TextView textTicketTaskAdFloat = ViewBindings.findChildViewById(rootView, id);
      if (textTicketTaskAdFloat == null) {
        break missingId;
      }

      id = R.id.view_ticket_ad_task_float_center_line;
      View viewTicketAdTaskFloatCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTicketAdTaskFloatCenterLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewVodTicketAdTaskFloatBinding((ConstraintLayout) rootView, imgTicketAdTaskClose,
          imgTicketTaskAdFloat, textTicketTaskAdFloat, viewTicketAdTaskFloatCenterLine);
    }
    // id still holds the lookup that returned null. For example, if text_ticket_task_ad_float is
    // missing, the message names it, and view_ticket_ad_task_float_center_line is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
