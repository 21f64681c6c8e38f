/*
 * Binds the views of the activity_login_page_quick_2_force_light_mode layout to typed final
 * fields, so callers reach them without their own id lookups. Either inflate overload builds the
 * view tree from that layout and hands its root to bind. bind looks up each required child by id
 * and calls the private constructor only when every lookup succeeds. The root must be a
 * FrameLayout, and both getRoot and flLoginDialogQuickRoot refer to that same object. A missing
 * child ends binding with a NullPointerException naming its resource id, so a partly filled
 * binding is never returned.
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

/**
 * Instances come only from bind, because the constructor is private; every field is final, so the
 * views a binding holds never change once it is built.
 */
public final class ActivityLoginPageQuick2ForceLightModeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to FrameLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLoginDialogQuickCommit;

  @NonNull
  public final ImageView cbLoginDialogQuickCheck;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same FrameLayout
   * that getRoot returns.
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

  private ActivityLoginPageQuick2ForceLightModeBinding(@NonNull FrameLayout rootView,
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

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot into a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityLoginPageQuick2ForceLightModeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false lets the inflater build layout params from parent
   * without adding the view; the root is then added by hand only when asked. With attachToParent
   * true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityLoginPageQuick2ForceLightModeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_page_quick_2_force_light_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order and stops at the first one with no matching view; the
   * labelled block lets every failure share the single throw at the end.
   */
  @NonNull
  public static ActivityLoginPageQuick2ForceLightModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Example: if the commit button is found but cb_login_dialog_quick_check is not, id still
    // holds R.id.cb_login_dialog_quick_check when break leaves the block, so the message names
    // that id and none of the later lookups run.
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

      // The root needs no lookup; this cast throws ClassCastException if the inflated root is not
      // a FrameLayout, before the remaining ids are checked.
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

      // Reached only when all eleven lookups returned non-null, so every @NonNull field holds a
      // real view.
      return new ActivityLoginPageQuick2ForceLightModeBinding((FrameLayout) rootView,
          btnLoginDialogQuickCommit, cbLoginDialogQuickCheck, flContainer, flLoginDialogQuickRoot,
          llLoginDialogQuickPrivacy, llLoginPanel, tvLoginDialogQuickAgree,
          tvLoginDialogQuickAgreement, tvLoginDialogQuickClose, tvLoginDialogQuickNumber,
          tvLoginDialogQuickOther, vTitleBg);
    }
    // Runs only on the failure path; getResourceName turns the numeric id back into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
