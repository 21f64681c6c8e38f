/*
 * Binds the children of the layout fragment_tablet_login_dialog_local_platform to typed final
 * fields for direct access. Inflating through either inflate method, or passing an existing root,
 * always runs bind. bind searches for fifteen required children in a fixed order and fails fast on
 * the first one missing. The resulting object holds references only, and its root and clContent
 * are one and the same ConstraintLayout.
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
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.LoginAgreementTipsView;

public final class FragmentTabletLoginDialogLocalPlatformBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as clContent, since bind derives both from one cast
   * of the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CheckBox cbCheckBox;

  /**
   * Filled with the root view itself, not with a searched child.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CircleImageView ivAvatar;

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
  public final TextView tvLoginByOther;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LoginAgreementTipsView vAgreementTips;

  @NonNull
  public final View vLoadingModal;

  @NonNull
  public final TextView vPrivacyAgreement;

  @NonNull
  public final TextView vUserAgreement;

  /**
   * The constructor is reachable only through bind, which guarantees that every argument has been
   * found. Values are assigned as passed, with no further checks.
   */
  private FragmentTabletLoginDialogLocalPlatformBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCommit, @NonNull CheckBox cbCheckBox, @NonNull ConstraintLayout clContent,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout llInfoContent,
      @NonNull LinearLayout llUserAgreement, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlCommit, @NonNull TextView tvCommit, @NonNull TextView tvLoginByOther,
      @NonNull TextView tvNickName, @NonNull TextView tvTitle,
      @NonNull LoginAgreementTipsView vAgreementTips, @NonNull View vLoadingModal,
      @NonNull TextView vPrivacyAgreement, @NonNull TextView vUserAgreement) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbCheckBox = cbCheckBox;
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
    this.llInfoContent = llInfoContent;
    this.llUserAgreement = llUserAgreement;
    this.pbLoading = pbLoading;
    this.rlCommit = rlCommit;
    this.tvCommit = tvCommit;
    this.tvLoginByOther = tvLoginByOther;
    this.tvNickName = tvNickName;
    this.tvTitle = tvTitle;
    this.vAgreementTips = vAgreementTips;
    this.vLoadingModal = vLoadingModal;
    this.vPrivacyAgreement = vPrivacyAgreement;
    this.vUserAgreement = vUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabletLoginDialogLocalPlatformBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root starts detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabletLoginDialogLocalPlatformBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so a parent only influences layout params here. The
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_tablet_login_dialog_local_platform, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabletLoginDialogLocalPlatformBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCommit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.cbCheckBox;
      CheckBox cbCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckBox == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root is cast directly. A root of
      // any other type throws ClassCastException here.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.tvLoginByOther;
      TextView tvLoginByOther = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByOther == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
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

      // Only reached when no lookup broke out, so all seventeen constructor arguments are
      // non-null.
      return new FragmentTabletLoginDialogLocalPlatformBinding((ConstraintLayout) rootView, btnCommit,
          cbCheckBox, clContent, ivAvatar, llInfoContent, llUserAgreement, pbLoading, rlCommit,
          tvCommit, tvLoginByOther, tvNickName, tvTitle, vAgreementTips, vLoadingModal,
          vPrivacyAgreement, vUserAgreement);
    }
    // Converts the failing id to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
