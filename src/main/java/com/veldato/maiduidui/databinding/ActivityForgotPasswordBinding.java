/*
 * Inflates the activity_forgot_password layout and binds its FrameLayout root and twelve child
 * views, among them three ClearEditText fields, a CountdownView, a CheckBox and a ProgressBar.
 * Callers use either inflate overload, both of which delegate to bind, or call bind on a tree that
 * is already inflated. bind looks up every child before constructing the object. A missing view
 * raises NullPointerException that names its resource.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ClearEditText;
import com.veldato.maiduidui.view.CountdownView;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * This is the inflated root FrameLayout. It is returned by getRoot and not exposed as a public
   * field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CheckBox cbResetPasswordVisible;

  @NonNull
  public final CountdownView cvResetCodeCountdown;

  @NonNull
  public final ClearEditText etResetCodeCode;

  @NonNull
  public final ClearEditText etResetCodePassword;

  @NonNull
  public final ClearEditText etResetCodePhone;

  @NonNull
  public final LinearLayout llResetCodeContainer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView regionCode;

  @NonNull
  public final RelativeLayout rlCommit;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final View vLoadingModal;

  /**
   * The constructor is reached only from bind, after all twelve lookups have succeeded. Argument
   * order must match that call, because several parameters share the ClearEditText and TextView
   * types.
   */
  private ActivityForgotPasswordBinding(@NonNull FrameLayout rootView, @NonNull Button btnCommit,
      @NonNull CheckBox cbResetPasswordVisible, @NonNull CountdownView cvResetCodeCountdown,
      @NonNull ClearEditText etResetCodeCode, @NonNull ClearEditText etResetCodePassword,
      @NonNull ClearEditText etResetCodePhone, @NonNull LinearLayout llResetCodeContainer,
      @NonNull ProgressBar pbLoading, @NonNull TextView regionCode, @NonNull RelativeLayout rlCommit,
      @NonNull TextView tvCommit, @NonNull View vLoadingModal) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbResetPasswordVisible = cbResetPasswordVisible;
    this.cvResetCodeCountdown = cvResetCodeCountdown;
    this.etResetCodeCode = etResetCodeCode;
    this.etResetCodePassword = etResetCodePassword;
    this.etResetCodePhone = etResetCodePhone;
    this.llResetCodeContainer = llResetCodeContainer;
    this.pbLoading = pbLoading;
    this.regionCode = regionCode;
    this.rlCommit = rlCommit;
    this.tvCommit = tvCommit;
    this.vLoadingModal = vLoadingModal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not the parent, which the
    // cast in bind needs. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order, so the first absent view in that order is the one
      // reported. For example, if pbLoading and tvCommit are both missing, the error names
      // pbLoading.
      id = R.id.btnCommit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // Resource ids here mix underscore names such as cb_reset_password_visible with camel-case
      // ones such as btnCommit, while every field uses camel case. The error message reports the
      // resource name, not the field name.
      id = R.id.cb_reset_password_visible;
      CheckBox cbResetPasswordVisible = ViewBindings.findChildViewById(rootView, id);
      if (cbResetPasswordVisible == null) {
        break missingId;
      }

      id = R.id.cv_reset_code_countdown;
      CountdownView cvResetCodeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (cvResetCodeCountdown == null) {
        break missingId;
      }

      id = R.id.et_reset_code_code;
      ClearEditText etResetCodeCode = ViewBindings.findChildViewById(rootView, id);
      if (etResetCodeCode == null) {
        break missingId;
      }

      id = R.id.et_reset_code_password;
      ClearEditText etResetCodePassword = ViewBindings.findChildViewById(rootView, id);
      if (etResetCodePassword == null) {
        break missingId;
      }

      id = R.id.et_reset_code_phone;
      ClearEditText etResetCodePhone = ViewBindings.findChildViewById(rootView, id);
      if (etResetCodePhone == null) {
        break missingId;
      }

      id = R.id.ll_reset_code_container;
      LinearLayout llResetCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llResetCodeContainer == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.region_code;
      TextView regionCode = ViewBindings.findChildViewById(rootView, id);
      if (regionCode == null) {
        break missingId;
      }

      id = R.id.rlCommit;
      RelativeLayout rlCommit = ViewBindings.findChildViewById(rootView, id);
      if (rlCommit == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.vLoadingModal;
      View vLoadingModal = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingModal == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A missing child is therefore reported
      // before a wrong root type, which would fail here with ClassCastException.
      return new ActivityForgotPasswordBinding((FrameLayout) rootView, btnCommit,
          cbResetPasswordVisible, cvResetCodeCountdown, etResetCodeCode, etResetCodePassword,
          etResetCodePhone, llResetCodeContainer, pbLoading, regionCode, rlCommit, tvCommit,
          vLoadingModal);
    }
    // The numeric id from the last assignment is resolved to a name of the form package:id/entry,
    // for example one ending in id/region_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
