/*
 * Holds the views of the activity_phone_binding_quick layout in final fields on a LinearLayout
 * root. inflate builds the tree and hands its root to bind. bind searches for ten child views by
 * id, stops at the first one it cannot find, and otherwise returns an object whose fields stay
 * fixed. The root is kept twice, as rootView behind getRoot and as llPhoneBindingQuickRoot, so
 * both name the same view and either can be used to reach it.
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

public final class ActivityPhoneBindingQuickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPhoneBindingQuickCommit;

  /**
   * Typed as ImageView, so bind accepts only an ImageView or a subclass of it at this id; any
   * other class throws while the lookup result is cast.
   */
  @NonNull
  public final ImageView cbPhoneBindingQuickCheck;

  @NonNull
  public final FrameLayout flPhoneBindingQuickBar;

  @NonNull
  public final ImageView ivPhoneBindingQuickBack;

  @NonNull
  public final LinearLayout llPhoneBindingQuickPrivacy;

  /**
   * Same object as rootView; bind takes it from the root itself instead of searching for it.
   */
  @NonNull
  public final LinearLayout llPhoneBindingQuickRoot;

  @NonNull
  public final TextView tvPhoneBindingQuickAgree;

  @NonNull
  public final TextView tvPhoneBindingQuickAgreement;

  @NonNull
  public final TextView tvPhoneBindingQuickNumber;

  @NonNull
  public final TextView tvPhoneBindingQuickOther;

  @NonNull
  public final TextView tvSkip;

  private ActivityPhoneBindingQuickBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPhoneBindingQuickCommit, @NonNull ImageView cbPhoneBindingQuickCheck,
      @NonNull FrameLayout flPhoneBindingQuickBar, @NonNull ImageView ivPhoneBindingQuickBack,
      @NonNull LinearLayout llPhoneBindingQuickPrivacy, @NonNull LinearLayout llPhoneBindingQuickRoot,
      @NonNull TextView tvPhoneBindingQuickAgree, @NonNull TextView tvPhoneBindingQuickAgreement,
      @NonNull TextView tvPhoneBindingQuickNumber, @NonNull TextView tvPhoneBindingQuickOther,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.btnPhoneBindingQuickCommit = btnPhoneBindingQuickCommit;
    this.cbPhoneBindingQuickCheck = cbPhoneBindingQuickCheck;
    this.flPhoneBindingQuickBar = flPhoneBindingQuickBar;
    this.ivPhoneBindingQuickBack = ivPhoneBindingQuickBack;
    this.llPhoneBindingQuickPrivacy = llPhoneBindingQuickPrivacy;
    this.llPhoneBindingQuickRoot = llPhoneBindingQuickRoot;
    this.tvPhoneBindingQuickAgree = tvPhoneBindingQuickAgree;
    this.tvPhoneBindingQuickAgreement = tvPhoneBindingQuickAgreement;
    this.tvPhoneBindingQuickNumber = tvPhoneBindingQuickNumber;
    this.tvPhoneBindingQuickOther = tvPhoneBindingQuickOther;
    this.tvSkip = tvSkip;
  }

  /**
   * Returns the view given to bind, narrowed from the interface's View to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBindingQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into layout params until the
    // view is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBindingQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the view is added by hand below, so
    // attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_phone_binding_quick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBindingQuickBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_phone_binding_quick_commit;
      // A null result means no view under the root has this id. A view of the wrong class throws
      // ClassCastException at this assignment rather than breaking out.
      Button btnPhoneBindingQuickCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneBindingQuickCommit == null) {
        break missingId;
      }

      id = R.id.cb_phone_binding_quick_check;
      ImageView cbPhoneBindingQuickCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbPhoneBindingQuickCheck == null) {
        break missingId;
      }

      id = R.id.fl_phone_binding_quick_bar;
      FrameLayout flPhoneBindingQuickBar = ViewBindings.findChildViewById(rootView, id);
      if (flPhoneBindingQuickBar == null) {
        break missingId;
      }

      id = R.id.iv_phone_binding_quick_back;
      ImageView ivPhoneBindingQuickBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneBindingQuickBack == null) {
        break missingId;
      }

      id = R.id.ll_phone_binding_quick_privacy;
      LinearLayout llPhoneBindingQuickPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneBindingQuickPrivacy == null) {
        break missingId;
      }

      // The root is not looked up, because it is itself the view the layout names as its root. The
      // cast happens before the remaining lookups, so a root that is not a LinearLayout throws
      // ClassCastException here even if later views are also missing.
      LinearLayout llPhoneBindingQuickRoot = (LinearLayout) rootView;

      id = R.id.tv_phone_binding_quick_agree;
      TextView tvPhoneBindingQuickAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneBindingQuickAgree == null) {
        break missingId;
      }

      id = R.id.tv_phone_binding_quick_agreement;
      TextView tvPhoneBindingQuickAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneBindingQuickAgreement == null) {
        break missingId;
      }

      id = R.id.tv_phone_binding_quick_number;
      TextView tvPhoneBindingQuickNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneBindingQuickNumber == null) {
        break missingId;
      }

      id = R.id.tv_phone_binding_quick_other;
      TextView tvPhoneBindingQuickOther = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneBindingQuickOther == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Both the first argument and llPhoneBindingQuickRoot carry the one root view, so the two
      // fields can never differ.
      return new ActivityPhoneBindingQuickBinding((LinearLayout) rootView,
          btnPhoneBindingQuickCommit, cbPhoneBindingQuickCheck, flPhoneBindingQuickBar,
          ivPhoneBindingQuickBack, llPhoneBindingQuickPrivacy, llPhoneBindingQuickRoot,
          tvPhoneBindingQuickAgree, tvPhoneBindingQuickAgreement, tvPhoneBindingQuickNumber,
          tvPhoneBindingQuickOther, tvSkip);
    }
    // Example: with tv_phone_binding_quick_number and tvSkip both absent, the block breaks at the
    // number lookup, id holds R.id.tv_phone_binding_quick_number, and only that name, in
    // package:type/entry form, appears in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
