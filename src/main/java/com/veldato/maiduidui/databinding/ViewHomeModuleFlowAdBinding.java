/*
 * Binds the view_home_module_flow_ad layout, a ConstraintLayout root whose eight required
 * children, one of them a ViewStub, are held as typed public fields. inflate creates the tree,
 * attaches it only on request and passes it to bind. bind collects the children by id in a fixed
 * order and stops at the first absent one with a NullPointerException that names it. The root is
 * used twice, as the private rootView behind getRoot and as the public layoutModuleAdCardParent,
 * so both refer to one object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;

public final class ViewHomeModuleFlowAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCloseAd;

  @NonNull
  public final FastRatioFrameLayout layoutAdGroupContent;

  @NonNull
  public final RelativeLayout layoutDesc;

  @NonNull
  public final ConstraintLayout layoutModuleAdCardParent;

  @NonNull
  public final TextView textAdDownInfo;

  @NonNull
  public final AppCompatTextView textAdInfo;

  @NonNull
  public final AppCompatTextView textAdTitle;

  @NonNull
  public final View vCloseAdRange;

  /**
   * Holds the stub as it was found at bind time; inflating a ViewStub removes it from the tree, so
   * this field keeps pointing at the detached stub, and a binding made after that inflation can
   * fail to find this id.
   */
  @NonNull
  public final ViewStub vsShakeTip;

  private ViewHomeModuleFlowAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCloseAd, @NonNull FastRatioFrameLayout layoutAdGroupContent,
      @NonNull RelativeLayout layoutDesc, @NonNull ConstraintLayout layoutModuleAdCardParent,
      @NonNull TextView textAdDownInfo, @NonNull AppCompatTextView textAdInfo,
      @NonNull AppCompatTextView textAdTitle, @NonNull View vCloseAdRange,
      @NonNull ViewStub vsShakeTip) {
    this.rootView = rootView;
    this.imgCloseAd = imgCloseAd;
    this.layoutAdGroupContent = layoutAdGroupContent;
    this.layoutDesc = layoutDesc;
    this.layoutModuleAdCardParent = layoutModuleAdCardParent;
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
  public static ViewHomeModuleFlowAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeModuleFlowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the root only takes layout params from the parent; the addView below
    // attaches on request and throws if parent is null.
    View root = inflater.inflate(R.layout.view_home_module_flow_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeModuleFlowAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      id = R.id.layout_desc;
      RelativeLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      // The root itself serves as the card parent without a lookup, so this step sets no id and
      // can only fail through the cast if the root is not a ConstraintLayout.
      ConstraintLayout layoutModuleAdCardParent = (ConstraintLayout) rootView;

      id = R.id.text_ad_down_info;
      TextView textAdDownInfo = ViewBindings.findChildViewById(rootView, id);
      if (textAdDownInfo == null) {
        break missingId;
      }

      id = R.id.text_ad_info;
      AppCompatTextView textAdInfo = ViewBindings.findChildViewById(rootView, id);
      if (textAdInfo == null) {
        break missingId;
      }

      id = R.id.text_ad_title;
      AppCompatTextView textAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAdTitle == null) {
        break missingId;
      }

      id = R.id.vCloseAdRange;
      View vCloseAdRange = ViewBindings.findChildViewById(rootView, id);
      if (vCloseAdRange == null) {
        break missingId;
      }

      id = R.id.vsShakeTip;
      ViewStub vsShakeTip = ViewBindings.findChildViewById(rootView, id);
      if (vsShakeTip == null) {
        break missingId;
      }

      return new ViewHomeModuleFlowAdBinding((ConstraintLayout) rootView, imgCloseAd,
          layoutAdGroupContent, layoutDesc, layoutModuleAdCardParent, textAdDownInfo, textAdInfo,
          textAdTitle, vCloseAdRange, vsShakeTip);
    }
    // id is the last one assigned before the break; for example, a missing text_ad_info leaves
    // R.id.text_ad_info here, since the textAdTitle lookup and every later one never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
