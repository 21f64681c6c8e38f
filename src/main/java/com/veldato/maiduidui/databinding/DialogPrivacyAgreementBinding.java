/*
 * Gives typed access to the views of one dialog layout whose root is a LinearLayout. Both inflate
 * overloads funnel into bind. bind finds each required child and uses the root itself as
 * parentLayout. It then either returns a holder with all eight public fields set or throws a
 * NullPointerException naming the first missing id.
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

public final class DialogPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final View lineView;

  @NonNull
  public final ScrollView messageLayout;

  @NonNull
  public final TextView messageView;

  /**
   * Same object as the root: bind assigns rootView here instead of searching for a child.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView titleMsgView;

  /**
   * Filled from the view with id tv_top_vod_name, so the layout must keep that id for this field
   * to bind.
   */
  @NonNull
  public final TextView tvFentaRaName;

  private DialogPrivacyAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton, @NonNull View lineView,
      @NonNull ScrollView messageLayout, @NonNull TextView messageView,
      @NonNull LinearLayout parentLayout, @NonNull TextView titleMsgView,
      @NonNull TextView tvFentaRaName) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.lineView = lineView;
    this.messageLayout = messageLayout;
    this.messageView = messageView;
    this.parentLayout = parentLayout;
    this.titleMsgView = titleMsgView;
    this.tvFentaRaName = tvFentaRaName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. Attaching waits for addView so that
    // inflate returns the layout's root for bind.
    View root = inflater.inflate(R.layout.dialog_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Lookups stop at the first null. For example, a layout lacking message_view leaves id at
    // R.id.message_view and never searches title_msg_view or tv_top_vod_name.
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

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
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

      // findChildViewById looks only at descendants and would never return rootView itself, so the
      // root is cast directly. A root that is not a LinearLayout throws ClassCastException here,
      // before the last two lookups.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.title_msg_view;
      TextView titleMsgView = ViewBindings.findChildViewById(rootView, id);
      if (titleMsgView == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_name;
      TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaName == null) {
        break missingId;
      }

      return new DialogPrivacyAgreementBinding((LinearLayout) rootView, cancelButton, confirmButton,
          lineView, messageLayout, messageView, parentLayout, titleMsgView, tvFentaRaName);
    }
    // The thrown message carries the full resource name of the first id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
