/*
 * Holds the inflated view_search_custom_flow_ad layout, a ConstraintLayout with an ad content
 * frame, three text fields, a close icon, a close hit area and a ViewStub. The inflate() overloads
 * produce the view tree and pass it to bind(). bind() resolves all seven children in order and
 * creates the instance only when each is found. It throws with the name of the first one that is
 * missing, so every field of a returned binding is non-null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;

/**
 * 搜索流广告
 *
 */
public final class ViewSearchCustomFlowAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * imgCloseAd and vCloseAdRange are separate views, so the icon and the larger close area can be
   * sized and given listeners on their own.
   */
  @NonNull
  public final ImageView imgCloseAd;

  @NonNull
  public final FastRatioFrameLayout layoutAdGroupContent;

  @NonNull
  public final TextView textAdDownInfo;

  @NonNull
  public final TextView textAdInfo;

  @NonNull
  public final TextView textAdTitle;

  @NonNull
  public final View vCloseAdRange;

  /**
   * This field holds the ViewStub itself. Once the stub's inflate() runs, it is taken out of the
   * hierarchy, so this reference does not reach the content that replaces it.
   */
  @NonNull
  public final ViewStub vsShakeTip;

  private ViewSearchCustomFlowAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCloseAd, @NonNull FastRatioFrameLayout layoutAdGroupContent,
      @NonNull TextView textAdDownInfo, @NonNull TextView textAdInfo, @NonNull TextView textAdTitle,
      @NonNull View vCloseAdRange, @NonNull ViewStub vsShakeTip) {
    this.rootView = rootView;
    this.imgCloseAd = imgCloseAd;
    this.layoutAdGroupContent = layoutAdGroupContent;
    this.textAdDownInfo = textAdDownInfo;
    this.textAdInfo = textAdInfo;
    this.textAdTitle = textAdTitle;
    this.vCloseAdRange = vCloseAdRange;
    this.vsShakeTip = vsShakeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchCustomFlowAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added to parent only when attachToParent is true, which
   * needs a non-null parent.
   */
  @NonNull
  public static ViewSearchCustomFlowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_custom_flow_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchCustomFlowAdBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so the shared exit below reports exactly the view
    // that was not found.
    missingId: {
      id = R.id.img_close_ad;
      ImageView imgCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseAd == null) {
        break missingId;
      }

      id = R.id.layout_ad_group_content;
      FastRatioFrameLayout layoutAdGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdGroupContent == null) {
        break missingId;
      }

      id = R.id.text_ad_down_info;
      TextView textAdDownInfo = ViewBindings.findChildViewById(rootView, id);
      if (textAdDownInfo == null) {
        break missingId;
      }

      id = R.id.text_ad_info;
      TextView textAdInfo = ViewBindings.findChildViewById(rootView, id);
      if (textAdInfo == null) {
        break missingId;
      }

      id = R.id.text_ad_title;
      TextView textAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAdTitle == null) {
        break missingId;
      }

      // vCloseAdRange and vsShakeTip use camelCase resource IDs, unlike the snake_case IDs above,
      // and must match those names in the layout.
      id = R.id.vCloseAdRange;
      View vCloseAdRange = ViewBindings.findChildViewById(rootView, id);
      if (vCloseAdRange == null) {
        break missingId;
      }

      // The stub is looked up like any other child; if it has already been inflated and left the
      // tree, bind() on this root stops here.
      id = R.id.vsShakeTip;
      ViewStub vsShakeTip = ViewBindings.findChildViewById(rootView, id);
      if (vsShakeTip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child resolves; any other root type
      // throws ClassCastException.
      return new ViewSearchCustomFlowAdBinding((ConstraintLayout) rootView, imgCloseAd,
          layoutAdGroupContent, textAdDownInfo, textAdInfo, textAdTitle, vCloseAdRange, vsShakeTip);
    }
    // For example, a layout missing text_ad_info passes the first three lookups and reports a name
    // ending in id/text_ad_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
