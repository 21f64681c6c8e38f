/*
 * Binds the dialog_post_guess_component_input_contact_info layout. It holds three EditTexts, an
 * ImageView, three TextViews and two plain Views under a LinearLayout root that is also published
 * as layoutMain. inflate creates the tree and calls bind. bind resolves the nine children by ID in
 * order and builds the instance only when all are found; otherwise it throws with the first
 * missing ID. The fields are final, so each instance stays tied to the one tree it was bound to.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogPostGuessComponentInputContactInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Reading or checking the EditText contents is left to callers; this class only stores the
   * references.
   */
  @NonNull
  public final EditText etReceiver;

  @NonNull
  public final EditText etReceiverAddress;

  @NonNull
  public final EditText etReceiverMobile;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView tvReceiverRegion;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitleIcon;

  /**
   * vKeyboardSpace and vSpace are typed as plain View, so only View methods are available without
   * a cast.
   */
  @NonNull
  public final View vKeyboardSpace;

  @NonNull
  public final View vSpace;

  private DialogPostGuessComponentInputContactInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etReceiver, @NonNull EditText etReceiverAddress,
      @NonNull EditText etReceiverMobile, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutMain, @NonNull TextView tvReceiverRegion,
      @NonNull TextView tvSave, @NonNull TextView tvTitleIcon, @NonNull View vKeyboardSpace,
      @NonNull View vSpace) {
    this.rootView = rootView;
    this.etReceiver = etReceiver;
    this.etReceiverAddress = etReceiverAddress;
    this.etReceiverMobile = etReceiverMobile;
    this.ivClose = ivClose;
    this.layoutMain = layoutMain;
    this.tvReceiverRegion = tvReceiverRegion;
    this.tvSave = tvSave;
    this.tvTitleIcon = tvTitleIcon;
    this.vKeyboardSpace = vKeyboardSpace;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostGuessComponentInputContactInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostGuessComponentInputContactInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root, not the parent, is returned. Attaching is done by
    // addView below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_post_guess_component_input_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostGuessComponentInputContactInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.etReceiver;
      // The EditTexts are checked first. An error naming etReceiver means the search stopped
      // before any other view was tried.
      EditText etReceiver = ViewBindings.findChildViewById(rootView, id);
      if (etReceiver == null) {
        break missingId;
      }

      id = R.id.etReceiverAddress;
      EditText etReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (etReceiverAddress == null) {
        break missingId;
      }

      id = R.id.etReceiverMobile;
      EditText etReceiverMobile = ViewBindings.findChildViewById(rootView, id);
      if (etReceiverMobile == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // layoutMain is the root itself rather than a looked-up child, so it cannot be missing and
      // leaves id unchanged. The cast throws ClassCastException here if the root is not a
      // LinearLayout.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.tvReceiverRegion;
      TextView tvReceiverRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverRegion == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitleIcon;
      TextView tvTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIcon == null) {
        break missingId;
      }

      id = R.id.vKeyboardSpace;
      View vKeyboardSpace = ViewBindings.findChildViewById(rootView, id);
      if (vKeyboardSpace == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // layoutMain and the first argument are the same object, so getRoot() == layoutMain holds
      // for every instance.
      return new DialogPostGuessComponentInputContactInfoBinding((LinearLayout) rootView,
          etReceiver, etReceiverAddress, etReceiverMobile, ivClose, layoutMain, tvReceiverRegion,
          tvSave, tvTitleIcon, vKeyboardSpace, vSpace);
    }
    // Example: if everything is present except vSpace, id was last set to R.id.vSpace, the final
    // lookup, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
