/*
 * Binds the views of the activity_login_dialog_code_local layout to typed fields, so callers reach
 * each child view without looking it up by ID. Callers start either from a LayoutInflater through
 * inflate, which builds the layout and passes its root to bind, or from an already built root
 * through bind directly. bind looks up twenty-one child views in a fixed order and hands them,
 * with the root, to the private constructor. The first view it cannot find stops the process with
 * a NullPointerException naming that ID. The resulting object only holds references and does no
 * further lookups.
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
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.FastRatioImageView2;
import com.veldato.maiduidui.view.ClearEditText;
import com.veldato.maiduidui.view.LoginAgreementTipsView;

/**
 * Final and built only through bind, so every instance has all of its fields set to views that
 * were actually found.
 */
public final class ActivityLoginDialogCodeLocalBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; it is the same object as
   * flLoginDialogCodeLocalRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CheckBox cbLoginDialogCodeLocalCheck;

  @NonNull
  public final ClearEditText etLoginDialogCodeLocalCode;

  /**
   * Not looked up by ID: bind fills it with the root view itself cast to FrameLayout, so this
   * field and getRoot always give the same object.
   */
  @NonNull
  public final FrameLayout flLoginDialogCodeLocalRoot;

  @NonNull
  public final FastRatioImageView2 ivFoldVote;

  @NonNull
  public final CircleImageView ivLoginDialogCodeLocalAvatar;

  @NonNull
  public final ImageView ivLoginDialogCodeLocalClose;

  @NonNull
  public final LoginAgreementTipsView ivLoginDialogCodeLocalTips;

  @NonNull
  public final LinearLayout llLoginDialogCodeLocalContent;

  @NonNull
  public final LinearLayout llLoginDialogCodeLocalMain1;

  @NonNull
  public final LinearLayout llLoginDialogCodeLocalMain2;

  @NonNull
  public final LinearLayout llLoginDialogCodeLocalPrivacy;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlCommit;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvLoginDialogCodeLocalHint;

  @NonNull
  public final TextView tvLoginDialogCodeLocalName;

  @NonNull
  public final TextView tvLoginDialogCodeLocalOther;

  @NonNull
  public final TextView tvLoginDialogCodeLocalPrivacyAgreement;

  @NonNull
  public final AppCompatTextView tvLoginDialogCodeLocalTitle;

  @NonNull
  public final TextView tvLoginDialogCodeLocalUserAgreement;

  @NonNull
  public final View vLoadingModal;

  /**
   * Private, so bind is the only way to build an instance; it stores each reference as given and
   * checks nothing, relying on bind to pass only views that were found.
   */
  private ActivityLoginDialogCodeLocalBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCommit, @NonNull CheckBox cbLoginDialogCodeLocalCheck,
      @NonNull ClearEditText etLoginDialogCodeLocalCode,
      @NonNull FrameLayout flLoginDialogCodeLocalRoot, @NonNull FastRatioImageView2 ivFoldVote,
      @NonNull CircleImageView ivLoginDialogCodeLocalAvatar,
      @NonNull ImageView ivLoginDialogCodeLocalClose,
      @NonNull LoginAgreementTipsView ivLoginDialogCodeLocalTips,
      @NonNull LinearLayout llLoginDialogCodeLocalContent,
      @NonNull LinearLayout llLoginDialogCodeLocalMain1,
      @NonNull LinearLayout llLoginDialogCodeLocalMain2,
      @NonNull LinearLayout llLoginDialogCodeLocalPrivacy, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlCommit, @NonNull TextView tvCommit,
      @NonNull TextView tvLoginDialogCodeLocalHint, @NonNull TextView tvLoginDialogCodeLocalName,
      @NonNull TextView tvLoginDialogCodeLocalOther,
      @NonNull TextView tvLoginDialogCodeLocalPrivacyAgreement,
      @NonNull AppCompatTextView tvLoginDialogCodeLocalTitle,
      @NonNull TextView tvLoginDialogCodeLocalUserAgreement, @NonNull View vLoadingModal) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbLoginDialogCodeLocalCheck = cbLoginDialogCodeLocalCheck;
    this.etLoginDialogCodeLocalCode = etLoginDialogCodeLocalCode;
    this.flLoginDialogCodeLocalRoot = flLoginDialogCodeLocalRoot;
    this.ivFoldVote = ivFoldVote;
    this.ivLoginDialogCodeLocalAvatar = ivLoginDialogCodeLocalAvatar;
    this.ivLoginDialogCodeLocalClose = ivLoginDialogCodeLocalClose;
    this.ivLoginDialogCodeLocalTips = ivLoginDialogCodeLocalTips;
    this.llLoginDialogCodeLocalContent = llLoginDialogCodeLocalContent;
    this.llLoginDialogCodeLocalMain1 = llLoginDialogCodeLocalMain1;
    this.llLoginDialogCodeLocalMain2 = llLoginDialogCodeLocalMain2;
    this.llLoginDialogCodeLocalPrivacy = llLoginDialogCodeLocalPrivacy;
    this.pbLoading = pbLoading;
    this.rlCommit = rlCommit;
    this.tvCommit = tvCommit;
    this.tvLoginDialogCodeLocalHint = tvLoginDialogCodeLocalHint;
    this.tvLoginDialogCodeLocalName = tvLoginDialogCodeLocalName;
    this.tvLoginDialogCodeLocalOther = tvLoginDialogCodeLocalOther;
    this.tvLoginDialogCodeLocalPrivacyAgreement = tvLoginDialogCodeLocalPrivacyAgreement;
    this.tvLoginDialogCodeLocalTitle = tvLoginDialogCodeLocalTitle;
    this.tvLoginDialogCodeLocalUserAgreement = tvLoginDialogCodeLocalUserAgreement;
    this.vLoadingModal = vLoadingModal;
  }

  /**
   * Returns the outermost view of the layout, which the caller attaches or displays; the other
   * fields are its descendants.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout parameters
   * and the root is attached nowhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityLoginDialogCodeLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDialogCodeLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root that suit that parent,
    // while false keeps the inflater from attaching it, so attaching is decided only by the check
    // below.
    View root = inflater.inflate(R.layout.activity_login_dialog_code_local, parent, false);
    // parent may be null only when attachToParent is false, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the given root for each required child in a fixed order and returns a binding only if
   * all are present. rootView must be a FrameLayout: the cast comes after the third lookup, so a
   * wrong root type throws ClassCastException unless one of the first three views is already
   * missing.
   */
  @NonNull
  public static ActivityLoginDialogCodeLocalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each missing view breaks out of this block and skips the return; the binding is built only
    // when every lookup succeeds. For example, if btnCommit is found but the checkbox is not, id
    // is left at R.id.cb_login_dialog_code_local_check and the message names that ID. Because
    // checking stops at the first failure, only one missing ID is reported even when several are
    // absent.
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.cb_login_dialog_code_local_check;
      CheckBox cbLoginDialogCodeLocalCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginDialogCodeLocalCheck == null) {
        break missingId;
      }

      id = R.id.et_login_dialog_code_local_code;
      ClearEditText etLoginDialogCodeLocalCode = ViewBindings.findChildViewById(rootView, id);
      if (etLoginDialogCodeLocalCode == null) {
        break missingId;
      }

      // The root itself fills this field instead of a lookup, so id is not updated here.
      FrameLayout flLoginDialogCodeLocalRoot = (FrameLayout) rootView;

      id = R.id.iv_fold_vote;
      FastRatioImageView2 ivFoldVote = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldVote == null) {
        break missingId;
      }

      id = R.id.iv_login_dialog_code_local_avatar;
      CircleImageView ivLoginDialogCodeLocalAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginDialogCodeLocalAvatar == null) {
        break missingId;
      }

      id = R.id.iv_login_dialog_code_local_close;
      ImageView ivLoginDialogCodeLocalClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginDialogCodeLocalClose == null) {
        break missingId;
      }

      id = R.id.iv_login_dialog_code_local_tips;
      LoginAgreementTipsView ivLoginDialogCodeLocalTips = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginDialogCodeLocalTips == null) {
        break missingId;
      }

      id = R.id.ll_login_dialog_code_local_content;
      LinearLayout llLoginDialogCodeLocalContent = ViewBindings.findChildViewById(rootView, id);
      if (llLoginDialogCodeLocalContent == null) {
        break missingId;
      }

      id = R.id.ll_login_dialog_code_local_main_1;
      LinearLayout llLoginDialogCodeLocalMain1 = ViewBindings.findChildViewById(rootView, id);
      if (llLoginDialogCodeLocalMain1 == null) {
        break missingId;
      }

      id = R.id.ll_login_dialog_code_local_main_2;
      LinearLayout llLoginDialogCodeLocalMain2 = ViewBindings.findChildViewById(rootView, id);
      if (llLoginDialogCodeLocalMain2 == null) {
        break missingId;
      }

      id = R.id.ll_login_dialog_code_local_privacy;
      LinearLayout llLoginDialogCodeLocalPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llLoginDialogCodeLocalPrivacy == null) {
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

      id = R.id.tv_login_dialog_code_local_hint;
      TextView tvLoginDialogCodeLocalHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogCodeLocalHint == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_code_local_name;
      TextView tvLoginDialogCodeLocalName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogCodeLocalName == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_code_local_other;
      TextView tvLoginDialogCodeLocalOther = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogCodeLocalOther == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_code_local_privacy_agreement;
      TextView tvLoginDialogCodeLocalPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogCodeLocalPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_code_local_title;
      AppCompatTextView tvLoginDialogCodeLocalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogCodeLocalTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_code_local_user_agreement;
      TextView tvLoginDialogCodeLocalUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogCodeLocalUserAgreement == null) {
        break missingId;
      }

      id = R.id.vLoadingModal;
      View vLoadingModal = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingModal == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts refer to the same
      // object.
      return new ActivityLoginDialogCodeLocalBinding((FrameLayout) rootView, btnCommit,
          cbLoginDialogCodeLocalCheck, etLoginDialogCodeLocalCode, flLoginDialogCodeLocalRoot,
          ivFoldVote, ivLoginDialogCodeLocalAvatar, ivLoginDialogCodeLocalClose,
          ivLoginDialogCodeLocalTips, llLoginDialogCodeLocalContent, llLoginDialogCodeLocalMain1,
          llLoginDialogCodeLocalMain2, llLoginDialogCodeLocalPrivacy, pbLoading, rlCommit,
          tvCommit, tvLoginDialogCodeLocalHint, tvLoginDialogCodeLocalName,
          tvLoginDialogCodeLocalOther, tvLoginDialogCodeLocalPrivacyAgreement,
          tvLoginDialogCodeLocalTitle, tvLoginDialogCodeLocalUserAgreement, vLoadingModal);
    }
    // Turns the numeric ID into its resource name, such as com.veldato.maiduidui:id/pbLoading, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Apart from the return above, this is the only way out of bind, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
