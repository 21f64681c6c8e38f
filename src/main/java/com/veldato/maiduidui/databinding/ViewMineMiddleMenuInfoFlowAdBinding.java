/*
 * Holds the parts of an info-flow ad card under a ConstraintLayout root: a close icon and a
 * separate close-range view, a ratio frame container, three text views and a stub for a shake tip.
 * Callers either inflate the layout or pass an existing root to bind, and then read the public
 * fields. bind checks all seven children in a fixed order before it calls the private constructor,
 * so a returned binding never has a null field.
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
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;

public final class ViewMineMiddleMenuInfoFlowAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCloseAd;

  @NonNull
  public final FastRatioFrameLayout2 layoutAdGroupContent;

  @NonNull
  public final TextView textAdDownInfo;

  @NonNull
  public final TextView textAdInfo;

  @NonNull
  public final TextView textAdTitle;

  /**
   * Kept as a plain View, so callers get only the View API from it unless they cast.
   */
  @NonNull
  public final View vCloseAdRange;

  /**
   * Holds the stub itself. Inflating a ViewStub removes it from its parent, so after inflation
   * this field still points at the detached stub. The inflated view has to be taken from the
   * return value of ViewStub.inflate.
   */
  @NonNull
  public final ViewStub vsShakeTip;

  private ViewMineMiddleMenuInfoFlowAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCloseAd, @NonNull FastRatioFrameLayout2 layoutAdGroupContent,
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
  public static ViewMineMiddleMenuInfoFlowAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent but attached only by the explicit addView. A true
   * attachToParent with a null parent fails at that call.
   */
  @NonNull
  public static ViewMineMiddleMenuInfoFlowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mine_middle_menu_info_flow_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineMiddleMenuInfoFlowAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // id is reassigned before each of the seven searches, so at the exit point it names the view
    // that failed. For example, if the first six views are found and vsShakeTip is not, the
    // message reports R.id.vsShakeTip.
    missingId: {
      id = R.id.img_close_ad;
      ImageView imgCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseAd == null) {
        break missingId;
      }

      id = R.id.layout_ad_group_content;
      FastRatioFrameLayout2 layoutAdGroupContent = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.vCloseAdRange;
      View vCloseAdRange = ViewBindings.findChildViewById(rootView, id);
      if (vCloseAdRange == null) {
        break missingId;
      }

      // Found as a ViewStub only while the stub is still in the hierarchy. bind therefore expects
      // a tree in which the stub has not yet been inflated.
      id = R.id.vsShakeTip;
      ViewStub vsShakeTip = ViewBindings.findChildViewById(rootView, id);
      if (vsShakeTip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another root type throws
      // ClassCastException here, after all children were found.
      return new ViewMineMiddleMenuInfoFlowAdBinding((ConstraintLayout) rootView, imgCloseAd,
          layoutAdGroupContent, textAdDownInfo, textAdInfo, textAdTitle, vCloseAdRange,
          vsShakeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
