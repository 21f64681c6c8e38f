/*
 * Binds the dialog_open_svip_tips layout: a FrameLayout root holding button and content layouts, a
 * top image, a title text view and four numbered benefit items, each with an image and a text
 * view. inflate creates the tree and hands its root to bind. bind resolves fourteen children by id
 * in a fixed order, takes layoutMainSvipTips as the root itself, and constructs the holder only
 * after every lookup succeeds. The first absent child ends binding with a NullPointerException
 * naming it.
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

public final class DialogOpenSvipTipsBinding implements ViewBinding {
  /**
   * Same object as layoutMainSvipTips; both come from the single root passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView cancelButton;

  /**
   * Here confirmButton is a TextView, while the same confirm_button id is bound as an ImageView in
   * other layouts; its type follows this layout only.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imgTopBg;

  /**
   * Items 1 to 4 each have an ImageView field here and a TextView field further down, bound from
   * ids carrying the same number.
   */
  @NonNull
  public final ImageView imgYearVipBenefitsItem1;

  @NonNull
  public final ImageView imgYearVipBenefitsItem2;

  @NonNull
  public final ImageView imgYearVipBenefitsItem3;

  @NonNull
  public final ImageView imgYearVipBenefitsItem4;

  /**
   * Not looked up by id: bind assigns the root itself, so this field equals rootView.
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
   * Private, so a holder exists only after bind has checked all fourteen ids. Several parameters
   * share a type, so swapping two arguments at the call in bind would still compile but bind the
   * wrong views.
   */
  private DialogOpenSvipTipsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull LinearLayout contentLayout,
      @NonNull ImageView imgTopBg, @NonNull ImageView imgYearVipBenefitsItem1,
      @NonNull ImageView imgYearVipBenefitsItem2, @NonNull ImageView imgYearVipBenefitsItem3,
      @NonNull ImageView imgYearVipBenefitsItem4, @NonNull FrameLayout layoutMainSvipTips,
      @NonNull TextView textYearVipBenefitsItem1, @NonNull TextView textYearVipBenefitsItem2,
      @NonNull TextView textYearVipBenefitsItem3, @NonNull TextView textYearVipBenefitsItem4,
      @NonNull TextView tvTopTitleName) {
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
  public static DialogOpenSvipTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and its layout params are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenSvipTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the call returns this layout's FrameLayout root for bind rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_open_svip_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenSvipTipsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing required view.
    int id;
    // Order decides which id is reported. If both img_year_vip_benefits_item_2 and
    // text_year_vip_benefits_item_1 are absent, the image is checked first and is the one named in
    // the error.
    missingId: {
      id = R.id.buttons_layout;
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

      // The root is cast here, after nine lookups. A root that is not a FrameLayout fails with
      // ClassCastException only if those nine children were all found; otherwise the missing-view
      // error comes first.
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

      // tv_top_title_name is the last check, so reaching the constructor means all fourteen
      // children exist.
      id = R.id.tv_top_title_name;
      TextView tvTopTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitleName == null) {
        break missingId;
      }

      return new DialogOpenSvipTipsBinding((FrameLayout) rootView, buttonsLayout, cancelButton,
          confirmButton, contentLayout, imgTopBg, imgYearVipBenefitsItem1, imgYearVipBenefitsItem2,
          imgYearVipBenefitsItem3, imgYearVipBenefitsItem4, layoutMainSvipTips,
          textYearVipBenefitsItem1, textYearVipBenefitsItem2, textYearVipBenefitsItem3,
          textYearVipBenefitsItem4, tvTopTitleName);
    }
    // id still holds the value of the failed lookup, so the message names exactly one view even
    // when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
