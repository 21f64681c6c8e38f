/*
 * Holds typed references to the views of the fragment_tablet_login_dialog_password layout, so
 * callers can reach them without their own id lookups. Either inflate overload creates the view
 * tree and passes its root to bind. bind finds each required child by id, checks that it is
 * present and gives them all to the private constructor. bind can also be called directly on a
 * root that was inflated elsewhere. An instance holds nothing beyond these final references, and
 * any missing view makes bind throw instead of returning a partial binding.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ClearEditText;
import com.veldato.maiduidui.view.LoginAgreementTipsView;
import com.veldato.maiduidui.view.LoginThirdPartyView;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an instance exists.
 */
public final class FragmentTabletLoginDialogPasswordBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns; in this layout it is the same object as clContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CheckBox cbCheckBox;

  @NonNull
  public final CheckBox cbPasswordVisible;

  /**
   * This field is not looked up by id: bind sets it to the root view itself, so it and getRoot
   * refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ClearEditText etPassword;

  @NonNull
  public final ClearEditText etPhoneView;

  @NonNull
  public final LinearLayout llInfoContent;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlCommit;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvLoginByCode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LoginAgreementTipsView vAgreementTips;

  /**
   * Declared only as View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View vLoadingModal;

  @NonNull
  public final LoginThirdPartyView vLoginByThird;

  @NonNull
  public final TextView vPrivacyAgreement;

  @NonNull
  public final TextView vUserAgreement;

  /**
   * Takes the views that bind has already found and checked, in the same order as the fields, and
   * stores them unchanged.
   */
  private FragmentTabletLoginDialogPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCommit, @NonNull CheckBox cbCheckBox, @NonNull CheckBox cbPasswordVisible,
      @NonNull ConstraintLayout clContent, @NonNull ClearEditText etPassword,
      @NonNull ClearEditText etPhoneView, @NonNull LinearLayout llInfoContent,
      @NonNull LinearLayout llUserAgreement, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlCommit, @NonNull TextView tvCommit, @NonNull TextView tvLoginByCode,
      @NonNull TextView tvTitle, @NonNull LoginAgreementTipsView vAgreementTips,
      @NonNull View vLoadingModal, @NonNull LoginThirdPartyView vLoginByThird,
      @NonNull TextView vPrivacyAgreement, @NonNull TextView vUserAgreement) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbCheckBox = cbCheckBox;
    this.cbPasswordVisible = cbPasswordVisible;
    this.clContent = clContent;
    this.etPassword = etPassword;
    this.etPhoneView = etPhoneView;
    this.llInfoContent = llInfoContent;
    this.llUserAgreement = llUserAgreement;
    this.pbLoading = pbLoading;
    this.rlCommit = rlCommit;
    this.tvCommit = tvCommit;
    this.tvLoginByCode = tvLoginByCode;
    this.tvTitle = tvTitle;
    this.vAgreementTips = vAgreementTips;
    this.vLoadingModal = vLoadingModal;
    this.vLoginByThird = vLoginByThird;
    this.vPrivacyAgreement = vPrivacyAgreement;
    this.vUserAgreement = vUserAgreement;
  }

  /**
   * Returns the root as a ConstraintLayout, which narrows the View return type of ViewBinding, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, the same as calling the three-argument form with
   * null and false; the root then gets no layout params from a parent.
   */
  @NonNull
  public static FragmentTabletLoginDialogPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabletLoginDialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout params
    // for the root. Attaching is done below by hand so that bind receives the layout's own root,
    // not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_tablet_login_dialog_password, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an inflated fragment_tablet_login_dialog_password layout, and that root
   * must be a ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentTabletLoginDialogPasswordBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // Each lookup sets id before it searches, so breaking out of this labeled block leaves id
    // naming the first missing view, and views after it are not searched. Example: if etPassword
    // is absent, btnCommit and both check boxes are found, id is R.id.etPassword at the break, and
    // the message names that resource.
    missingId: {
      id = R.id.btnCommit;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // no view has the id. Its generic cast means a view of another class under this id fails
      // with ClassCastException, not with the missing-view error.
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.cbCheckBox;
      CheckBox cbCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckBox == null) {
        break missingId;
      }

      id = R.id.cbPasswordVisible;
      CheckBox cbPasswordVisible = ViewBindings.findChildViewById(rootView, id);
      if (cbPasswordVisible == null) {
        break missingId;
      }

      // No check is needed here: clContent is the root cast to ConstraintLayout, so it can never
      // be missing.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.etPassword;
      ClearEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhoneView;
      ClearEditText etPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneView == null) {
        break missingId;
      }

      id = R.id.llInfoContent;
      LinearLayout llInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (llInfoContent == null) {
        break missingId;
      }

      id = R.id.llUserAgreement;
      LinearLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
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

      id = R.id.tvLoginByCode;
      TextView tvLoginByCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByCode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAgreementTips;
      LoginAgreementTipsView vAgreementTips = ViewBindings.findChildViewById(rootView, id);
      if (vAgreementTips == null) {
        break missingId;
      }

      id = R.id.vLoadingModal;
      View vLoadingModal = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingModal == null) {
        break missingId;
      }

      id = R.id.vLoginByThird;
      LoginThirdPartyView vLoginByThird = ViewBindings.findChildViewById(rootView, id);
      if (vLoginByThird == null) {
        break missingId;
      }

      id = R.id.vPrivacyAgreement;
      TextView vPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.vUserAgreement;
      TextView vUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (vUserAgreement == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. rootView is cast again for the root field and
      // is the same object passed as clContent.
      return new FragmentTabletLoginDialogPasswordBinding((ConstraintLayout) rootView, btnCommit,
          cbCheckBox, cbPasswordVisible, clContent, etPassword, etPhoneView, llInfoContent,
          llUserAgreement, pbLoading, rlCommit, tvCommit, tvLoginByCode, tvTitle, vAgreementTips,
          vLoadingModal, vLoginByThird, vPrivacyAgreement, vUserAgreement);
    }
    // getResourceName turns the numeric id into its full name, in package:type/entry form, for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported with a NullPointerException rather than a null return, so callers
    // never receive a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
