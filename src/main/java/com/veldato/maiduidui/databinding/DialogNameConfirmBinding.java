/*
 * Binds the dialog_name_confirm layout: a LinearLayout root holding an AppCompatEditText and three
 * TextViews. inflate builds the tree and passes the root to bind, which resolves the four views by
 * ID and constructs the binding only if all are found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogNameConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the lookup result straight to this type. A view with ID et_name that is not an
   * AppCompatEditText throws ClassCastException there, not the missing-view exception.
   */
  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogNameConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etName, @NonNull TextView tvNo, @NonNull TextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etName = etName;
    this.tvNo = tvNo;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNameConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachment off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNameConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attachment is deferred, so bind gets the layout root.
    // A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_name_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNameConfirmBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the first missing view is the one reported.
    int id;
    missingId: {
      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogNameConfirmBinding((LinearLayout) rootView, etName, tvNo, tvOk, tvTitle);
    }
    // Reached only via a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
