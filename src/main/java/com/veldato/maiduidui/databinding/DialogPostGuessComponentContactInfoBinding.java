/*
 * Binds the dialog_post_guess_component_contact_info layout, whose LinearLayout root holds an
 * ImageView, seven TextViews and one plain View. The root is exposed twice, through getRoot and
 * through the public layoutMain field, and both refer to the same object. inflate produces the
 * layout and calls bind. bind checks nine children by ID in declaration order and throws on the
 * first one missing, so only a fully resolved tree yields an instance.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogPostGuessComponentContactInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView, because bind assigns it from the root itself. Changes made through
   * either reference affect one view.
   */
  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvReceiverMobile;

  @NonNull
  public final TextView tvReceiverRegion;

  @NonNull
  public final TextView tvTitleIcon;

  /**
   * Typed only as View, so callers need a cast for any widget-specific methods.
   */
  @NonNull
  public final View vReceiverRegionTopDivider;

  private DialogPostGuessComponentContactInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutMain, @NonNull TextView tvConfirm,
      @NonNull TextView tvCustomerService, @NonNull TextView tvReceiver,
      @NonNull TextView tvReceiverAddress, @NonNull TextView tvReceiverMobile,
      @NonNull TextView tvReceiverRegion, @NonNull TextView tvTitleIcon,
      @NonNull View vReceiverRegionTopDivider) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutMain = layoutMain;
    this.tvConfirm = tvConfirm;
    this.tvCustomerService = tvCustomerService;
    this.tvReceiver = tvReceiver;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverMobile = tvReceiverMobile;
    this.tvReceiverRegion = tvReceiverRegion;
    this.tvTitleIcon = tvTitleIcon;
    this.vReceiverRegionTopDivider = vReceiverRegionTopDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostGuessComponentContactInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostGuessComponentContactInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters at this step. Attaching happens in
    // the next lines, so attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_post_guess_component_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostGuessComponentContactInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup is made for layoutMain; the root itself is taken, because
      // ViewBindings.findChildViewById searches the root's descendants and not the root. This step
      // leaves id unchanged and cannot break out, so a later failure still reports the view that
      // was missing. The cast throws ClassCastException here if the root is not a LinearLayout.
      LinearLayout layoutMain = (LinearLayout) rootView;

      id = R.id.tvConfirm;
      // The layoutMain step does not touch id, so id moves straight from R.id.ivClose to
      // R.id.tvConfirm.
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCustomerService;
      TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tvReceiver;
      TextView tvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tvReceiverAddress;
      TextView tvReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAddress == null) {
        break missingId;
      }

      id = R.id.tvReceiverMobile;
      TextView tvReceiverMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverMobile == null) {
        break missingId;
      }

      id = R.id.tvReceiverRegion;
      TextView tvReceiverRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverRegion == null) {
        break missingId;
      }

      id = R.id.tvTitleIcon;
      TextView tvTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIcon == null) {
        break missingId;
      }

      id = R.id.vReceiverRegionTopDivider;
      View vReceiverRegionTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (vReceiverRegionTopDivider == null) {
        break missingId;
      }

      // The first argument and layoutMain are the same reference, so getRoot() == layoutMain holds
      // for every instance.
      return new DialogPostGuessComponentContactInfoBinding((LinearLayout) rootView, ivClose,
          layoutMain, tvConfirm, tvCustomerService, tvReceiver, tvReceiverAddress, tvReceiverMobile,
          tvReceiverRegion, tvTitleIcon, vReceiverRegionTopDivider);
    }
    // Example: if ivClose is present but tvConfirm is not, id was last set to R.id.tvConfirm and
    // that name is reported. tvCustomerService and the later views are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
