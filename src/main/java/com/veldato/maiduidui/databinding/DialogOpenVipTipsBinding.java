/*
 * Inflates the dialog_open_vip_tips layout and collects its required child views into typed, final
 * fields. inflate builds the view tree and passes its root to bind. bind looks up each child by
 * id, casts it to the declared class, and only then calls the private constructor. If any child is
 * absent, bind throws instead of returning, so a constructed instance has every field set.
 * Instances hold no other state and are not changed after construction.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogOpenVipTipsBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as layoutMainSvipTips.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imgTopBg;

  @NonNull
  public final ImageView imgYearVipBenefitsItem1;

  @NonNull
  public final ImageView imgYearVipBenefitsItem2;

  @NonNull
  public final ImageView imgYearVipBenefitsItem3;

  @NonNull
  public final ImageView imgYearVipBenefitsItem4;

  @NonNull
  public final ImageView ivClose;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field can never be the
   * missing view and always equals getRoot().
   */
  @NonNull
  public final FrameLayout layoutMainSvipTips;

  @NonNull
  public final TextView textYearVipBenefitsItem1;

  @NonNull
  public final TextView textYearVipBenefitsItem2;

  @NonNull
  public final TextView textYearVipBenefitsItem3;

  @NonNull
  public final TextView textYearVipBenefitsItem4;

  @NonNull
  public final TextView tvTopTitleName;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null;
   * references are stored exactly as passed.
   */
  private DialogOpenVipTipsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull LinearLayout contentLayout,
      @NonNull ImageView imgTopBg, @NonNull ImageView imgYearVipBenefitsItem1,
      @NonNull ImageView imgYearVipBenefitsItem2, @NonNull ImageView imgYearVipBenefitsItem3,
      @NonNull ImageView imgYearVipBenefitsItem4, @NonNull ImageView ivClose,
      @NonNull FrameLayout layoutMainSvipTips, @NonNull TextView textYearVipBenefitsItem1,
      @NonNull TextView textYearVipBenefitsItem2, @NonNull TextView textYearVipBenefitsItem3,
      @NonNull TextView textYearVipBenefitsItem4, @NonNull TextView tvTopTitleName) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.imgTopBg = imgTopBg;
    this.imgYearVipBenefitsItem1 = imgYearVipBenefitsItem1;
    this.imgYearVipBenefitsItem2 = imgYearVipBenefitsItem2;
    this.imgYearVipBenefitsItem3 = imgYearVipBenefitsItem3;
    this.imgYearVipBenefitsItem4 = imgYearVipBenefitsItem4;
    this.ivClose = ivClose;
    this.layoutMainSvipTips = layoutMainSvipTips;
    this.textYearVipBenefitsItem1 = textYearVipBenefitsItem1;
    this.textYearVipBenefitsItem2 = textYearVipBenefitsItem2;
    this.textYearVipBenefitsItem3 = textYearVipBenefitsItem3;
    this.textYearVipBenefitsItem4 = textYearVipBenefitsItem4;
    this.tvTopTitleName = tvTopTitleName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenVipTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so the root's
    // layout_width and layout_height are not turned into params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenVipTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the layout's own root comes back rather than the parent,
    // which is what bind needs; the parent only supplies matching layout params.
    View root = inflater.inflate(R.layout.dialog_open_vip_tips, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenVipTipsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // The labeled block sends every failed lookup to the single error path below while id still
    // holds the failing id. For example, if buttons_layout is found but cancel_button is not, id
    // is R.id.cancel_button when the break runs.
    missingId: {
      id = R.id.buttons_layout;
      // findChildViewById searches below rootView and returns null when no view has this id; its
      // result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.img_top_bg;
      ImageView imgTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTopBg == null) {
        break missingId;
      }

      id = R.id.img_year_vip_benefits_item_1;
      ImageView imgYearVipBenefitsItem1 = ViewBindings.findChildViewById(rootView, id);
      if (imgYearVipBenefitsItem1 == null) {
        break missingId;
      }

      id = R.id.img_year_vip_benefits_item_2;
      ImageView imgYearVipBenefitsItem2 = ViewBindings.findChildViewById(rootView, id);
      if (imgYearVipBenefitsItem2 == null) {
        break missingId;
      }

      id = R.id.img_year_vip_benefits_item_3;
      ImageView imgYearVipBenefitsItem3 = ViewBindings.findChildViewById(rootView, id);
      if (imgYearVipBenefitsItem3 == null) {
        break missingId;
      }

      id = R.id.img_year_vip_benefits_item_4;
      ImageView imgYearVipBenefitsItem4 = ViewBindings.findChildViewById(rootView, id);
      if (imgYearVipBenefitsItem4 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root is taken by cast; a root that is
      // not a FrameLayout throws ClassCastException here, before the later children are checked.
      FrameLayout layoutMainSvipTips = (FrameLayout) rootView;

      id = R.id.text_year_vip_benefits_item_1;
      TextView textYearVipBenefitsItem1 = ViewBindings.findChildViewById(rootView, id);
      if (textYearVipBenefitsItem1 == null) {
        break missingId;
      }

      id = R.id.text_year_vip_benefits_item_2;
      TextView textYearVipBenefitsItem2 = ViewBindings.findChildViewById(rootView, id);
      if (textYearVipBenefitsItem2 == null) {
        break missingId;
      }

      id = R.id.text_year_vip_benefits_item_3;
      TextView textYearVipBenefitsItem3 = ViewBindings.findChildViewById(rootView, id);
      if (textYearVipBenefitsItem3 == null) {
        break missingId;
      }

      id = R.id.text_year_vip_benefits_item_4;
      TextView textYearVipBenefitsItem4 = ViewBindings.findChildViewById(rootView, id);
      if (textYearVipBenefitsItem4 == null) {
        break missingId;
      }

      id = R.id.tv_top_title_name;
      TextView tvTopTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitleName == null) {
        break missingId;
      }

      return new DialogOpenVipTipsBinding((FrameLayout) rootView, buttonsLayout, cancelButton,
          confirmButton, contentLayout, imgTopBg, imgYearVipBenefitsItem1, imgYearVipBenefitsItem2,
          imgYearVipBenefitsItem3, imgYearVipBenefitsItem4, ivClose, layoutMainSvipTips,
          textYearVipBenefitsItem1, textYearVipBenefitsItem2, textYearVipBenefitsItem3,
          textYearVipBenefitsItem4, tvTopTitleName);
    }
    // Reached only through a break; getResourceName turns the stored id into package:type/name
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces when the binding is created, not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
