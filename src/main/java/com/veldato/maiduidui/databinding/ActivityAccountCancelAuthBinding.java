/*
 * Gives typed access to the views of the account cancel verification layout: a code input field,
 * an input-state image and five text views, all under a LinearLayout root. Inflate builds the tree
 * and calls bind. bind finds each child by id and stops at the first absent one, throwing with its
 * resource name. Otherwise it returns a holder wired to all seven children.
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

/**
 * Fields are public and final, so callers read views straight from the instance once bind
 * succeeds.
 */
public final class ActivityAccountCancelAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final ImageView ivInputState;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvFetchCode;

  @NonNull
  public final TextView tvPhone;

  private ActivityAccountCancelAuthBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editCode, @NonNull ImageView ivInputState, @NonNull TextView tvApply,
      @NonNull TextView tvContact, @NonNull TextView tvCountdown, @NonNull TextView tvFetchCode,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.ivInputState = ivInputState;
    this.tvApply = tvApply;
    this.tvContact = tvContact;
    this.tvCountdown = tvCountdown;
    this.tvFetchCode = tvFetchCode;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCancelAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the new root without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCancelAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the add happens only through addView below.
    View root = inflater.inflate(R.layout.activity_account_cancel_auth, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is used directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCancelAuthBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below; if both edit_code and tv_phone were missing, the error names
    // edit_code because its check comes first.
    missingId: {
      id = R.id.edit_code;
      // The lookup is generic, so a view of another type under this id fails with
      // ClassCastException rather than the missing-id error.
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.iv_input_state;
      ImageView ivInputState = ViewBindings.findChildViewById(rootView, id);
      if (ivInputState == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_fetch_code;
      TextView tvFetchCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFetchCode == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new ActivityAccountCancelAuthBinding((LinearLayout) rootView, editCode, ivInputState,
          tvApply, tvContact, tvCountdown, tvFetchCode, tvPhone);
    }
    // This is reached only through a break, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
