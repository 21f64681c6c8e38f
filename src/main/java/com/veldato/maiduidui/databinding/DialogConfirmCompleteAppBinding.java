/*
 * Holds typed references to the views of the dialog_confirm_complete_app layout, whose root is a
 * LinearLayout. The inflate methods create that tree and hand its root to bind. bind fetches nine
 * child views by id in a fixed order and builds the holder only when all nine exist; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogConfirmCompleteAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView exitButton;

  /**
   * Typed as plain View, so any view class placed under line_view fits; the same holds for
   * lineView2 and lineView3.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView2;

  @NonNull
  public final View lineView3;

  /**
   * A ScrollView under message_layout; bind fails with a ClassCastException if another class sits
   * there.
   */
  @NonNull
  public final ScrollView messageLayout;

  @NonNull
  public final TextView messageView;

  /**
   * Filled from the id tv_top_vod_name, not from an id matching the field's name, so renaming
   * either one leaves the other unchanged.
   */
  @NonNull
  public final TextView tvFentaRaName;

  private DialogConfirmCompleteAppBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton, @NonNull TextView exitButton,
      @NonNull View lineView, @NonNull View lineView2, @NonNull View lineView3,
      @NonNull ScrollView messageLayout, @NonNull TextView messageView,
      @NonNull TextView tvFentaRaName) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.exitButton = exitButton;
    this.lineView = lineView;
    this.lineView2 = lineView2;
    this.lineView3 = lineView3;
    this.messageLayout = messageLayout;
    this.messageView = messageView;
    this.tvFentaRaName = tvFentaRaName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmCompleteAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmCompleteAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here stops the inflater from returning the parent; the root is added to the parent
    // only by the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_confirm_complete_app, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmCompleteAppBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.exit_button;
      TextView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.line_view2;
      View lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = R.id.line_view3;
      View lineView3 = ViewBindings.findChildViewById(rootView, id);
      if (lineView3 == null) {
        break missingId;
      }

      id = R.id.message_layout;
      ScrollView messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The last lookup; if, for example, only tv_top_vod_name is absent, eight lookups succeed
      // and the message names id/tv_top_vod_name.
      id = R.id.tv_top_vod_name;
      TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new DialogConfirmCompleteAppBinding((LinearLayout) rootView, cancelButton,
          confirmButton, exitButton, lineView, lineView2, lineView3, messageLayout, messageView,
          tvFentaRaName);
    }
    // getResourceName yields the full name, which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
