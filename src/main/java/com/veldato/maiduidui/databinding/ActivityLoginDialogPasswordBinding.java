/*
 * Gives typed access to the views of the activity_login_dialog_password layout, so callers need no
 * lookups of their own. A caller gets an instance from one of the inflate methods, which inflate
 * the layout and pass its root to bind, or calls bind directly on a root that is already inflated.
 * bind looks up every required child by resource id in a fixed order. It either builds the
 * instance from all of them or throws on the first one it cannot find. After construction no field
 * changes, so one instance stays tied to one view tree.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView2;
import com.veldato.maiduidui.view.ClearEditText;
import com.veldato.maiduidui.view.LoginAgreementTipsView;
import com.veldato.maiduidui.view.LoginThirdPartyView;

/**
 * Holds one reference for each view of the inflated layout; every field is final and set once by
 * the private constructor, which only bind calls.
 */
public final class ActivityLoginDialogPasswordBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the given view to FrameLayout, so a root of
   * any other type fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CheckBox cbLoginDialogPasswordCheck;

  @NonNull
  public final CheckBox cbLoginDialogPasswordVisible;

  @NonNull
  public final ClearEditText etLoginDialogPasswordPassword;

  @NonNull
  public final ClearEditText etLoginDialogPasswordPhone;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both arguments
   * rather than looking it up by id.
   */
  @NonNull
  public final FrameLayout flLoginDialogPasswordRoot;

  @NonNull
  public final FastRatioImageView2 ivFoldVote;

  @NonNull
  public final ImageView ivLoginDialogPasswordClose;

  @NonNull
  public final LoginAgreementTipsView ivLoginDialogPasswordTips;

  @NonNull
  public final LinearLayout llLoginDialogPasswordContent;

  @NonNull
  public final LinearLayout llLoginDialogPasswordOther;

  @NonNull
  public final LoginThirdPartyView ltpvLoginDialogPasswordThird;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlCommit;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvLoginDialogCodeAgreement;

  @NonNull
  public final TextView tvLoginDialogPasswordCode;

  @NonNull
  public final TextView tvLoginDialogPasswordQuick;

  @NonNull
  public final AppCompatTextView tvLoginDialogPasswordTitle;

  @NonNull
  public final View vLoadingModal;

  @NonNull
  public final View vLoginDialogPasswordLine;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null, matching the NonNull annotations.
   */
  private ActivityLoginDialogPasswordBinding(@NonNull FrameLayout rootView, @NonNull Button btnCommit,
      @NonNull CheckBox cbLoginDialogPasswordCheck, @NonNull CheckBox cbLoginDialogPasswordVisible,
      @NonNull ClearEditText etLoginDialogPasswordPassword,
      @NonNull ClearEditText etLoginDialogPasswordPhone, @NonNull FrameLayout flLoginDialogPasswordRoot,
      @NonNull FastRatioImageView2 ivFoldVote, @NonNull ImageView ivLoginDialogPasswordClose,
      @NonNull LoginAgreementTipsView ivLoginDialogPasswordTips,
      @NonNull LinearLayout llLoginDialogPasswordContent,
      @NonNull LinearLayout llLoginDialogPasswordOther,
      @NonNull LoginThirdPartyView ltpvLoginDialogPasswordThird, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlCommit, @NonNull TextView tvCommit,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvLoginDialogCodeAgreement,
      @NonNull TextView tvLoginDialogPasswordCode, @NonNull TextView tvLoginDialogPasswordQuick,
      @NonNull AppCompatTextView tvLoginDialogPasswordTitle, @NonNull View vLoadingModal,
      @NonNull View vLoginDialogPasswordLine) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbLoginDialogPasswordCheck = cbLoginDialogPasswordCheck;
    this.cbLoginDialogPasswordVisible = cbLoginDialogPasswordVisible;
    this.etLoginDialogPasswordPassword = etLoginDialogPasswordPassword;
    this.etLoginDialogPasswordPhone = etLoginDialogPasswordPhone;
    this.flLoginDialogPasswordRoot = flLoginDialogPasswordRoot;
    this.ivFoldVote = ivFoldVote;
    this.ivLoginDialogPasswordClose = ivLoginDialogPasswordClose;
    this.ivLoginDialogPasswordTips = ivLoginDialogPasswordTips;
    this.llLoginDialogPasswordContent = llLoginDialogPasswordContent;
    this.llLoginDialogPasswordOther = llLoginDialogPasswordOther;
    this.ltpvLoginDialogPasswordThird = ltpvLoginDialogPasswordThird;
    this.pbLoading = pbLoading;
    this.rlCommit = rlCommit;
    this.tvCommit = tvCommit;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLoginDialogCodeAgreement = tvLoginDialogCodeAgreement;
    this.tvLoginDialogPasswordCode = tvLoginDialogPasswordCode;
    this.tvLoginDialogPasswordQuick = tvLoginDialogPasswordQuick;
    this.tvLoginDialogPasswordTitle = tvLoginDialogPasswordTitle;
    this.vLoadingModal = vLoadingModal;
    this.vLoginDialogPasswordLine = vLoginDialogPasswordLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was passed to bind, which flLoginDialogPasswordRoot also
    // holds.
    return rootView;
  }

  @NonNull
  public static ActivityLoginDialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout parameters for the
    // root, so the root's own layout attributes do not take effect until something adds it to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so that the call returns the layout's own root and not the
    // parent; a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_login_dialog_password, parent, false);
    // When attachToParent is true the parent must be non-null, or addView runs on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in the order of the statements below, keeping each found view in
   * a typed local; a null result at any step breaks out with id still set to that step's resource.
   */
  @NonNull
  public static ActivityLoginDialogPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup so that the code after the block knows which view was
    // missing; for example, if btnCommit and both checkboxes are found but the password field is
    // not, id equals R.id.et_login_dialog_password_password when the break happens.
    missingId: {
      id = R.id.btnCommit;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and the result is cast to the declared type; a view with this id but another class fails
      // with ClassCastException at the assignment.
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.cb_login_dialog_password_check;
      CheckBox cbLoginDialogPasswordCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginDialogPasswordCheck == null) {
        break missingId;
      }

      id = R.id.cb_login_dialog_password_visible;
      CheckBox cbLoginDialogPasswordVisible = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginDialogPasswordVisible == null) {
        break missingId;
      }

      id = R.id.et_login_dialog_password_password;
      ClearEditText etLoginDialogPasswordPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginDialogPasswordPassword == null) {
        break missingId;
      }

      id = R.id.et_login_dialog_password_phone;
      ClearEditText etLoginDialogPasswordPhone = ViewBindings.findChildViewById(rootView, id);
      if (etLoginDialogPasswordPhone == null) {
        break missingId;
      }

      // The root is taken directly instead of through an id lookup, because the lookup does not
      // match the root view itself.
      FrameLayout flLoginDialogPasswordRoot = (FrameLayout) rootView;

      id = R.id.iv_fold_vote;
      FastRatioImageView2 ivFoldVote = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldVote == null) {
        break missingId;
      }

      id = R.id.iv_login_dialog_password_close;
      ImageView ivLoginDialogPasswordClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginDialogPasswordClose == null) {
        break missingId;
      }

      id = R.id.iv_login_dialog_password_tips;
      LoginAgreementTipsView ivLoginDialogPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginDialogPasswordTips == null) {
        break missingId;
      }

      id = R.id.ll_login_dialog_password_content;
      LinearLayout llLoginDialogPasswordContent = ViewBindings.findChildViewById(rootView, id);
      if (llLoginDialogPasswordContent == null) {
        break missingId;
      }

      id = R.id.ll_login_dialog_password_other;
      LinearLayout llLoginDialogPasswordOther = ViewBindings.findChildViewById(rootView, id);
      if (llLoginDialogPasswordOther == null) {
        break missingId;
      }

      id = R.id.ltpv_login_dialog_password_third;
      LoginThirdPartyView ltpvLoginDialogPasswordThird = ViewBindings.findChildViewById(rootView, id);
      if (ltpvLoginDialogPasswordThird == null) {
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

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_code_agreement;
      TextView tvLoginDialogCodeAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogCodeAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_password_code;
      TextView tvLoginDialogPasswordCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogPasswordCode == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_password_quick;
      TextView tvLoginDialogPasswordQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogPasswordQuick == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_password_title;
      AppCompatTextView tvLoginDialogPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogPasswordTitle == null) {
        break missingId;
      }

      id = R.id.vLoadingModal;
      View vLoadingModal = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingModal == null) {
        break missingId;
      }

      id = R.id.v_login_dialog_password_line;
      View vLoginDialogPasswordLine = ViewBindings.findChildViewById(rootView, id);
      if (vLoginDialogPasswordLine == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the root is cast a second time here
      // for the rootView argument.
      return new ActivityLoginDialogPasswordBinding((FrameLayout) rootView, btnCommit,
          cbLoginDialogPasswordCheck, cbLoginDialogPasswordVisible, etLoginDialogPasswordPassword,
          etLoginDialogPasswordPhone, flLoginDialogPasswordRoot, ivFoldVote,
          ivLoginDialogPasswordClose, ivLoginDialogPasswordTips, llLoginDialogPasswordContent,
          llLoginDialogPasswordOther, ltpvLoginDialogPasswordThird, pbLoading, rlCommit, tvCommit,
          tvForgotPassword, tvLoginDialogCodeAgreement, tvLoginDialogPasswordCode,
          tvLoginDialogPasswordQuick, tvLoginDialogPasswordTitle, vLoadingModal,
          vLoginDialogPasswordLine);
    }
    // Reached only through a break, when id holds the resource that was not found. getResourceName
    // gives the full name, for example "com.veldato.maiduidui:id/btnCommit" when btnCommit is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException instead of returning null means bind never yields a partly
    // filled binding; if several views are absent, only the first in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
