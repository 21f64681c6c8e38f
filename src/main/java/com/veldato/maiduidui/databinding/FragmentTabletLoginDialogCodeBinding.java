/*
 * Binds the children of the layout fragment_tablet_login_dialog_code to typed final fields, so
 * callers reach each view without their own lookups. Both inflate methods end in bind, and callers
 * can also pass an already inflated root to bind directly. bind either returns a fully populated
 * instance or throws with the name of the first view it could not find. After construction the
 * object only holds references, and getRoot returns the same ConstraintLayout that clContent
 * points to.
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
import com.veldato.maiduidui.view.ClearEditText;
import com.veldato.maiduidui.view.CountdownView;
import com.veldato.maiduidui.view.LoginAgreementTipsView;
import com.veldato.maiduidui.view.LoginThirdPartyView;

public final class FragmentTabletLoginDialogCodeBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind fills it from the same cast as clContent, so both
   * fields point to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CheckBox cbCheckBox;

  /**
   * This is not a child lookup. bind fills it with the root view itself, so anything done through
   * clContent also affects the view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ClearEditText etCodeView;

  @NonNull
  public final ClearEditText etPhoneView;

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
  public final TextView tvLoginByPassword;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LoginAgreementTipsView vAgreementTips;

  @NonNull
  public final CountdownView vCountdownView;

  @NonNull
  public final View vLoadingModal;

  @NonNull
  public final LoginThirdPartyView vLoginByThird;

  @NonNull
  public final TextView vPrivacyAgreement;

  @NonNull
  public final TextView vUserAgreement;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null. It stores the references as given.
   */
  private FragmentTabletLoginDialogCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCommit, @NonNull CheckBox cbCheckBox,
      @NonNull ConstraintLayout clContent, @NonNull ClearEditText etCodeView,
      @NonNull ClearEditText etPhoneView, @NonNull LinearLayout llInfoContent,
      @NonNull LinearLayout llUserAgreement, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlCommit, @NonNull TextView tvCommit,
      @NonNull TextView tvLoginByPassword, @NonNull TextView tvTitle,
      @NonNull LoginAgreementTipsView vAgreementTips, @NonNull CountdownView vCountdownView,
      @NonNull View vLoadingModal, @NonNull LoginThirdPartyView vLoginByThird,
      @NonNull TextView vPrivacyAgreement, @NonNull TextView vUserAgreement) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbCheckBox = cbCheckBox;
    this.clContent = clContent;
    this.etCodeView = etCodeView;
    this.etPhoneView = etPhoneView;
    this.llInfoContent = llInfoContent;
    this.llUserAgreement = llUserAgreement;
    this.pbLoading = pbLoading;
    this.rlCommit = rlCommit;
    this.tvCommit = tvCommit;
    this.tvLoginByPassword = tvLoginByPassword;
    this.tvTitle = tvTitle;
    this.vAgreementTips = vAgreementTips;
    this.vCountdownView = vCountdownView;
    this.vLoadingModal = vLoadingModal;
    this.vLoginByThird = vLoginByThird;
    this.vPrivacyAgreement = vPrivacyAgreement;
    this.vUserAgreement = vUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container until someone adds it to
   * one.
   */
  @NonNull
  public static FragmentTabletLoginDialogCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabletLoginDialogCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so a non-null parent can still supply layout
    // params. Attaching, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_tablet_login_dialog_code, parent, false);
    // A null parent is allowed only when attachToParent is false. Otherwise the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside the labeled block, and the first null
   * breaks out. Because id still holds the id just tried, the error names exactly that view. For
   * example, if etCodeView is absent, btnCommit and cbCheckBox are found, id equals
   * R.id.etCodeView at the break, and the message ends with a name like <package>:id/etCodeView.
   * Views after the break are not checked, so only the first missing one is reported.
   */
  @NonNull
  public static FragmentTabletLoginDialogCodeBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value survives the break and can be turned into
    // a resource name afterwards.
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

      // The root is cast rather than searched for, because findChildViewById looks only below the
      // root. A root that is not a ConstraintLayout fails here with ClassCastException before any
      // message is built.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.etCodeView;
      ClearEditText etCodeView = ViewBindings.findChildViewById(rootView, id);
      if (etCodeView == null) {
        break missingId;
      }

      id = R.id.etPhoneView;
      ClearEditText etPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneView == null) {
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

      id = R.id.tvLoginByPassword;
      TextView tvLoginByPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByPassword == null) {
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

      id = R.id.vCountdownView;
      CountdownView vCountdownView = ViewBindings.findChildViewById(rootView, id);
      if (vCountdownView == null) {
        break missingId;
      }

      id = R.id.vLoadingModal;
      View vLoadingModal = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingModal == null) {
        break missingId;
      }

      id = R.id.vLoginByThird;
      LoginThirdPartyView vLoginByThird = ViewBindings.findChildViewById(rootView, id);
      if (vLoginByThird == null) {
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

      // Reached only when all seventeen lookups succeeded, so every field of the new binding is
      // non-null.
      return new FragmentTabletLoginDialogCodeBinding((ConstraintLayout) rootView, btnCommit,
          cbCheckBox, clContent, etCodeView, etPhoneView, llInfoContent, llUserAgreement, pbLoading,
          rlCommit, tvCommit, tvLoginByPassword, tvTitle, vAgreementTips, vCountdownView,
          vLoadingModal, vLoginByThird, vPrivacyAgreement, vUserAgreement);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message shows the
    // declared id name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a binding with empty
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
