/*
 * Binds the views of the fragment_mine_h_k layout to typed, non-null fields so callers can reach
 * them without their own findViewById calls. A caller either calls inflate, which builds the
 * layout and hands its root to bind, or passes an already inflated root straight to bind. bind
 * looks up each required child by resource ID in a fixed order and, once every lookup succeeds,
 * passes the views to the private constructor. If any lookup fails, no binding is made and a
 * NullPointerException names the first ID that was not found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldato.maiduidui.view.InfoFlowAdComprehensiveView2;

/**
 * Immutable holder: all fields are final and set once in the constructor, so a binding always
 * reflects the view tree it was built from; inflating the layout again needs a new instance.
 */
public final class FragmentMineHKBinding implements ViewBinding {
  /**
   * The layout root; bind casts the incoming view to RelativeLayout, so this is the same object
   * that was passed to bind or created by inflate.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as QMUILinearLayout; bind's lookup casts to this type, so the view with this ID in the
   * XML must be of this class or a subclass.
   */
  @NonNull
  public final QMUILinearLayout editInfo;

  @NonNull
  public final QMUIFrameLayout flMiddleMenuInfoFlowAdContentLayout;

  @NonNull
  public final FrameLayout flMiddleMenuInfoFlowAdLayout;

  @NonNull
  public final ImageView imageView34;

  @NonNull
  public final ImageView imageView37;

  @NonNull
  public final ImageView imageView39;

  @NonNull
  public final ImageView imageView40;

  @NonNull
  public final ImageView imgTitleTopBg;

  /**
   * Typed as the app's VipCircleImageView rather than a plain ImageView, so calls specific to that
   * class can be made on it directly.
   */
  @NonNull
  public final VipCircleImageView ivAvatar;

  @NonNull
  public final QMUILinearLayout layoutHistoryRecord;

  @NonNull
  public final QMUILinearLayout layoutMenu;

  @NonNull
  public final QMUILinearLayout layoutPolicyItem;

  @NonNull
  public final RelativeLayout layoutPolicyPersonalData;

  @NonNull
  public final RelativeLayout layoutPolicyPrivacy;

  @NonNull
  public final RelativeLayout layoutPolicyPrivacyAbstract;

  @NonNull
  public final RelativeLayout layoutPolicyTermsService;

  @NonNull
  public final QMUILinearLayout layoutSetting;

  @NonNull
  public final RelativeLayout layoutSettingItem;

  @NonNull
  public final RelativeLayout layoutUserInfo;

  @NonNull
  public final FrameLayout mineHeadBottomBgGradient;

  /**
   * Despite its field name, this is typed as ConsecutiveScrollerLayout, so only that class's API
   * is available through it.
   */
  @NonNull
  public final ConsecutiveScrollerLayout nestedScrollview;

  /**
   * Both RecyclerViews are bound as found; no adapter or layout manager is set here, so the caller
   * must configure them before they show anything.
   */
  @NonNull
  public final RecyclerView recycleHistory;

  @NonNull
  public final RecyclerView recycleMenu;

  @NonNull
  public final RelativeLayout rlHistoryRecord;

  /**
   * These five TextViews keep the numbered IDs from the XML; the field names follow those IDs
   * exactly.
   */
  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvNameStatus;

  @NonNull
  public final TextView tvTitleBarName;

  @NonNull
  public final TextView tvVisitorName;

  @NonNull
  public final TextView txName;

  @NonNull
  public final ImageView vBg;

  /**
   * Last field in both the constructor order and bind's lookup order.
   */
  @NonNull
  public final InfoFlowAdComprehensiveView2 vMiddleMenuInfoFlowAd;

