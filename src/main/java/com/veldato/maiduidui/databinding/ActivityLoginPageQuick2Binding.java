/*
 * Holds typed references to the views of the quick login layout, built through inflate or straight
 * from bind on an existing view. Bind checks each required view in a fixed order and stops at the
 * first absent one with an exception that names it. Every instance therefore holds all of its
 * fields, and each is fixed to one view tree.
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

public final class ActivityLoginPageQuick2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLoginDialogQuickCommit;

  /**
   * Typed as ImageView, so whatever the layout places at this id must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView cbLoginDialogQuickCheck;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Not found by id; it is the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout flLoginDialogQuickRoot;

  @NonNull
  public final LinearLayout llLoginDialogQuickPrivacy;

  @NonNull
  public final LinearLayout llLoginPanel;

  @NonNull
  public final TextView tvLoginDialogQuickAgree;

  @NonNull
  public final TextView tvLoginDialogQuickAgreement;

  @NonNull
  public final TextView tvLoginDialogQuickClose;

  @NonNull
  public final TextView tvLoginDialogQuickNumber;

  @NonNull
  public final TextView tvLoginDialogQuickOther;

  @NonNull
  public final View vTitleBg;

  /**
   * Reached only from bind once all lookups have succeeded, so no field is ever null.
   */
  private ActivityLoginPageQuick2Binding(@NonNull FrameLayout rootView,
      @NonNull Button btnLoginDialogQuickCommit, @NonNull ImageView cbLoginDialogQuickCheck,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flLoginDialogQuickRoot,
      @NonNull LinearLayout llLoginDialogQuickPrivacy, @NonNull LinearLayout llLoginPanel,
      @NonNull TextView tvLoginDialogQuickAgree, @NonNull TextView tvLoginDialogQuickAgreement,
      @NonNull TextView tvLoginDialogQuickClose, @NonNull TextView tvLoginDialogQuickNumber,
      @NonNull TextView tvLoginDialogQuickOther, @NonNull View vTitleBg) {
    this.rootView = rootView;
    this.btnLoginDialogQuickCommit = btnLoginDialogQuickCommit;
    this.cbLoginDialogQuickCheck = cbLoginDialogQuickCheck;
    this.flContainer = flContainer;
    this.flLoginDialogQuickRoot = flLoginDialogQuickRoot;
    this.llLoginDialogQuickPrivacy = llLoginDialogQuickPrivacy;
    this.llLoginPanel = llLoginPanel;
    this.tvLoginDialogQuickAgree = tvLoginDialogQuickAgree;
    this.tvLoginDialogQuickAgreement = tvLoginDialogQuickAgreement;
    this.tvLoginDialogQuickClose = tvLoginDialogQuickClose;
    this.tvLoginDialogQuickNumber = tvLoginDialogQuickNumber;
    this.tvLoginDialogQuickOther = tvLoginDialogQuickOther;
    this.vTitleBg = vTitleBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPageQuick2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPageQuick2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater itself, because an attaching inflate returns the
    // parent and bind needs the layout root; the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_login_page_quick_2, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPageQuick2Binding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so it names the absent view once control leaves the
    // block.
    int id;
    // Only the successful path returns from inside the block; any failed lookup breaks out and
    // falls through to the throw.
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
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // The cast comes after three lookups, so an absent view among those is reported before a
      // root of the wrong class causes a ClassCastException.
      FrameLayout flLoginDialogQuickRoot = (FrameLayout) rootView;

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

      id = R.id.tv_login_dialog_quick_close;
      TextView tvLoginDialogQuickClose = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogQuickClose == null) {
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

      id = R.id.vTitleBg;
      View vTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBg == null) {
        break missingId;
      }

      // The root appears twice in this call, as the binding's root and as flLoginDialogQuickRoot.
      return new ActivityLoginPageQuick2Binding((FrameLayout) rootView, btnLoginDialogQuickCommit,
          cbLoginDialogQuickCheck, flContainer, flLoginDialogQuickRoot, llLoginDialogQuickPrivacy,
          llLoginPanel, tvLoginDialogQuickAgree, tvLoginDialogQuickAgreement,
          tvLoginDialogQuickClose, tvLoginDialogQuickNumber, tvLoginDialogQuickOther, vTitleBg);
    }
    // For example, if tv_login_dialog_quick_close were absent, id would still hold that id and the
    // message would end in a name of the form package:id/tv_login_dialog_quick_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
