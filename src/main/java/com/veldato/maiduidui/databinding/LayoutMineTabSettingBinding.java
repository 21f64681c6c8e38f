/*
 * Binds the mine tab's settings block, whose views are inflated straight into a caller-supplied
 * parent that then serves as the root. The binding exposes one QMUILinearLayout and eight
 * TextViews, looked up by id in a fixed order. inflate is the usual entry point; bind alone suits
 * a parent that already holds these views.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

@SuppressWarnings("unused")
public final class LayoutMineTabSettingBinding implements ViewBinding {
  /**
   * Refers to the parent passed to inflate, or the view given to bind, not to a view created by
   * this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final QMUILinearLayout llPrivacyBlock;

  @NonNull
  public final TextView textPermissionsUse;

  @NonNull
  public final TextView textPrivacyInformation;

  @NonNull
  public final TextView textPrivacyPage;

  @NonNull
  public final TextView textRulesOnPersonalInformationOfChildren;

  @NonNull
  public final TextView textSettingPage;

  @NonNull
  public final TextView textSettingQuestion;

  @NonNull
  public final TextView textShareList;

  @NonNull
  public final TextView tvMddPersonalInformation;

  /**
   * Private so every instance comes from bind, which returns only after every lookup has
   * succeeded, leaving no field null.
   */
  private LayoutMineTabSettingBinding(@NonNull View rootView,
      @NonNull QMUILinearLayout llPrivacyBlock, @NonNull TextView textPermissionsUse,
      @NonNull TextView textPrivacyInformation, @NonNull TextView textPrivacyPage,
      @NonNull TextView textRulesOnPersonalInformationOfChildren,
      @NonNull TextView textSettingPage, @NonNull TextView textSettingQuestion,
      @NonNull TextView textShareList, @NonNull TextView tvMddPersonalInformation) {
    this.rootView = rootView;
    this.llPrivacyBlock = llPrivacyBlock;
    this.textPermissionsUse = textPermissionsUse;
    this.textPrivacyInformation = textPrivacyInformation;
    this.textPrivacyPage = textPrivacyPage;
    this.textRulesOnPersonalInformationOfChildren = textRulesOnPersonalInformationOfChildren;
    this.textSettingPage = textSettingPage;
    this.textSettingQuestion = textSettingQuestion;
    this.textShareList = textShareList;
    this.tvMddPersonalInformation = tvMddPersonalInformation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the single-root bindings there is no attachToParent flag: the views always join parent,
   * which must not be null, and bind then searches that same parent.
   */
  @NonNull
  public static LayoutMineTabSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so no separate addView is needed.
    inflater.inflate(R.layout.layout_mine_tab_setting, parent);
    return bind(parent);
  }

  /**
   * Looks up the nine views in declaration order and returns only when all are found; the first
   * null breaks out of the labelled block.
   */
  @NonNull
  public static LayoutMineTabSettingBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the exception names the first missing view; for example, if
    // text_setting_page is absent, the earlier five lookups succeed and id holds text_setting_page
    // when the break happens.
    int id;
    missingId: {
      id = R.id.llPrivacyBlock;
      QMUILinearLayout llPrivacyBlock = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyBlock == null) {
        break missingId;
      }

      id = R.id.text_permissions_use;
      TextView textPermissionsUse = ViewBindings.findChildViewById(rootView, id);
      if (textPermissionsUse == null) {
        break missingId;
      }

      id = R.id.text_privacy_information;
      TextView textPrivacyInformation = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyInformation == null) {
        break missingId;
      }

      id = R.id.text_privacy_page;
      TextView textPrivacyPage = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyPage == null) {
        break missingId;
      }

      id = R.id.text_rules_on_personal_information_of_children;
      TextView textRulesOnPersonalInformationOfChildren = ViewBindings.findChildViewById(rootView, id);
      if (textRulesOnPersonalInformationOfChildren == null) {
        break missingId;
      }

      id = R.id.text_setting_page;
      TextView textSettingPage = ViewBindings.findChildViewById(rootView, id);
      if (textSettingPage == null) {
        break missingId;
      }

      id = R.id.text_setting_question;
      TextView textSettingQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textSettingQuestion == null) {
        break missingId;
      }

      id = R.id.text_share_list;
      TextView textShareList = ViewBindings.findChildViewById(rootView, id);
      if (textShareList == null) {
        break missingId;
      }

      id = R.id.tvMddPersonalInformation;
      TextView tvMddPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvMddPersonalInformation == null) {
        break missingId;
      }

      return new LayoutMineTabSettingBinding(rootView, llPrivacyBlock, textPermissionsUse,
          textPrivacyInformation, textPrivacyPage, textRulesOnPersonalInformationOfChildren,
          textSettingPage, textSettingQuestion, textShareList, tvMddPersonalInformation);
    }
    // getResourceName returns the full package:type/entry form, so the message shows which id was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