  /**
   * Private, so bind is the only way to get an instance; it is called only after every lookup has
   * returned a non-null view.
   */
  private FragmentMineHKBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUILinearLayout editInfo,
      @NonNull QMUIFrameLayout flMiddleMenuInfoFlowAdContentLayout,
      @NonNull FrameLayout flMiddleMenuInfoFlowAdLayout, @NonNull ImageView imageView34,
      @NonNull ImageView imageView37, @NonNull ImageView imageView39,
      @NonNull ImageView imageView40, @NonNull ImageView imgTitleTopBg,
      @NonNull VipCircleImageView ivAvatar, @NonNull QMUILinearLayout layoutHistoryRecord,
      @NonNull QMUILinearLayout layoutMenu, @NonNull QMUILinearLayout layoutPolicyItem,
      @NonNull RelativeLayout layoutPolicyPersonalData,
      @NonNull RelativeLayout layoutPolicyPrivacy,
      @NonNull RelativeLayout layoutPolicyPrivacyAbstract,
      @NonNull RelativeLayout layoutPolicyTermsService, @NonNull QMUILinearLayout layoutSetting,
      @NonNull RelativeLayout layoutSettingItem, @NonNull RelativeLayout layoutUserInfo,
      @NonNull FrameLayout mineHeadBottomBgGradient,
      @NonNull ConsecutiveScrollerLayout nestedScrollview, @NonNull RecyclerView recycleHistory,
      @NonNull RecyclerView recycleMenu, @NonNull RelativeLayout rlHistoryRecord,
      @NonNull TextView textView50, @NonNull TextView textView51, @NonNull TextView textView52,
      @NonNull TextView textView53, @NonNull TextView textView54, @NonNull FrameLayout titleBar,
      @NonNull TextView tvNameStatus, @NonNull TextView tvTitleBarName,
      @NonNull TextView tvVisitorName, @NonNull TextView txName, @NonNull ImageView vBg,
      @NonNull InfoFlowAdComprehensiveView2 vMiddleMenuInfoFlowAd) {
    // The assignments only copy references; the views stay owned by the hierarchy under rootView.
    this.rootView = rootView;
    this.editInfo = editInfo;
    this.flMiddleMenuInfoFlowAdContentLayout = flMiddleMenuInfoFlowAdContentLayout;
    this.flMiddleMenuInfoFlowAdLayout = flMiddleMenuInfoFlowAdLayout;
    this.imageView34 = imageView34;
    this.imageView37 = imageView37;
    this.imageView39 = imageView39;
    this.imageView40 = imageView40;
    this.imgTitleTopBg = imgTitleTopBg;
    this.ivAvatar = ivAvatar;
    this.layoutHistoryRecord = layoutHistoryRecord;
    this.layoutMenu = layoutMenu;
    this.layoutPolicyItem = layoutPolicyItem;
    this.layoutPolicyPersonalData = layoutPolicyPersonalData;
    this.layoutPolicyPrivacy = layoutPolicyPrivacy;
    this.layoutPolicyPrivacyAbstract = layoutPolicyPrivacyAbstract;
    this.layoutPolicyTermsService = layoutPolicyTermsService;
    this.layoutSetting = layoutSetting;
    this.layoutSettingItem = layoutSettingItem;
    this.layoutUserInfo = layoutUserInfo;
    this.mineHeadBottomBgGradient = mineHeadBottomBgGradient;
    this.nestedScrollview = nestedScrollview;
    this.recycleHistory = recycleHistory;
    this.recycleMenu = recycleMenu;
    this.rlHistoryRecord = rlHistoryRecord;
    this.textView50 = textView50;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.textView53 = textView53;
    this.textView54 = textView54;
    this.titleBar = titleBar;
    this.tvNameStatus = tvNameStatus;
    this.tvTitleBarName = tvTitleBarName;
    this.tvVisitorName = tvVisitorName;
    this.txName = txName;
    this.vBg = vBg;
    this.vMiddleMenuInfoFlowAd = vMiddleMenuInfoFlowAd;
  }

  /**
   * Implements ViewBinding's contract by returning the top view of the bound layout, for example
   * as the view a fragment returns from onCreateView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: inflates with no parent and no attach, so layout_* attributes on the XML
   * root element are not applied until the caller adds the view to a container.
   */
  @NonNull
  public static FragmentMineHKBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call below
   * fails on a null receiver.
   */
  @NonNull
  public static FragmentMineHKBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so inflate returns the layout root
    // itself rather than the parent; parent, if given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_mine_h_k, parent, false);
    // Attaching is done by hand after inflation so that root, not parent, is what gets bound
    // below.
    if (attachToParent) {
      parent.addView(root);
    }
    // Reuses the same lookup and validation path as a caller that already has an inflated view.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout, because the constructor call casts it; any
   * other root type throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static FragmentMineHKBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block used as a single error exit: every failed lookup breaks out here, skipping the
    // constructor call and falling through to the exception code after the block.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID of the view
      // that was missing.
      id = R.id.edit_info;
      // findChildViewById searches under rootView and returns null when no view has the ID; its
      // generic result is cast to the declared local type, so a view of the wrong class throws
      // ClassCastException here instead of breaking out.
      QMUILinearLayout editInfo = ViewBindings.findChildViewById(rootView, id);
      if (editInfo == null) {
        break missingId;
      }

      // Example: if edit_info is found but this lookup returns null, id still equals
      // R.id.flMiddleMenuInfoFlowAdContentLayout when the break runs, so that is the ID reported.
      id = R.id.flMiddleMenuInfoFlowAdContentLayout;
      QMUIFrameLayout flMiddleMenuInfoFlowAdContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (flMiddleMenuInfoFlowAdContentLayout == null) {
        break missingId;
      }

      id = R.id.flMiddleMenuInfoFlowAdLayout;
      FrameLayout flMiddleMenuInfoFlowAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (flMiddleMenuInfoFlowAdLayout == null) {
        break missingId;
      }

      id = R.id.imageView34;
      ImageView imageView34 = ViewBindings.findChildViewById(rootView, id);
      if (imageView34 == null) {
        break missingId;
      }

      id = R.id.imageView37;
      ImageView imageView37 = ViewBindings.findChildViewById(rootView, id);
      if (imageView37 == null) {
        break missingId;
      }

      id = R.id.imageView39;
      ImageView imageView39 = ViewBindings.findChildViewById(rootView, id);
      if (imageView39 == null) {
        break missingId;
      }

      id = R.id.imageView40;
      ImageView imageView40 = ViewBindings.findChildViewById(rootView, id);
      if (imageView40 == null) {
        break missingId;
      }

      id = R.id.img_title_top_bg;
      ImageView imgTitleTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleTopBg == null) {
        break missingId;
      }

      // Cast to VipCircleImageView; the XML view with ID iv_avatar must be that class for the
      // lookup to succeed.
      id = R.id.iv_avatar;
      VipCircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_history_record;
      QMUILinearLayout layoutHistoryRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryRecord == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      QMUILinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_policy_item;
      QMUILinearLayout layoutPolicyItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicyItem == null) {
        break missingId;
      }

      id = R.id.layout_policy_personal_data;
      RelativeLayout layoutPolicyPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicyPersonalData == null) {
        break missingId;
      }

      id = R.id.layout_policy_privacy;
      RelativeLayout layoutPolicyPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicyPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_policy_privacy_abstract;
      RelativeLayout layoutPolicyPrivacyAbstract = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicyPrivacyAbstract == null) {
        break missingId;
      }

      id = R.id.layout_policy_terms_service;
      RelativeLayout layoutPolicyTermsService = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolicyTermsService == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      QMUILinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_setting_item;
      RelativeLayout layoutSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingItem == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      RelativeLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.mine_head_bottom_bg_gradient;
      FrameLayout mineHeadBottomBgGradient = ViewBindings.findChildViewById(rootView, id);
      if (mineHeadBottomBgGradient == null) {
        break missingId;
      }

      // Retrieved by ID like every other child; nothing here depends on the
      // ConsecutiveScrollerLayout having been laid out or scrolled.
      id = R.id.nested_scrollview;
      ConsecutiveScrollerLayout nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.recycle_history;
      RecyclerView recycleHistory = ViewBindings.findChildViewById(rootView, id);
      if (recycleHistory == null) {
        break missingId;
      }

      id = R.id.recycle_menu;
      RecyclerView recycleMenu = ViewBindings.findChildViewById(rootView, id);
      if (recycleMenu == null) {
        break missingId;
      }

      id = R.id.rl_history_record;
      RelativeLayout rlHistoryRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlHistoryRecord == null) {
        break missingId;
      }

      // The five numbered TextViews are looked up one after another, so if several are missing
      // only the first of them in this sequence is reported.
      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_name_status;
      TextView tvNameStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNameStatus == null) {
        break missingId;
      }

      id = R.id.tv_title_bar_name;
      TextView tvTitleBarName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarName == null) {
        break missingId;
      }

      id = R.id.tvVisitorName;
      TextView tvVisitorName = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorName == null) {
        break missingId;
      }

      id = R.id.tx_name;
      TextView txName = ViewBindings.findChildViewById(rootView, id);
      if (txName == null) {
        break missingId;
      }

      // v_bg is looked up as an ImageView; the field name does not reflect its type.
      id = R.id.v_bg;
      ImageView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Final required lookup; reaching the return below means all of them succeeded.
      id = R.id.vMiddleMenuInfoFlowAd;
      InfoFlowAdComprehensiveView2 vMiddleMenuInfoFlowAd = ViewBindings.findChildViewById(rootView, id);
      if (vMiddleMenuInfoFlowAd == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; because several share a type, swapping
      // two here would compile but bind the wrong views.
      return new FragmentMineHKBinding((RelativeLayout) rootView, editInfo,
          flMiddleMenuInfoFlowAdContentLayout, flMiddleMenuInfoFlowAdLayout, imageView34,
          imageView37, imageView39, imageView40, imgTitleTopBg, ivAvatar, layoutHistoryRecord,
          layoutMenu, layoutPolicyItem, layoutPolicyPersonalData, layoutPolicyPrivacy,
          layoutPolicyPrivacyAbstract, layoutPolicyTermsService, layoutSetting, layoutSettingItem,
          layoutUserInfo, mineHeadBottomBgGradient, nestedScrollview, recycleHistory, recycleMenu,
          rlHistoryRecord, textView50, textView51, textView52, textView53, textView54, titleBar,
          tvNameStatus, tvTitleBarName, tvVisitorName, txName, vBg, vMiddleMenuInfoFlowAd);
    }
    // Reached only through a break, so id holds the failing ID; getResourceName turns it into the
    // package:type/entry form, for example ending in id/tx_name when tx_name was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always throws and never returns null or a partial binding, so callers can
    // rely on every public field being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
