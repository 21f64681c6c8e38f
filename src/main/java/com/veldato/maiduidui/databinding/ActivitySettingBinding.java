/*
 * Gives callers typed references to the rows, arrow images and two text views of the
 * activity_setting layout. The inflate methods build the view tree from that layout and then call
 * bind; callers who already have the tree can call bind directly. bind looks up every required
 * view in a fixed order and stops at the first one that is absent. It either returns a complete
 * object or throws a NullPointerException naming that view. After that the object only holds the
 * references and keeps no other state.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * Every field is final and set once in the private constructor, and bind is the constructor's only
 * caller, so a caller never sees a partly filled object.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Holds the root that bind received, cast to LinearLayout; a root of any other class fails that
   * cast after all child lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aboutLayout;

  /**
   * The four ImageView fields are required just as strictly as the RelativeLayout rows, so
   * removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final ImageView arrow43;

  @NonNull
  public final ImageView arrow45;

  @NonNull
  public final ImageView arrow604;

  @NonNull
  public final ImageView arrow64;

  @NonNull
  public final RelativeLayout companyInformationLayout;

  @NonNull
  public final RelativeLayout itemChildModel;

  @NonNull
  public final RelativeLayout itemClear;

  @NonNull
  public final RelativeLayout itemLogout;

  @NonNull
  public final RelativeLayout itemThemeModel;

  @NonNull
  public final RelativeLayout itemUseArea;

  @NonNull
  public final RelativeLayout otherSettingLayout;

  @NonNull
  public final RelativeLayout privacyLayout;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final RelativeLayout shareLogLayout;

  @NonNull
  public final RelativeLayout toLiveRightLayout;

  @NonNull
  public final RelativeLayout toPersonalLayout;

  /**
   * tvCache and tvChildModel are the only TextView fields here; like the rest, they are non-null
   * once bind returns.
   */
  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvChildModel;

  @NonNull
  public final RelativeLayout uploadLogLayout;

  /**
   * Stores views that bind has already checked for null, without changing them. Many neighbouring
   * parameters share the RelativeLayout type, so a swapped pair in the call from bind would still
   * compile and point a field at the wrong row.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout aboutLayout,
      @NonNull ImageView arrow43, @NonNull ImageView arrow45, @NonNull ImageView arrow604,
      @NonNull ImageView arrow64, @NonNull RelativeLayout companyInformationLayout,
      @NonNull RelativeLayout itemChildModel, @NonNull RelativeLayout itemClear,
      @NonNull RelativeLayout itemLogout, @NonNull RelativeLayout itemThemeModel,
      @NonNull RelativeLayout itemUseArea, @NonNull RelativeLayout otherSettingLayout,
      @NonNull RelativeLayout privacyLayout, @NonNull RelativeLayout rlNotice,
      @NonNull RelativeLayout shareLogLayout, @NonNull RelativeLayout toLiveRightLayout,
      @NonNull RelativeLayout toPersonalLayout, @NonNull TextView tvCache,
      @NonNull TextView tvChildModel, @NonNull RelativeLayout uploadLogLayout) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.arrow43 = arrow43;
    this.arrow45 = arrow45;
    this.arrow604 = arrow604;
    this.arrow64 = arrow64;
    this.companyInformationLayout = companyInformationLayout;
    this.itemChildModel = itemChildModel;
    this.itemClear = itemClear;
    this.itemLogout = itemLogout;
    this.itemThemeModel = itemThemeModel;
    this.itemUseArea = itemUseArea;
    this.otherSettingLayout = otherSettingLayout;
    this.privacyLayout = privacyLayout;
    this.rlNotice = rlNotice;
    this.shareLogLayout = shareLogLayout;
    this.toLiveRightLayout = toLiveRightLayout;
    this.toPersonalLayout = toPersonalLayout;
    this.tvCache = tvCache;
    this.tvChildModel = tvChildModel;
    this.uploadLogLayout = uploadLogLayout;
  }

  /**
   * Returns the same LinearLayout that was handed to the constructor, ready for setContentView or
   * for adding to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the returned root has no parent and gets no layout
   * params from a container.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false so that the inflated root is always the layout's own
   * LinearLayout, not the parent; a non-null parent still supplies layout params. Attaching is
   * done by hand with addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // The view is added to the parent before bind runs, so if bind then throws, the parent already
    // holds the view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks all twenty child views beneath rootView, in the order the fields are declared. Any
   * failed lookup jumps past the constructor call to the error path through the labelled block.
   * That is why falling out of the block always means some view was missing, and success returns
   * from inside it.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // id is assigned before each lookup so that, when break fires, it still names the view that
    // came back null; swapping the two lines would report the previous view instead.
    missingId: {
      id = R.id.about_layout;
      // The view's class comes from the declared variable, so a view with this id but an unrelated
      // class fails with ClassCastException here rather than producing the missing-view message.
      RelativeLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.arrow43;
      ImageView arrow43 = ViewBindings.findChildViewById(rootView, id);
      if (arrow43 == null) {
        break missingId;
      }

      id = R.id.arrow45;
      ImageView arrow45 = ViewBindings.findChildViewById(rootView, id);
      if (arrow45 == null) {
        break missingId;
      }

      id = R.id.arrow604;
      ImageView arrow604 = ViewBindings.findChildViewById(rootView, id);
      if (arrow604 == null) {
        break missingId;
      }

      id = R.id.arrow64;
      ImageView arrow64 = ViewBindings.findChildViewById(rootView, id);
      if (arrow64 == null) {
        break missingId;
      }

      id = R.id.company_information_layout;
      RelativeLayout companyInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyInformationLayout == null) {
        break missingId;
      }

      id = R.id.item_child_model;
      RelativeLayout itemChildModel = ViewBindings.findChildViewById(rootView, id);
      if (itemChildModel == null) {
        break missingId;
      }

      id = R.id.item_clear;
      RelativeLayout itemClear = ViewBindings.findChildViewById(rootView, id);
      if (itemClear == null) {
        break missingId;
      }

      id = R.id.item_logout;
      RelativeLayout itemLogout = ViewBindings.findChildViewById(rootView, id);
      if (itemLogout == null) {
        break missingId;
      }

      id = R.id.item_theme_model;
      RelativeLayout itemThemeModel = ViewBindings.findChildViewById(rootView, id);
      if (itemThemeModel == null) {
        break missingId;
      }

      id = R.id.item_use_area;
      RelativeLayout itemUseArea = ViewBindings.findChildViewById(rootView, id);
      if (itemUseArea == null) {
        break missingId;
      }

      id = R.id.other_setting_layout;
      RelativeLayout otherSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherSettingLayout == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      RelativeLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.rlNotice;
      RelativeLayout rlNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.share_log_layout;
      RelativeLayout shareLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLogLayout == null) {
        break missingId;
      }

      id = R.id.to_live_right_layout;
      RelativeLayout toLiveRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLiveRightLayout == null) {
        break missingId;
      }

      id = R.id.to_personal_layout;
      RelativeLayout toPersonalLayout = ViewBindings.findChildViewById(rootView, id);
      if (toPersonalLayout == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_child_model;
      TextView tvChildModel = ViewBindings.findChildViewById(rootView, id);
      if (tvChildModel == null) {
        break missingId;
      }

      // uploadLogLayout is checked last, so it is reported as missing only when all nineteen
      // earlier views were found.
      id = R.id.upload_log_layout;
      RelativeLayout uploadLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogLayout == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null.
      return new ActivitySettingBinding((LinearLayout) rootView, aboutLayout, arrow43, arrow45,
          arrow604, arrow64, companyInformationLayout, itemChildModel, itemClear, itemLogout,
          itemThemeModel, itemUseArea, otherSettingLayout, privacyLayout, rlNotice, shareLogLayout,
          toLiveRightLayout, toPersonalLayout, tvCache, tvChildModel, uploadLogLayout);
    }
    // Names the last id tried. For example, "com.veldato.maiduidui:id/item_clear" if item_clear was
    // the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException, since that is
    // the only type thrown for it here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
