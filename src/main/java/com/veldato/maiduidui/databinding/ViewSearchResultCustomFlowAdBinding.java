/*
 * Holds typed references to the views of the custom flow ad item in search results, so callers can
 * reach them without their own lookups. Either inflate overload creates the layout and passes its
 * root to bind. bind finds the nine required child views in a fixed order and builds the holder.
 * If any view is absent, bind stops at the first missing one and throws instead of returning a
 * partial binding.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;

public final class ViewSearchResultCustomFlowAdBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the root it is given to ConstraintLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imClickDetail;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imgCloseAd;

  @NonNull
  public final FastRatioFrameLayout layoutAdGroupContent;

  @NonNull
  public final FastRatioFrameLayout layoutAdLogo;

  @NonNull
  public final ConstraintLayout layoutDesc;

  @NonNull
  public final TextView textAdDownInfo;

  @NonNull
  public final TextView textAdInfo;

  @NonNull
  public final TextView textAdTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null and
   * fixed for the life of the binding.
   */
  private ViewSearchResultCustomFlowAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imClickDetail, @NonNull ImageView imageView19,
      @NonNull ImageView imgCloseAd, @NonNull FastRatioFrameLayout layoutAdGroupContent,
      @NonNull FastRatioFrameLayout layoutAdLogo, @NonNull ConstraintLayout layoutDesc,
      @NonNull TextView textAdDownInfo, @NonNull TextView textAdInfo,
      @NonNull TextView textAdTitle) {
    this.rootView = rootView;
    this.imClickDetail = imClickDetail;
    this.imageView19 = imageView19;
    this.imgCloseAd = imgCloseAd;
    this.layoutAdGroupContent = layoutAdGroupContent;
    this.layoutAdLogo = layoutAdLogo;
    this.layoutDesc = layoutDesc;
    this.textAdDownInfo = textAdDownInfo;
    this.textAdInfo = textAdInfo;
    this.textAdTitle = textAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left unattached.
   */
  @NonNull
  public static ViewSearchResultCustomFlowAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchResultCustomFlowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit that container, while false
    // leaves attaching to the explicit addView below, so both overloads end by binding the same
    // root.
    View root = inflater.inflate(R.layout.view_search_result_custom_flow_ad, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchResultCustomFlowAdBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, and a failed search breaks out of this
    // block, so id names the view that was missing. For example, if im_click_detail is found but
    // imageView19 is not, id equals R.id.imageView19 when control reaches the code after the
    // block.
    missingId: {
      id = R.id.im_click_detail;
      ImageView imClickDetail = ViewBindings.findChildViewById(rootView, id);
      if (imClickDetail == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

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

      id = R.id.layout_ad_logo;
      FastRatioFrameLayout layoutAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdLogo == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      ConstraintLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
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

      // Reached only when all nine lookups have returned a view.
      return new ViewSearchResultCustomFlowAdBinding((ConstraintLayout) rootView, imClickDetail,
          imageView19, imgCloseAd, layoutAdGroupContent, layoutAdLogo, layoutDesc, textAdDownInfo,
          textAdInfo, textAdTitle);
    }
    // getResourceName turns the numeric ID into its full resource name so the exception message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
