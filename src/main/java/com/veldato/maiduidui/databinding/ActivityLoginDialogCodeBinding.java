/*
 * Wraps the login dialog layout in one object whose 22 public fields point at its views. inflate
 * builds the tree from R.layout.activity_login_dialog_code and passes the root to bind. bind takes
 * the root itself as the FrameLayout field and finds the other 21 views by id in a fixed order. It
 * either returns a binding holding all of them or throws NullPointerException naming the first id
 * it could not find. Fields never change after construction.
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
import com.veldato.maiduidui.view.CountdownView;
import com.veldato.maiduidui.view.LoginAgreementTipsView;
import com.veldato.maiduidui.view.LoginThirdPartyView;

public final class ActivityLoginDialogCodeBinding implements ViewBinding {
  /**
   * Same object as flLoginDialogCodeRoot; bind passes the one root view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CheckBox cbLoginDialogCodeCheck;

  @NonNull
  public final CountdownView cvLoginDialogCodeCountdown;

  /**
   * The code and phone inputs share the ClearEditText type, and bind tells them apart only by id.
   */
  @NonNull
  public final ClearEditText etLoginDialogCodeCode;

  @NonNull
  public final ClearEditText etLoginDialogCodePhone;

  /**
   * Never looked up by id, since it is the root itself, so it cannot be the view named in the
   * missing-view error.
   */
  @NonNull
  public final FrameLayout flLoginDialogCodeRoot;

  @NonNull
  public final FastRatioImageView2 ivFoldVote;

  @NonNull
  public final ImageView ivLoginDialogCodeClose;

  @NonNull
  public final LoginAgreementTipsView ivLoginDialogCodeTips;

  @NonNull
  public final LinearLayout llLoginDialogCodeContent;

  @NonNull
  public final LinearLayout llLoginDialogCodeOther;

  @NonNull
  public final LoginThirdPartyView ltpvLoginDialogCodeThird;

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
  public final TextView tvLoginDialogCodePassword;

  @NonNull
  public final TextView tvLoginDialogCodeQuick;

  /**
   * Declared as AppCompatTextView, so the view with this id must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvLoginDialogCodeTitle;

  @NonNull
  public final View vLoadingModal;

  @NonNull
  public final View vLoginDialogCodeLine;

  /**
   * Private and only called from bind after all 21 lookups succeed, so every field is set to a
   * found view.
   */
  private ActivityLoginDialogCodeBinding(@NonNull FrameLayout rootView, @NonNull Button btnCommit,
      @NonNull CheckBox cbLoginDialogCodeCheck, @NonNull CountdownView cvLoginDialogCodeCountdown,
      @NonNull ClearEditText etLoginDialogCodeCode, @NonNull ClearEditText etLoginDialogCodePhone,
      @NonNull FrameLayout flLoginDialogCodeRoot, @NonNull FastRatioImageView2 ivFoldVote,
      @NonNull ImageView ivLoginDialogCodeClose, @NonNull LoginAgreementTipsView ivLoginDialogCodeTips,
      @NonNull LinearLayout llLoginDialogCodeContent, @NonNull LinearLayout llLoginDialogCodeOther,
      @NonNull LoginThirdPartyView ltpvLoginDialogCodeThird, @NonNull ProgressBar pbLoading,
      @NonNull TextView regionCode, @NonNull RelativeLayout rlCommit, @NonNull TextView tvCommit,
      @NonNull TextView tvLoginDialogCodeAgreement, @NonNull TextView tvLoginDialogCodePassword,
      @NonNull TextView tvLoginDialogCodeQuick, @NonNull AppCompatTextView tvLoginDialogCodeTitle,
      @NonNull View vLoadingModal, @NonNull View vLoginDialogCodeLine) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbLoginDialogCodeCheck = cbLoginDialogCodeCheck;
    this.cvLoginDialogCodeCountdown = cvLoginDialogCodeCountdown;
    this.etLoginDialogCodeCode = etLoginDialogCodeCode;
    this.etLoginDialogCodePhone = etLoginDialogCodePhone;
    this.flLoginDialogCodeRoot = flLoginDialogCodeRoot;
    this.ivFoldVote = ivFoldVote;
    this.ivLoginDialogCodeClose = ivLoginDialogCodeClose;
    this.ivLoginDialogCodeTips = ivLoginDialogCodeTips;
    this.llLoginDialogCodeContent = llLoginDialogCodeContent;
    this.llLoginDialogCodeOther = llLoginDialogCodeOther;
    this.ltpvLoginDialogCodeThird = ltpvLoginDialogCodeThird;
    this.pbLoading = pbLoading;
    this.regionCode = regionCode;
    this.rlCommit = rlCommit;
    this.tvCommit = tvCommit;
    this.tvLoginDialogCodeAgreement = tvLoginDialogCodeAgreement;
    this.tvLoginDialogCodePassword = tvLoginDialogCodePassword;
    this.tvLoginDialogCodeQuick = tvLoginDialogCodeQuick;
    this.tvLoginDialogCodeTitle = tvLoginDialogCodeTitle;
    this.vLoadingModal = vLoadingModal;
    this.vLoginDialogCodeLine = vLoginDialogCodeLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginDialogCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDialogCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is not added yet; a non-null parent still lets the
    // inflater build layout params for it.
    View root = inflater.inflate(R.layout.activity_login_dialog_code, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginDialogCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order, with btnCommit first and v_login_dialog_code_line last. The only
    // return is inside this block, so any break reaches the throw below.
    missingId: {
      id = R.id.btnCommit;
      // findChildViewById returns the found view cast to the local's type. A view with the right
      // id but an incompatible class therefore throws ClassCastException instead of breaking out.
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

      // The root is cast here, before the remaining lookups, so a root that is not a FrameLayout
      // throws ClassCastException even if later views are missing.
      FrameLayout flLoginDialogCodeRoot = (FrameLayout) rootView;

      // id is not reassigned for the root, so it still holds et_login_dialog_code_phone until this
      // line. Nothing in between can break, so that stale value is never reported.
      id = R.id.iv_fold_vote;
      FastRatioImageView2 ivFoldVote = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldVote == null) {
        break missingId;
      }

      id = R.id.iv_login_dialog_code_close;
      ImageView ivLoginDialogCodeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginDialogCodeClose == null) {
        break missingId;
      }

      id = R.id.iv_login_dialog_code_tips;
      LoginAgreementTipsView ivLoginDialogCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginDialogCodeTips == null) {
        break missingId;
      }

      id = R.id.ll_login_dialog_code_content;
      LinearLayout llLoginDialogCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (llLoginDialogCodeContent == null) {
        break missingId;
      }

      id = R.id.ll_login_dialog_code_other;
      LinearLayout llLoginDialogCodeOther = ViewBindings.findChildViewById(rootView, id);
      if (llLoginDialogCodeOther == null) {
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

      id = R.id.tv_login_dialog_code_title;
      AppCompatTextView tvLoginDialogCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogCodeTitle == null) {
        break missingId;
      }

      // vLoadingModal is typed as plain View, so any view class with this id passes.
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

      // Argument order must match the constructor's 23 parameters. Several neighbours share a
      // type, such as the two ClearEditText and five TextView arguments, so a swap would still
      // compile.
      return new ActivityLoginDialogCodeBinding((FrameLayout) rootView, btnCommit,
          cbLoginDialogCodeCheck, cvLoginDialogCodeCountdown, etLoginDialogCodeCode,
          etLoginDialogCodePhone, flLoginDialogCodeRoot, ivFoldVote, ivLoginDialogCodeClose,
          ivLoginDialogCodeTips, llLoginDialogCodeContent, llLoginDialogCodeOther,
          ltpvLoginDialogCodeThird, pbLoading, regionCode, rlCommit, tvCommit,
          tvLoginDialogCodeAgreement, tvLoginDialogCodePassword, tvLoginDialogCodeQuick,
          tvLoginDialogCodeTitle, vLoadingModal, vLoginDialogCodeLine);
    }
    // getResourceName returns the package:type/entry form. If only iv_fold_vote were missing, id
    // would hold R.id.iv_fold_vote and the message would end in id/iv_fold_vote.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced, so callers handling the
    // missing-view case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
