/*
 * Holds typed references to the views of the password login layout so callers can use them without
 * their own lookups or casts. Construction runs inflate, then bind, then the private constructor;
 * bind can also be called directly on an already inflated layout. Bind checks every required view
 * in a fixed order and throws on the first absent one, so an instance only ever exists with all of
 * its fields set. The fields are final, so a binding stays tied to the one view tree it was built
 * from.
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
import com.veldato.maiduidui.view.LoginAgreementTipsView;
import com.veldato.maiduidui.view.LoginThirdPartyView;

public final class ActivityLoginPagePasswordBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; it is the same object as
   * flLoginDialogPasswordRoot.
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
   * Not looked up by id: bind fills this with the root view itself, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final FrameLayout flLoginDialogPasswordRoot;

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
  public final TextView tvLoginPagePasswordClose;

  @NonNull
  public final View vLoadingModal;

  @NonNull
  public final View vLoginDialogPasswordLine;

  @NonNull
  public final View vTitleBg;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup has returned a
   * view; that is what makes the NonNull field annotations hold.
   */
  private ActivityLoginPagePasswordBinding(@NonNull FrameLayout rootView, @NonNull Button btnCommit,
      @NonNull CheckBox cbLoginDialogPasswordCheck, @NonNull CheckBox cbLoginDialogPasswordVisible,
      @NonNull ClearEditText etLoginDialogPasswordPassword,
      @NonNull ClearEditText etLoginDialogPasswordPhone,
      @NonNull FrameLayout flLoginDialogPasswordRoot,
      @NonNull LoginAgreementTipsView ivLoginDialogPasswordTips,
      @NonNull LinearLayout llLoginDialogPasswordContent,
      @NonNull LinearLayout llLoginDialogPasswordOther,
      @NonNull LoginThirdPartyView ltpvLoginDialogPasswordThird, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlCommit, @NonNull TextView tvCommit,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvLoginDialogCodeAgreement,
      @NonNull TextView tvLoginDialogPasswordCode, @NonNull TextView tvLoginDialogPasswordQuick,
      @NonNull TextView tvLoginPagePasswordClose, @NonNull View vLoadingModal,
      @NonNull View vLoginDialogPasswordLine, @NonNull View vTitleBg) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbLoginDialogPasswordCheck = cbLoginDialogPasswordCheck;
    this.cbLoginDialogPasswordVisible = cbLoginDialogPasswordVisible;
    this.etLoginDialogPasswordPassword = etLoginDialogPasswordPassword;
    this.etLoginDialogPasswordPhone = etLoginDialogPasswordPhone;
    this.flLoginDialogPasswordRoot = flLoginDialogPasswordRoot;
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
    this.tvLoginPagePasswordClose = tvLoginPagePasswordClose;
    this.vLoadingModal = vLoadingModal;
    this.vLoginDialogPasswordLine = vLoginDialogPasswordLine;
    this.vTitleBg = vTitleBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The return type is narrowed to FrameLayout, so callers get the root (for example to pass to
    // setContentView) without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityLoginPagePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; with a null parent, the LayoutInflater cannot
    // build layout params for the root from the layout's own layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPagePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params built for it, but attaching is always
    // false here. An attaching inflate returns the parent rather than the layout root, and bind
    // needs the layout root.
    View root = inflater.inflate(R.layout.activity_login_page_password, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPagePasswordBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup it still holds the id of the view that was
    // not found, for the error message below.
    int id;
    // Every failed lookup breaks out of this labeled block, while success returns from inside it;
    // the code after the block therefore runs only when some view is absent.
    missingId: {
      id = R.id.btnCommit;
      // The lookup searches below rootView, and its result is assigned to the declared type, so a
      // view of another class at this id ends in a ClassCastException instead of the missing-view
      // error.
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

      // The cast throws ClassCastException if the root is not a FrameLayout; it runs only after
      // the five lookups above have succeeded, so an absent view among those is reported first.
      FrameLayout flLoginDialogPasswordRoot = (FrameLayout) rootView;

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

      id = R.id.tv_login_page_password_close;
      TextView tvLoginPagePasswordClose = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPagePasswordClose == null) {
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

      id = R.id.vTitleBg;
      View vTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBg == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding's root and once as
      // flLoginDialogPasswordRoot, which is why the two are always the same object.
      return new ActivityLoginPagePasswordBinding((FrameLayout) rootView, btnCommit,
          cbLoginDialogPasswordCheck, cbLoginDialogPasswordVisible, etLoginDialogPasswordPassword,
          etLoginDialogPasswordPhone, flLoginDialogPasswordRoot, ivLoginDialogPasswordTips,
          llLoginDialogPasswordContent, llLoginDialogPasswordOther, ltpvLoginDialogPasswordThird,
          pbLoading, rlCommit, tvCommit, tvForgotPassword, tvLoginDialogCodeAgreement,
          tvLoginDialogPasswordCode, tvLoginDialogPasswordQuick, tvLoginPagePasswordClose,
          vLoadingModal, vLoginDialogPasswordLine, vTitleBg);
    }
    // Turns the numeric id into its readable resource name, of the form package:id/name, so the
    // message shows the name as written in the layout, e.g. id/tv_forgot_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
