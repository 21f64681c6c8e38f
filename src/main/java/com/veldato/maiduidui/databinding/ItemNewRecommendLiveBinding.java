/*
 * Holds direct references to the nine child views of the item_new_recommend_live layout under its
 * LogLinearLayout root: a QMUIConstraintLayout, an ImageView, a ListGifImageView, a
 * VipCircleImageView, two FrameLayouts, an SVGAImageView, a TextView and a plain View. Calls flow
 * from either inflate overload into bind, which finds each child under the root once and hands
 * them all to the private constructor. Construction goes only through bind, so every field of an
 * instance is set. A layout lacking any of these ids fails at bind time instead of later at use.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.view.LogLinearLayout;

public final class ItemNewRecommendLiveBinding implements ViewBinding {
  @NonNull
  private final LogLinearLayout rootView;

  @NonNull
  public final QMUIConstraintLayout groupContent;

  @NonNull
  public final ImageView iconLiveGiftView;

  @NonNull
  public final ListGifImageView img;

  @NonNull
  public final VipCircleImageView logo;

  @NonNull
  public final FrameLayout logoLayout;

  @NonNull
  public final FrameLayout rotateRepeatView;

  @NonNull
  public final SVGAImageView svgImg;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewTitleTopLine;

  private ItemNewRecommendLiveBinding(@NonNull LogLinearLayout rootView,
      @NonNull QMUIConstraintLayout groupContent, @NonNull ImageView iconLiveGiftView,
      @NonNull ListGifImageView img, @NonNull VipCircleImageView logo,
      @NonNull FrameLayout logoLayout, @NonNull FrameLayout rotateRepeatView,
      @NonNull SVGAImageView svgImg, @NonNull TextView title, @NonNull View viewTitleTopLine) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.iconLiveGiftView = iconLiveGiftView;
    this.img = img;
    this.logo = logo;
    this.logoLayout = logoLayout;
    this.rotateRepeatView = rotateRepeatView;
    this.svgImg = svgImg;
    this.title = title;
    this.viewTitleTopLine = viewTitleTopLine;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewRecommendLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewRecommendLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root, not parent, and parent only
    // supplies layout params. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_new_recommend_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewRecommendLiveBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the id that was not found.
    int id;
    // Lookups run in a fixed order and the first null exits the block, so only the first missing
    // child is reported even if several are absent. For example, if logo is missing, id holds
    // R.id.logo and logo_layout onward is never searched.
    missingId: {
      id = R.id.group_content;
      QMUIConstraintLayout groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.icon_live_gift_view;
      ImageView iconLiveGiftView = ViewBindings.findChildViewById(rootView, id);
      if (iconLiveGiftView == null) {
        break missingId;
      }

      id = R.id.img;
      ListGifImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.logo;
      VipCircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      FrameLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.rotate_repeat_view;
      FrameLayout rotateRepeatView = ViewBindings.findChildViewById(rootView, id);
      if (rotateRepeatView == null) {
        break missingId;
      }

      id = R.id.svgImg;
      SVGAImageView svgImg = ViewBindings.findChildViewById(rootView, id);
      if (svgImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_title_top_line;
      View viewTitleTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleTopLine == null) {
        break missingId;
      }

      // Casting to LogLinearLayout requires the layout root to be that type; any other root throws
      // ClassCastException.
      return new ItemNewRecommendLiveBinding((LogLinearLayout) rootView, groupContent,
          iconLiveGiftView, img, logo, logoLayout, rotateRepeatView, svgImg, title,
          viewTitleTopLine);
    }
    // getResourceName gives the id in package:id/name form, so the thrown message names the
    // missing view rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
