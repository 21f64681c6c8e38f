/*
 * Maps the ad volume test dialog layout onto typed fields for its title, buttons, switch, edit
 * field and divider, so callers need no lookups of their own. Both inflate overloads end in bind,
 * which also accepts views inflated elsewhere. bind looks up each of the eight required children
 * by id and passes them, with the root, to the private constructor. The root must be a
 * ConstraintLayout, because bind casts it. If any child is missing, no binding is built and a
 * NullPointerException naming the first missing id is thrown.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutTsAdVolumeTestDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final EditText editAdVolumeDbConfig;

  @NonNull
  public final LinearLayout messageView;

  @NonNull
  public final SwitchCompat switchTestVolume;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View vCommonLine;

  /**
   * Private, so each instance comes from bind, which has already checked that none of these views
   * is null; the final fields never change afterwards.
   */
  private LayoutTsAdVolumeTestDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull EditText editAdVolumeDbConfig,
      @NonNull LinearLayout messageView, @NonNull SwitchCompat switchTestVolume,
      @NonNull TextView titleView, @NonNull View vCommonLine) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.editAdVolumeDbConfig = editAdVolumeDbConfig;
    this.messageView = messageView;
    this.switchTestVolume = switchTestVolume;
    this.titleView = titleView;
    this.vCommonLine = vCommonLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTsAdVolumeTestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // nothing is attached, so the caller must place getRoot() in a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTsAdVolumeTestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here and attaching is done by hand below, because inflating with
    // attachToRoot true returns the parent rather than the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.layout_ts_ad_volume_test_dialog, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTsAdVolumeTestDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if buttons_layout is found but cancel_button is not, id still holds the
    // cancel_button id when the break runs, the later lookups are skipped, and the exception
    // message names that resource.
    missingId: {
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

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

      id = R.id.edit_ad_volume_db_config;
      EditText editAdVolumeDbConfig = ViewBindings.findChildViewById(rootView, id);
      if (editAdVolumeDbConfig == null) {
        break missingId;
      }

      id = R.id.message_view;
      LinearLayout messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.switch_test_volume;
      SwitchCompat switchTestVolume = ViewBindings.findChildViewById(rootView, id);
      if (switchTestVolume == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.v_common_line;
      View vCommonLine = ViewBindings.findChildViewById(rootView, id);
      if (vCommonLine == null) {
        break missingId;
      }

      // The cast is checked only at run time, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all eight lookups have succeeded.
      return new LayoutTsAdVolumeTestDialogBinding((ConstraintLayout) rootView, buttonsLayout,
          cancelButton, confirmButton, editAdVolumeDbConfig, messageView, switchTestVolume,
          titleView, vCommonLine);
    }
    // Reached only through a break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
