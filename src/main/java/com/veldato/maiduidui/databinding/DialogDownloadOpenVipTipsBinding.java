/*
 * Gives typed access to the views of the dialog_download_open_vip_tips layout, whose root is a
 * ConstraintLayout. The inflate methods build the tree and pass its root to bind. bind looks up
 * six child ids in a fixed order, and the private constructor stores them only when every lookup
 * succeeds; the first failed lookup ends the search with a NullPointerException naming that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogDownloadOpenVipTipsBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout from the androidx constraintlayout library, because bind casts the
   * root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout under buttons_layout; the button fields below are looked up from the root as
   * well, not from inside this layout.
   */
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageView;

  private DialogDownloadOpenVipTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull LinearLayout contentLayout,
      @NonNull ImageView iconView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadOpenVipTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadOpenVipTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to build the root's LayoutParams; the root is attached solely by the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_download_open_vip_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadOpenVipTipsBinding bind(@NonNull View rootView) {
    // Kept outside the block so its last value survives the break and can be reported.
    int id;
    missingId: {
      // The first of six lookups; since the order is fixed, the error names buttons_layout
      // whenever it is absent, whatever else is absent too.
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

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // All six lookups returned views by this point; a root that is not a ConstraintLayout fails
      // this cast with a ClassCastException.
      return new DialogDownloadOpenVipTipsBinding((ConstraintLayout) rootView, buttonsLayout,
          cancelButton, confirmButton, contentLayout, iconView, messageView);
    }
    // For example, if icon_view is absent, five lookups succeed, the fifth break leaves id as
    // R.id.icon_view, and the message ends in id/icon_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
