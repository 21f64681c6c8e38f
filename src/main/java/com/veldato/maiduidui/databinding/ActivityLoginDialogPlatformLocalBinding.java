/*
 * Gives typed access to the views of the activity_login_dialog_platform_local layout, so callers
 * need not look each one up. The inflate methods inflate that layout and hand its root to bind,
 * and bind can also be called directly on a root that is already inflated. bind finds each
 * required child by id in a fixed order. It either returns a binding that holds all of them or
 * throws naming the first one it did not find, so a returned instance never has an unset field.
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
import com.veldato.maiduidui.view.LoginAgreementTipsView;

/**
 * Each field is final and assigned once in the private constructor; bind is its only caller, so an
 * instance always reflects a single view tree.
 */
public final class ActivityLoginDialogPlatformLocalBinding implements ViewBinding {
  /**
   * Root of the inflated layout, as returned by getRoot; bind casts the given view to FrameLayout,
   * so a root of any other type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CheckBox cbLoginDialogPlatformLocalCheck;

  /**
   * Same object as rootView: bind passes the cast root for both, because the child lookup does not
   * consider the root itself.
   */
  @NonNull
  public final FrameLayout flLoginDialogPlatformLocalRoot;

  @NonNull
  public final FastRatioImageView2 ivFoldVote;

  @NonNull
  public final CircleImageView ivLoginDialogPlatformLocalAvatar;

  @NonNull
  public final ImageView ivLoginDialogPlatformLocalClose;

  @NonNull
  public final LoginAgreementTipsView ivLoginDialogPlatformLocalTips;

  @NonNull
  public final LinearLayout llLoginDialogPlatformLocalContent;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlCommit;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvLoginDialogCodeAgreement;

  @NonNull
  public final TextView tvLoginDialogPlatformLocalName;

  @NonNull
  public final TextView tvLoginDialogPlatformLocalOther;

  @NonNull
  public final AppCompatTextView tvLoginDialogPlatformLocalTitle;

  @NonNull
  public final View vLoadingModal;

