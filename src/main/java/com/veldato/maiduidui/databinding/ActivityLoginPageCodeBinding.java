/*
 * Binds the views of the activity_login_page_code layout to typed fields, including the custom
 * input, countdown, agreement-tips and third-party views, so callers can skip repeated id lookups.
 * inflate creates the layout, optionally adds it to a parent, and passes its root to bind. bind
 * resolves twenty-two child ids in a fixed order and throws at the first one missing; otherwise it
 * builds the object through the private constructor. Every field is required, so each is non-null
 * once construction succeeds, and getRoot yields the FrameLayout root.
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
import com.veldato.maiduidui.view.LoginAgreementTipsView;
import com.veldato.maiduidui.view.LoginThirdPartyView;

public final class ActivityLoginPageCodeBinding implements ViewBinding {
  /**
   * Root of the tree as cast in bind. A root that is not a FrameLayout fails there with
   * ClassCastException, but only after the five lookups before the cast have succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CheckBox cbLoginDialogCodeCheck;

  @NonNull
  public final CountdownView cvLoginDialogCodeCountdown;

  @NonNull
  public final ClearEditText etLoginDialogCodeCode;

  @NonNull
  public final ClearEditText etLoginDialogCodePhone;

  /**
   * Same object as rootView. It is taken by cast because findChildViewById only searches below the
   * root.
   */
  @NonNull
  public final FrameLayout flLoginDialogCodeRoot;

  @NonNull
  public final LoginAgreementTipsView ivLoginDialogCodeTips;

  @NonNull
  public final LinearLayout llLoginDialogCodeOther;

  @NonNull
  public final LinearLayout llLoginPageCodeContent;

  @NonNull
  public final LinearLayout llLoginPageInputContent;

  @NonNull
  public final LoginThirdPartyView ltpvLoginDialogCodeThird;

  /**
   * pbLoading and vLoading are separate ProgressBar references with distinct ids, and bind
   * succeeds only if both are present.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView regionCode;

  @NonNull
  public final RelativeLayout rlCommit;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvLoginDialogCodeAgreement;

  @NonNull
  public final TextView tvLoginDialogCodeClose;

  @NonNull
  public final TextView tvLoginDialogCodePassword;

  @NonNull
  public final TextView tvLoginDialogCodeQuick;

  @NonNull
  public final ProgressBar vLoading;

  /**
   * Declared as a plain View, so a view of any type that carries the vLoadingModal id satisfies
   * the lookup; the same holds for vLoginDialogCodeLine and vTitleBg.
   */
  @NonNull
  public final View vLoadingModal;

  @NonNull
  public final View vLoginDialogCodeLine;

  @NonNull
  public final View vTitleBg;

  /**
   * Reached only from bind, which has already null-checked every argument, so the references are
   * stored without further checks.
   */
  private ActivityLoginPageCodeBinding(@NonNull FrameLayout rootView, @NonNull Button btnCommit,
      @NonNull CheckBox cbLoginDialogCodeCheck, @NonNull CountdownView cvLoginDialogCodeCountdown,
      @NonNull ClearEditText etLoginDialogCodeCode, @NonNull ClearEditText etLoginDialogCodePhone,
      @NonNull FrameLayout flLoginDialogCodeRoot,
      @NonNull LoginAgreementTipsView ivLoginDialogCodeTips,
      @NonNull LinearLayout llLoginDialogCodeOther, @NonNull LinearLayout llLoginPageCodeContent,
      @NonNull LinearLayout llLoginPageInputContent,
      @NonNull LoginThirdPartyView ltpvLoginDialogCodeThird, @NonNull ProgressBar pbLoading,
      @NonNull TextView regionCode, @NonNull RelativeLayout rlCommit, @NonNull TextView tvCommit,
      @NonNull TextView tvLoginDialogCodeAgreement, @NonNull TextView tvLoginDialogCodeClose,
      @NonNull TextView tvLoginDialogCodePassword, @NonNull TextView tvLoginDialogCodeQuick,
      @NonNull ProgressBar vLoading, @NonNull View vLoadingModal,
      @NonNull View vLoginDialogCodeLine, @NonNull View vTitleBg) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbLoginDialogCodeCheck = cbLoginDialogCodeCheck;
    this.cvLoginDialogCodeCountdown = cvLoginDialogCodeCountdown;
    this.etLoginDialogCodeCode = etLoginDialogCodeCode;
    this.etLoginDialogCodePhone = etLoginDialogCodePhone;
    this.flLoginDialogCodeRoot = flLoginDialogCodeRoot;
    this.ivLoginDialogCodeTips = ivLoginDialogCodeTips;
    this.llLoginDialogCodeOther = llLoginDialogCodeOther;
    this.llLoginPageCodeContent = llLoginPageCodeContent;
    this.llLoginPageInputContent = llLoginPageInputContent;
    this.ltpvLoginDialogCodeThird = ltpvLoginDialogCodeThird;
    this.pbLoading = pbLoading;
    this.regionCode = regionCode;
    this.rlCommit = rlCommit;
    this.tvCommit = tvCommit;
    this.tvLoginDialogCodeAgreement = tvLoginDialogCodeAgreement;
    this.tvLoginDialogCodeClose = tvLoginDialogCodeClose;
    this.tvLoginDialogCodePassword = tvLoginDialogCodePassword;
    this.tvLoginDialogCodeQuick = tvLoginDialogCodeQuick;
    this.vLoading = vLoading;
    this.vLoadingModal = vLoadingModal;
    this.vLoginDialogCodeLine = vLoginDialogCodeLine;
    this.vTitleBg = vTitleBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPageCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPageCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the call returns the layout's own root rather than the
    // parent, which is what bind needs. A non-null parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.activity_login_page_code, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // root is then added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPageCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so breaking out of this labeled block leaves it holding
    // the id that failed. For example, if et_login_dialog_code_phone is absent, the first four
    // lookups succeed, id becomes R.id.et_login_dialog_code_phone, the break skips everything
    // after it, and the exception names only that id even if later views are missing too.
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.cb_login_dialog_code_check;
      CheckBox cbLoginDialogCodeCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginDialogCodeCheck == null) {
        break missingId;
      }

      id = R.id.cv_login_dialog_code_countdown;
      CountdownView cvLoginDialogCodeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (cvLoginDialogCodeCountdown == null) {
        break missingId;
      }

      id = R.id.et_login_dialog_code_code;
      ClearEditText etLoginDialogCodeCode = ViewBindings.findChildViewById(rootView, id);
      if (etLoginDialogCodeCode == null) {
        break missingId;
      }

      id = R.id.et_login_dialog_code_phone;
      ClearEditText etLoginDialogCodePhone = ViewBindings.findChildViewById(rootView, id);
      if (etLoginDialogCodePhone == null) {
        break missingId;
      }

      // Cast rather than looked up, because the child search does not match the root view itself.
      FrameLayout flLoginDialogCodeRoot = (FrameLayout) rootView;

      id = R.id.iv_login_dialog_code_tips;
      LoginAgreementTipsView ivLoginDialogCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginDialogCodeTips == null) {
        break missingId;
      }

      id = R.id.ll_login_dialog_code_other;
      LinearLayout llLoginDialogCodeOther = ViewBindings.findChildViewById(rootView, id);
      if (llLoginDialogCodeOther == null) {
        break missingId;
      }

      id = R.id.ll_login_page_code_content;
      LinearLayout llLoginPageCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPageCodeContent == null) {
        break missingId;
      }

      id = R.id.ll_login_page_input_content;
      LinearLayout llLoginPageInputContent = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPageInputContent == null) {
        break missingId;
      }

      id = R.id.ltpv_login_dialog_code_third;
      LoginThirdPartyView ltpvLoginDialogCodeThird = ViewBindings.findChildViewById(rootView, id);
      if (ltpvLoginDialogCodeThird == null) {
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

      id = R.id.tv_login_dialog_code_agreement;
      TextView tvLoginDialogCodeAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogCodeAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_code_close;
      TextView tvLoginDialogCodeClose = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogCodeClose == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_code_password;
      TextView tvLoginDialogCodePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogCodePassword == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_code_quick;
      TextView tvLoginDialogCodeQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogCodeQuick == null) {
        break missingId;
      }

      // Field names mirror the ids, with snake_case ids converted to camelCase, while camelCase
      // ids such as vLoading are kept as they are.
      id = R.id.vLoading;
      ProgressBar vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.vLoadingModal;
      View vLoadingModal = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingModal == null) {
        break missingId;
      }

      id = R.id.v_login_dialog_code_line;
      View vLoginDialogCodeLine = ViewBindings.findChildViewById(rootView, id);
      if (vLoginDialogCodeLine == null) {
        break missingId;
      }

      id = R.id.vTitleBg;
      View vTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBg == null) {
        break missingId;
      }

      // rootView is cast again here and also passed as flLoginDialogCodeRoot, so both fields refer
      // to one view.
      return new ActivityLoginPageCodeBinding((FrameLayout) rootView, btnCommit,
          cbLoginDialogCodeCheck, cvLoginDialogCodeCountdown, etLoginDialogCodeCode,
          etLoginDialogCodePhone, flLoginDialogCodeRoot, ivLoginDialogCodeTips,
          llLoginDialogCodeOther, llLoginPageCodeContent, llLoginPageInputContent,
          ltpvLoginDialogCodeThird, pbLoading, regionCode, rlCommit, tvCommit,
          tvLoginDialogCodeAgreement, tvLoginDialogCodeClose, tvLoginDialogCodePassword,
          tvLoginDialogCodeQuick, vLoading, vLoadingModal, vLoginDialogCodeLine, vTitleBg);
    }
    // id still holds the value set just before the failed lookup. getResourceName renders it in
    // package:id/entry form for the message, and the NullPointerException propagates to whichever
    // inflate or bind call started the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
