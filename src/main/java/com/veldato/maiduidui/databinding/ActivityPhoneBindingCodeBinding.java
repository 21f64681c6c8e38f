/*
 * Holds the views of the activity_phone_binding_code layout, whose root is a LinearLayout, in
 * final fields. Callers either call inflate, which builds the tree and passes its root to bind, or
 * call bind on a root they already have. bind looks up seven child views by id and builds the
 * object only when every one is found. After that no field changes, and each field points at a
 * view inside the tree that getRoot returns.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ClearEditText;
import com.veldato.maiduidui.view.CountdownView;

public final class ActivityPhoneBindingCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPhoneBindingCodeCommit;

  @NonNull
  public final CountdownView cvPhoneBindingCodeCountdown;

  @NonNull
  public final ClearEditText etPhoneBindingCodeCode;

  @NonNull
  public final ClearEditText etPhoneBindingCodePhone;

  @NonNull
  public final FrameLayout flPhoneBindingCodeBar;

  @NonNull
  public final ImageView ivPhoneBindingCodeBack;

  @NonNull
  public final TextView tvSkip;

  private ActivityPhoneBindingCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPhoneBindingCodeCommit, @NonNull CountdownView cvPhoneBindingCodeCountdown,
      @NonNull ClearEditText etPhoneBindingCodeCode, @NonNull ClearEditText etPhoneBindingCodePhone,
      @NonNull FrameLayout flPhoneBindingCodeBar, @NonNull ImageView ivPhoneBindingCodeBack,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnPhoneBindingCodeCommit = btnPhoneBindingCodeCommit;
    this.cvPhoneBindingCodeCountdown = cvPhoneBindingCodeCountdown;
    this.etPhoneBindingCodeCode = etPhoneBindingCodeCode;
    this.etPhoneBindingCodePhone = etPhoneBindingCodePhone;
    this.flPhoneBindingCodeBar = flPhoneBindingCodeBar;
    this.ivPhoneBindingCodeBack = ivPhoneBindingCodeBack;
    this.tvSkip = tvSkip;
  }

  /**
   * Returns the same view that was given to bind, typed as LinearLayout rather than the plain View
   * the interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBindingCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes from the XML are dropped until the view is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBindingCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params that suit it; attaching
    // always waits for the next step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_phone_binding_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBindingCodeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_phone_binding_code_commit;
      // findChildViewById yields null when nothing under the root has this id; the result is then
      // cast to the local's type, so a view of another class at this id throws ClassCastException
      // instead of breaking out.
      Button btnPhoneBindingCodeCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneBindingCodeCommit == null) {
        break missingId;
      }

      id = R.id.cv_phone_binding_code_countdown;
      CountdownView cvPhoneBindingCodeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoneBindingCodeCountdown == null) {
        break missingId;
      }

      id = R.id.et_phone_binding_code_code;
      ClearEditText etPhoneBindingCodeCode = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneBindingCodeCode == null) {
        break missingId;
      }

      id = R.id.et_phone_binding_code_phone;
      ClearEditText etPhoneBindingCodePhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneBindingCodePhone == null) {
        break missingId;
      }

      id = R.id.fl_phone_binding_code_bar;
      FrameLayout flPhoneBindingCodeBar = ViewBindings.findChildViewById(rootView, id);
      if (flPhoneBindingCodeBar == null) {
        break missingId;
      }

      id = R.id.iv_phone_binding_code_back;
      ImageView ivPhoneBindingCodeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneBindingCodeBack == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast assumes the root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityPhoneBindingCodeBinding((LinearLayout) rootView, btnPhoneBindingCodeCommit,
          cvPhoneBindingCodeCountdown, etPhoneBindingCodeCode, etPhoneBindingCodePhone,
          flPhoneBindingCodeBar, ivPhoneBindingCodeBack, tvSkip);
    }
    // Example: if the layout lacks the countdown view, id still holds
    // R.id.cv_phone_binding_code_countdown, so the message ends with its full package:type/entry
    // name. Lookups run in field order, so when several views are missing only the first one is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