  /**
   * Private, so that only bind can create an instance, and only after its null checks.
   */
  private ActivityLoginDialogPlatformLocalBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCommit, @NonNull CheckBox cbLoginDialogPlatformLocalCheck,
      @NonNull FrameLayout flLoginDialogPlatformLocalRoot, @NonNull FastRatioImageView2 ivFoldVote,
      @NonNull CircleImageView ivLoginDialogPlatformLocalAvatar,
      @NonNull ImageView ivLoginDialogPlatformLocalClose,
      @NonNull LoginAgreementTipsView ivLoginDialogPlatformLocalTips,
      @NonNull LinearLayout llLoginDialogPlatformLocalContent, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlCommit, @NonNull TextView tvCommit,
      @NonNull TextView tvLoginDialogCodeAgreement,
      @NonNull TextView tvLoginDialogPlatformLocalName,
      @NonNull TextView tvLoginDialogPlatformLocalOther,
      @NonNull AppCompatTextView tvLoginDialogPlatformLocalTitle, @NonNull View vLoadingModal) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbLoginDialogPlatformLocalCheck = cbLoginDialogPlatformLocalCheck;
    this.flLoginDialogPlatformLocalRoot = flLoginDialogPlatformLocalRoot;
    this.ivFoldVote = ivFoldVote;
    this.ivLoginDialogPlatformLocalAvatar = ivLoginDialogPlatformLocalAvatar;
    this.ivLoginDialogPlatformLocalClose = ivLoginDialogPlatformLocalClose;
    this.ivLoginDialogPlatformLocalTips = ivLoginDialogPlatformLocalTips;
    this.llLoginDialogPlatformLocalContent = llLoginDialogPlatformLocalContent;
    this.pbLoading = pbLoading;
    this.rlCommit = rlCommit;
    this.tvCommit = tvCommit;
    this.tvLoginDialogCodeAgreement = tvLoginDialogCodeAgreement;
    this.tvLoginDialogPlatformLocalName = tvLoginDialogPlatformLocalName;
    this.tvLoginDialogPlatformLocalOther = tvLoginDialogPlatformLocalOther;
    this.tvLoginDialogPlatformLocalTitle = tvLoginDialogPlatformLocalTitle;
    this.vLoadingModal = vLoadingModal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that was given to bind, which flLoginDialogPlatformLocalRoot also
    // holds.
    return rootView;
  }

  @NonNull
  public static ActivityLoginDialogPlatformLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout parameters from a container
    // until something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDialogPlatformLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root instead of the parent; a
    // given parent still supplies layout parameters before the optional addView.
    View root = inflater.inflate(R.layout.activity_login_dialog_platform_local, parent, false);
    // If attachToParent is true while parent is null, addView runs on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginDialogPlatformLocalBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; when a break leaves the block, it names the view that
    // was not found.
    int id;
    // Every lookup step follows the same pattern of setting id, searching and breaking on null;
    // for example, with the avatar absent the block ends after the button, checkbox and fold-vote
    // steps succeed, and id equals R.id.iv_login_dialog_platform_local_avatar.
    missingId: {
      id = R.id.btnCommit;
      // findChildViewById searches below the root and the result is cast to the declared type, so
      // a view with the right id but a different class throws ClassCastException here.
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.cb_login_dialog_platform_local_check;
      CheckBox cbLoginDialogPlatformLocalCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginDialogPlatformLocalCheck == null) {
        break missingId;
      }

      // No lookup is made for the root; it is the passed view itself.
      FrameLayout flLoginDialogPlatformLocalRoot = (FrameLayout) rootView;

      id = R.id.iv_fold_vote;
      FastRatioImageView2 ivFoldVote = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldVote == null) {
        break missingId;
      }

      id = R.id.iv_login_dialog_platform_local_avatar;
      CircleImageView ivLoginDialogPlatformLocalAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginDialogPlatformLocalAvatar == null) {
        break missingId;
      }

      id = R.id.iv_login_dialog_platform_local_close;
      ImageView ivLoginDialogPlatformLocalClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginDialogPlatformLocalClose == null) {
        break missingId;
      }

      id = R.id.iv_login_dialog_platform_local_tips;
      LoginAgreementTipsView ivLoginDialogPlatformLocalTips = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginDialogPlatformLocalTips == null) {
        break missingId;
      }

      id = R.id.ll_login_dialog_platform_local_content;
      LinearLayout llLoginDialogPlatformLocalContent = ViewBindings.findChildViewById(rootView, id);
      if (llLoginDialogPlatformLocalContent == null) {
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

      id = R.id.tv_login_dialog_code_agreement;
      TextView tvLoginDialogCodeAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogCodeAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_platform_local_name;
      TextView tvLoginDialogPlatformLocalName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogPlatformLocalName == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_platform_local_other;
      TextView tvLoginDialogPlatformLocalOther = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogPlatformLocalOther == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_platform_local_title;
      AppCompatTextView tvLoginDialogPlatformLocalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogPlatformLocalTitle == null) {
        break missingId;
      }

      id = R.id.vLoadingModal;
      View vLoadingModal = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingModal == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found their view; the root is cast a second time
      // here for the rootView argument.
      return new ActivityLoginDialogPlatformLocalBinding((FrameLayout) rootView, btnCommit,
          cbLoginDialogPlatformLocalCheck, flLoginDialogPlatformLocalRoot, ivFoldVote,
          ivLoginDialogPlatformLocalAvatar, ivLoginDialogPlatformLocalClose,
          ivLoginDialogPlatformLocalTips, llLoginDialogPlatformLocalContent, pbLoading, rlCommit,
          tvCommit, tvLoginDialogCodeAgreement, tvLoginDialogPlatformLocalName,
          tvLoginDialogPlatformLocalOther, tvLoginDialogPlatformLocalTitle, vLoadingModal);
    }
    // Runs only after a break. For a missing avatar, getResourceName gives a name such as
    // "com.veldato.maiduidui:id/iv_login_dialog_platform_local_avatar".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind from yielding a partly filled binding; when
    // several views are missing, only the first in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
