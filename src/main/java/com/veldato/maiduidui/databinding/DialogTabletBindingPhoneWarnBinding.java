/*
 * Binds the dialog_tablet_binding_phone_warn layout, a ConstraintLayout root, to one Button and
 * three TextViews. The inflate overloads build the tree and delegate to bind, which resolves the
 * four ids in order. bind throws a NullPointerException naming the first id that is absent, so a
 * returned binding always has every field set.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogTabletBindingPhoneWarnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPhoneBindingWarnConfirm;

  @NonNull
  public final TextView tvPhoneBindingWarnCancel;

  @NonNull
  public final TextView tvPhoneBindingWarnHint;

  @NonNull
  public final TextView tvTitle;

  private DialogTabletBindingPhoneWarnBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPhoneBindingWarnConfirm, @NonNull TextView tvPhoneBindingWarnCancel,
      @NonNull TextView tvPhoneBindingWarnHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPhoneBindingWarnConfirm = btnPhoneBindingWarnConfirm;
    this.tvPhoneBindingWarnCancel = tvPhoneBindingWarnCancel;
    this.tvPhoneBindingWarnHint = tvPhoneBindingWarnHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTabletBindingPhoneWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent skips attachment and leaves the root without layout parameters derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTabletBindingPhoneWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the call returns the layout root. Adding it to parent is
    // done separately and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tablet_binding_phone_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTabletBindingPhoneWarnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if only tvTitle is missing, the first three lookups pass, id still holds tvTitle
      // when the block is left, and the message ends in id/tvTitle.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new DialogTabletBindingPhoneWarnBinding((ConstraintLayout) rootView,
          btnPhoneBindingWarnConfirm, tvPhoneBindingWarnCancel, tvPhoneBindingWarnHint, tvTitle);
    }
    // getResourceName maps the saved integer id to its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
