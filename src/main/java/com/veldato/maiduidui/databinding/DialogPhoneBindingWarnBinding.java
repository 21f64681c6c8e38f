/*
 * Inflates the dialog_phone_binding_warn layout, whose root must be a LinearLayout. inflate
 * creates the view tree, and bind fetches one Button and two TextViews by id. bind throws a
 * NullPointerException naming the first absent view, and it calls the constructor only after all
 * three are found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogPhoneBindingWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as Button, so the view under this id must be a Button or a subclass, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final Button btnPhoneBindingWarnConfirm;

  @NonNull
  public final TextView tvPhoneBindingWarnCancel;

  @NonNull
  public final TextView tvPhoneBindingWarnHint;

  private DialogPhoneBindingWarnBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPhoneBindingWarnConfirm, @NonNull TextView tvPhoneBindingWarnCancel,
      @NonNull TextView tvPhoneBindingWarnHint) {
    this.rootView = rootView;
    this.btnPhoneBindingWarnConfirm = btnPhoneBindingWarnConfirm;
    this.tvPhoneBindingWarnCancel = tvPhoneBindingWarnCancel;
    this.tvPhoneBindingWarnHint = tvPhoneBindingWarnHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneBindingWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneBindingWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not the parent, is what bind receives; a
    // true attachToParent then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_phone_binding_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneBindingWarnBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Lookups run in field order. If both the confirm button and the cancel text are missing, only
    // btn_phone_binding_warn_confirm is reported, because the first break ends the block.
    missingId: {
      id = R.id.btn_phone_binding_warn_confirm;
      Button btnPhoneBindingWarnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneBindingWarnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_phone_binding_warn_cancel;
      TextView tvPhoneBindingWarnCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneBindingWarnCancel == null) {
        break missingId;
      }

      id = R.id.tv_phone_binding_warn_hint;
      TextView tvPhoneBindingWarnHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneBindingWarnHint == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout; it comes
      // after the lookups, so a missing child is reported first.
      return new DialogPhoneBindingWarnBinding((LinearLayout) rootView, btnPhoneBindingWarnConfirm,
          tvPhoneBindingWarnCancel, tvPhoneBindingWarnHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
