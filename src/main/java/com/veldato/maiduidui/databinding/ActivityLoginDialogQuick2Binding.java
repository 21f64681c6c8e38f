/*
 * Binds the views of the activity_login_dialog_quick_2 layout to typed fields, so callers can
 * reach them without repeated id lookups. Either inflate overload creates the layout and hands its
 * root to bind, while bind on its own can wrap a tree that was inflated elsewhere. bind resolves
 * each id under the root and throws at the first required view that is absent; otherwise it passes
 * every reference to the private constructor. The resulting object keeps those references
 * unchanged, and getRoot returns the root FrameLayout for use as a content view or as a child.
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

public final class ActivityLoginDialogQuick2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLoginDialogQuickCommit;

  @NonNull
  public final ImageView cbLoginDialogQuickCheck;

  /**
   * This is the one field that may be null. bind looks it up but never checks the result, so code
   * using it must test for null first.
   */
  @Nullable
  public final FrameLayout flContainer;

  /**
   * Same object as rootView, exposed under its own name. bind fills it by casting the root rather
   * than by an id lookup.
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
  public final LinearLayout llLoginPanel;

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
   * Only bind calls this, after it has checked every required view, so the constructor stores the
   * references as given and does no checks of its own.
   */
  private ActivityLoginDialogQuick2Binding(@NonNull FrameLayout rootView,
      @NonNull Button btnLoginDialogQuickCommit, @NonNull ImageView cbLoginDialogQuickCheck,
      @Nullable FrameLayout flContainer, @NonNull FrameLayout flLoginDialogQuickRoot,
      @NonNull FastRatioImageView2 ivFoldVote, @NonNull ImageView ivLoginDialogQuickClose,
      @NonNull LinearLayout llLoginDialogQuickPrivacy, @NonNull LinearLayout llLoginPanel,
      @NonNull TextView tvLoginDialogQuickAgree, @NonNull TextView tvLoginDialogQuickAgreement,
      @NonNull TextView tvLoginDialogQuickNumber, @NonNull TextView tvLoginDialogQuickOther,
      @NonNull TextView tvLoginDialogQuickTitle) {
    this.rootView = rootView;
    this.btnLoginDialogQuickCommit = btnLoginDialogQuickCommit;
    this.cbLoginDialogQuickCheck = cbLoginDialogQuickCheck;
    this.flContainer = flContainer;
    this.flLoginDialogQuickRoot = flLoginDialogQuickRoot;
    this.ivFoldVote = ivFoldVote;
    this.ivLoginDialogQuickClose = ivLoginDialogQuickClose;
    this.llLoginDialogQuickPrivacy = llLoginDialogQuickPrivacy;
    this.llLoginPanel = llLoginPanel;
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

  @NonNull
  public static ActivityLoginDialogQuick2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDialogQuick2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root
    // rather than the parent, and bind receives the right view; the parent, if given, still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.activity_login_dialog_quick_2, parent, false);
    // Attaching requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginDialogQuick2Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was absent.
    // For example, if tv_login_dialog_quick_agree is missing, the remaining lookups are skipped
    // and the message reports that id; only the first absent view in this order is ever reported.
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

      id = R.id.flContainer;
      // There is no null check here, so a layout without this id still binds and the field is left
      // null.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);

      // findChildViewById searches beneath the root, so the root itself is taken by cast instead
      // of by id.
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

      id = R.id.llLoginPanel;
      LinearLayout llLoginPanel = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPanel == null) {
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

      return new ActivityLoginDialogQuick2Binding((FrameLayout) rootView, btnLoginDialogQuickCommit,
          cbLoginDialogQuickCheck, flContainer, flLoginDialogQuickRoot, ivFoldVote,
          ivLoginDialogQuickClose, llLoginDialogQuickPrivacy, llLoginPanel, tvLoginDialogQuickAgree,
          tvLoginDialogQuickAgreement, tvLoginDialogQuickNumber, tvLoginDialogQuickOther,
          tvLoginDialogQuickTitle);
    }
    // getResourceName turns the numeric id into its package:id/entry form, so the exception text
    // names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
