/*
 * Binds the views of the activity_login_dialog_quick layout to typed fields. inflate builds the
 * layout from a LayoutInflater and passes its root to bind. bind looks up ten child views in a
 * fixed order and passes them, with the root, to the private constructor. If any lookup returns
 * null, bind stops at that view and throws a NullPointerException naming its ID.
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
import com.veldato.maiduidui.common.view.FastRatioImageView2;

public final class ActivityLoginDialogQuickBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLoginDialogQuickCommit;

  /**
   * Declared as a plain ImageView rather than a CheckBox, so it offers no isChecked or setChecked.
   */
  @NonNull
  public final ImageView cbLoginDialogQuickCheck;

  /**
   * Holds the root itself, not a looked-up child, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout flLoginDialogQuickRoot;

  @NonNull
  public final FastRatioImageView2 ivFoldVote;

  @NonNull
  public final ImageView ivLoginDialogQuickClose;

  @NonNull
  public final LinearLayout llLoginDialogQuickPrivacy;

  @NonNull
  public final TextView tvLoginDialogQuickAgree;

  @NonNull
  public final TextView tvLoginDialogQuickAgreement;

  @NonNull
  public final TextView tvLoginDialogQuickNumber;

  @NonNull
  public final TextView tvLoginDialogQuickOther;

  @NonNull
  public final TextView tvLoginDialogQuickTitle;

  /**
   * Private; instances come only from bind, which passes views it has already found to be
   * non-null.
   */
  private ActivityLoginDialogQuickBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnLoginDialogQuickCommit, @NonNull ImageView cbLoginDialogQuickCheck,
      @NonNull FrameLayout flLoginDialogQuickRoot, @NonNull FastRatioImageView2 ivFoldVote,
      @NonNull ImageView ivLoginDialogQuickClose,
      @NonNull LinearLayout llLoginDialogQuickPrivacy, @NonNull TextView tvLoginDialogQuickAgree,
      @NonNull TextView tvLoginDialogQuickAgreement, @NonNull TextView tvLoginDialogQuickNumber,
      @NonNull TextView tvLoginDialogQuickOther, @NonNull TextView tvLoginDialogQuickTitle) {
    this.rootView = rootView;
    this.btnLoginDialogQuickCommit = btnLoginDialogQuickCommit;
    this.cbLoginDialogQuickCheck = cbLoginDialogQuickCheck;
    this.flLoginDialogQuickRoot = flLoginDialogQuickRoot;
    this.ivFoldVote = ivFoldVote;
    this.ivLoginDialogQuickClose = ivLoginDialogQuickClose;
    this.llLoginDialogQuickPrivacy = llLoginDialogQuickPrivacy;
    this.tvLoginDialogQuickAgree = tvLoginDialogQuickAgree;
    this.tvLoginDialogQuickAgreement = tvLoginDialogQuickAgreement;
    this.tvLoginDialogQuickNumber = tvLoginDialogQuickNumber;
    this.tvLoginDialogQuickOther = tvLoginDialogQuickOther;
    this.tvLoginDialogQuickTitle = tvLoginDialogQuickTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityLoginDialogQuickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build the root's layout parameters during inflation and is not attached
   * by the inflater. addView attaches it only when attachToParent is true, and that case needs a
   * non-null parent.
   */
  @NonNull
  public static ActivityLoginDialogQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_dialog_quick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout: the cast comes after the second lookup, so a wrong root type
   * throws ClassCastException unless one of the first two views is already missing.
   */
  @NonNull
  public static ActivityLoginDialogQuickBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the ID of the failed lookup is still available after a
    // break.
    int id;
    // For example, if the commit button and check view are found but iv_fold_vote is not, id stays
    // at R.id.iv_fold_vote and the exception names it; the lookups after it never run.
    missingId: {
      id = R.id.btn_login_dialog_quick_commit;
      Button btnLoginDialogQuickCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginDialogQuickCommit == null) {
        break missingId;
      }

      id = R.id.cb_login_dialog_quick_check;
      ImageView cbLoginDialogQuickCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginDialogQuickCheck == null) {
        break missingId;
      }

      FrameLayout flLoginDialogQuickRoot = (FrameLayout) rootView;

      id = R.id.iv_fold_vote;
      FastRatioImageView2 ivFoldVote = ViewBindings.findChildViewById(rootView, id);
      if (ivFoldVote == null) {
        break missingId;
      }

      id = R.id.iv_login_dialog_quick_close;
      ImageView ivLoginDialogQuickClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginDialogQuickClose == null) {
        break missingId;
      }

      id = R.id.ll_login_dialog_quick_privacy;
      LinearLayout llLoginDialogQuickPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llLoginDialogQuickPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_quick_agree;
      TextView tvLoginDialogQuickAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogQuickAgree == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_quick_agreement;
      TextView tvLoginDialogQuickAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogQuickAgreement == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_quick_number;
      TextView tvLoginDialogQuickNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogQuickNumber == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_quick_other;
      TextView tvLoginDialogQuickOther = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogQuickOther == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_quick_title;
      TextView tvLoginDialogQuickTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogQuickTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views.
      return new ActivityLoginDialogQuickBinding((FrameLayout) rootView,
          btnLoginDialogQuickCommit, cbLoginDialogQuickCheck, flLoginDialogQuickRoot, ivFoldVote,
          ivLoginDialogQuickClose, llLoginDialogQuickPrivacy, tvLoginDialogQuickAgree,
          tvLoginDialogQuickAgreement, tvLoginDialogQuickNumber, tvLoginDialogQuickOther,
          tvLoginDialogQuickTitle);
    }
    // Converts the ID to a readable resource name for the message, such as
    // com.veldato.maiduidui:id/iv_fold_vote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
