/*
 * Binds the views of the fragment_mine layout to typed fields, so callers reach them without doing
 * their own lookups. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or pass an already inflated root straight to bind. bind searches the
 * root for 29 child IDs in a fixed order, and once every one is found it hands them all to the
 * private constructor. The first ID that comes back null stops the search and raises a
 * NullPointerException naming that ID. Every field is final, so an instance stays tied to the one
 * view tree it was built from.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldato.maiduidui.view.ADBannerView;
import com.veldato.maiduidui.view.InfoFlowAdComprehensiveView2;

/**
 * Holds the root RelativeLayout and 29 child views of one inflated fragment_mine tree; the class
 * is final and its constructor private, so bind is the single place an instance is made.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to RelativeLayout,
   * so a root of any other type fails with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once in the constructor from the bind lookup with the matching
   * ID; because bind throws rather than pass a null, the NonNull marks hold for every instance.
   */
  @NonNull
  public final ADBannerView activityBannerView;

  @NonNull
  public final QMUIFrameLayout flMiddleMenuInfoFlowAdContentLayout;

  @NonNull
  public final FrameLayout flMiddleMenuInfoFlowAdLayout;

  @NonNull
  public final ImageView imgTitleTopBg;

  @NonNull
  public final QMUIFrameLayout itemMemu;

  @NonNull
  public final QMUIFrameLayout itemMemuCenter;

  @NonNull
  public final LinearLayout itemPlayHistory;

  @NonNull
  public final RelativeLayout itemPlayHistoryTitleBar;

  @NonNull
  public final QMUIConstraintLayout itemPlayHistoryTitleNoDataBar;

  @NonNull
  public final AppCompatImageView ivHistoryArrow;

  @NonNull
  public final QMUILinearLayout llPrivacyBlock;

  @NonNull
  public final FrameLayout mineHeadBottomBgGradient;

  /**
   * Typed as ConsecutiveScrollerLayout, which is what the nested_scrollview ID must resolve to, so
   * code using this field works with that type's API whatever the field name suggests.
   */
  @NonNull
  public final ConsecutiveScrollerLayout nestedScrollview;

  /**
   * The three RecyclerView fields come from separate IDs; this class sets no adapter or layout
   * manager on any of them, so that is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerviewGridMenu;

  @NonNull
  public final RecyclerView recyclerviewGridMenuCenter;

  @NonNull
  public final RecyclerView rvPlayHistory;

  @NonNull
  public final TextView textMoreHistory;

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
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvMddPersonalInformation;

  @NonNull
  public final TextView tvTitleBarName;

  @NonNull
  public final ImageView vBg;

  @NonNull
  public final InfoFlowAdComprehensiveView2 vMiddleMenuInfoFlowAd;

  /**
   * Takes the views in the order bind finds them and stores them unchanged; it does no checks of
   * its own, so the non-null guarantee rests entirely on bind.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView,
      @NonNull ADBannerView activityBannerView,
      @NonNull QMUIFrameLayout flMiddleMenuInfoFlowAdContentLayout,
      @NonNull FrameLayout flMiddleMenuInfoFlowAdLayout, @NonNull ImageView imgTitleTopBg,
      @NonNull QMUIFrameLayout itemMemu, @NonNull QMUIFrameLayout itemMemuCenter,
      @NonNull LinearLayout itemPlayHistory, @NonNull RelativeLayout itemPlayHistoryTitleBar,
      @NonNull QMUIConstraintLayout itemPlayHistoryTitleNoDataBar,
      @NonNull AppCompatImageView ivHistoryArrow, @NonNull QMUILinearLayout llPrivacyBlock,
      @NonNull FrameLayout mineHeadBottomBgGradient,
      @NonNull ConsecutiveScrollerLayout nestedScrollview,
      @NonNull RecyclerView recyclerviewGridMenu,
      @NonNull RecyclerView recyclerviewGridMenuCenter, @NonNull RecyclerView rvPlayHistory,
      @NonNull TextView textMoreHistory, @NonNull TextView textPermissionsUse,
      @NonNull TextView textPrivacyInformation, @NonNull TextView textPrivacyPage,
      @NonNull TextView textRulesOnPersonalInformationOfChildren,
      @NonNull TextView textSettingPage, @NonNull TextView textSettingQuestion,
      @NonNull TextView textShareList, @NonNull FrameLayout titleBar,
      @NonNull TextView tvMddPersonalInformation, @NonNull TextView tvTitleBarName,
      @NonNull ImageView vBg,
      @NonNull InfoFlowAdComprehensiveView2 vMiddleMenuInfoFlowAd) {
    this.rootView = rootView;
    this.activityBannerView = activityBannerView;
    this.flMiddleMenuInfoFlowAdContentLayout = flMiddleMenuInfoFlowAdContentLayout;
    this.flMiddleMenuInfoFlowAdLayout = flMiddleMenuInfoFlowAdLayout;
    this.imgTitleTopBg = imgTitleTopBg;
    this.itemMemu = itemMemu;
    this.itemMemuCenter = itemMemuCenter;
    this.itemPlayHistory = itemPlayHistory;
    this.itemPlayHistoryTitleBar = itemPlayHistoryTitleBar;
    this.itemPlayHistoryTitleNoDataBar = itemPlayHistoryTitleNoDataBar;
    this.ivHistoryArrow = ivHistoryArrow;
    this.llPrivacyBlock = llPrivacyBlock;
    this.mineHeadBottomBgGradient = mineHeadBottomBgGradient;
    this.nestedScrollview = nestedScrollview;
    this.recyclerviewGridMenu = recyclerviewGridMenu;
    this.recyclerviewGridMenuCenter = recyclerviewGridMenuCenter;
    this.rvPlayHistory = rvPlayHistory;
    this.textMoreHistory = textMoreHistory;
    this.textPermissionsUse = textPermissionsUse;
    this.textPrivacyInformation = textPrivacyInformation;
    this.textPrivacyPage = textPrivacyPage;
    this.textRulesOnPersonalInformationOfChildren = textRulesOnPersonalInformationOfChildren;
    this.textSettingPage = textSettingPage;
    this.textSettingQuestion = textSettingQuestion;
    this.textShareList = textShareList;
    this.titleBar = titleBar;
    this.tvMddPersonalInformation = tvMddPersonalInformation;
    this.tvTitleBarName = tvTitleBarName;
    this.vBg = vBg;
    this.vMiddleMenuInfoFlowAd = vMiddleMenuInfoFlowAd;
  }

  /**
   * Returns the RelativeLayout itself, a narrower type than the View the ViewBinding interface
   * declares, which Java allows as a covariant return.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach, so the inflater builds no
   * layout params from a parent and the caller must add the root to a container itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching: passing parent still lets the inflater
    // build layout params from the root's layout attributes, while false makes inflate return the
    // new root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs its lookups, so if the layout lacks a required
    // ID the exception comes after the view is already attached.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Every failed check breaks to the code after this labeled block, and only the return at its
    // end leaves on success, so reaching the throw means some lookup returned null.
    missingId: {
      id = R.id.activity_banner_view;
      // findChildViewById searches the descendants of rootView and returns null both when none has
      // the ID and when rootView is not a ViewGroup; either case ends in the missing-ID error.
      ADBannerView activityBannerView = ViewBindings.findChildViewById(rootView, id);
      if (activityBannerView == null) {
        break missingId;
      }

      id = R.id.flMiddleMenuInfoFlowAdContentLayout;
      // The generic result is cast to the local's declared type, so an ID that exists but names a
      // view of another class throws ClassCastException here instead of reaching the missing-ID
      // error.
      QMUIFrameLayout flMiddleMenuInfoFlowAdContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (flMiddleMenuInfoFlowAdContentLayout == null) {
        break missingId;
      }

      id = R.id.flMiddleMenuInfoFlowAdLayout;
      FrameLayout flMiddleMenuInfoFlowAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (flMiddleMenuInfoFlowAdLayout == null) {
        break missingId;
      }

      id = R.id.img_title_top_bg;
      ImageView imgTitleTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleTopBg == null) {
        break missingId;
      }

      // Example: if item_memu is absent while the four IDs before it resolve, id equals
      // R.id.item_memu when the break runs, none of the later lookups happen, and the exception
      // names item_memu.
      id = R.id.item_memu;
      QMUIFrameLayout itemMemu = ViewBindings.findChildViewById(rootView, id);
      if (itemMemu == null) {
        break missingId;
      }

      id = R.id.item_memu_center;
      QMUIFrameLayout itemMemuCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemMemuCenter == null) {
        break missingId;
      }

      id = R.id.item_play_history;
      LinearLayout itemPlayHistory = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayHistory == null) {
        break missingId;
      }

      id = R.id.item_play_history_title_bar;
      RelativeLayout itemPlayHistoryTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayHistoryTitleBar == null) {
        break missingId;
      }

      id = R.id.item_play_history_title_no_data_bar;
      QMUIConstraintLayout itemPlayHistoryTitleNoDataBar = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayHistoryTitleNoDataBar == null) {
        break missingId;
      }

      id = R.id.iv_history_arrow;
      AppCompatImageView ivHistoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryArrow == null) {
        break missingId;
      }

      id = R.id.llPrivacyBlock;
      QMUILinearLayout llPrivacyBlock = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyBlock == null) {
        break missingId;
      }

      id = R.id.mine_head_bottom_bg_gradient;
      FrameLayout mineHeadBottomBgGradient = ViewBindings.findChildViewById(rootView, id);
      if (mineHeadBottomBgGradient == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      ConsecutiveScrollerLayout nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.recyclerview_grid_menu;
      RecyclerView recyclerviewGridMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewGridMenu == null) {
        break missingId;
      }

      id = R.id.recyclerview_grid_menu_center;
      RecyclerView recyclerviewGridMenuCenter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewGridMenuCenter == null) {
        break missingId;
      }

      id = R.id.rv_play_history;
      RecyclerView rvPlayHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayHistory == null) {
        break missingId;
      }

      // The order of these checks decides which ID is reported when several are missing: only the
      // first absent one in this sequence appears in the message.
      id = R.id.text_more_history;
      TextView textMoreHistory = ViewBindings.findChildViewById(rootView, id);
      if (textMoreHistory == null) {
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

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvMddPersonalInformation;
      TextView tvMddPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvMddPersonalInformation == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_name;
      TextView tvTitleBarName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarName == null) {
        break missingId;
      }

      id = R.id.v_bg;
      ImageView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Last of the 29 lookups; it is reached only when all 28 before it succeeded.
      id = R.id.vMiddleMenuInfoFlowAd;
      InfoFlowAdComprehensiveView2 vMiddleMenuInfoFlowAd = ViewBindings.findChildViewById(rootView, id);
      if (vMiddleMenuInfoFlowAd == null) {
        break missingId;
      }

      // Passes the locals in constructor order; the cast is the only check on the root's own type
      // and throws ClassCastException if the root is another kind of view.
      return new FragmentMineBinding((RelativeLayout) rootView, activityBannerView,
          flMiddleMenuInfoFlowAdContentLayout, flMiddleMenuInfoFlowAdLayout, imgTitleTopBg,
          itemMemu, itemMemuCenter, itemPlayHistory, itemPlayHistoryTitleBar,
          itemPlayHistoryTitleNoDataBar, ivHistoryArrow, llPrivacyBlock, mineHeadBottomBgGradient,
          nestedScrollview, recyclerviewGridMenu, recyclerviewGridMenuCenter, rvPlayHistory,
          textMoreHistory, textPermissionsUse, textPrivacyInformation, textPrivacyPage,
          textRulesOnPersonalInformationOfChildren, textSettingPage, textSettingQuestion,
          textShareList, titleBar, tvMddPersonalInformation, tvTitleBarName, vBg,
          vMiddleMenuInfoFlowAd);
    }
    // getResourceName turns the numeric ID back into its full name in package:type/entry form, so
    // the message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with a null field; concat joins the fixed text and the
    // resource name, so the message ends in id/item_memu when that view is the one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
