/*
 * Collects the views of a banner item inside a QMUIConstraintLayout root: an avatar image, an info
 * row with a name text, an icon with a value text, another text view, a ratio image, a background
 * view, an SVGA animation view, a frame and one more text. inflate inflates the layout and defers
 * to bind. bind checks each child ID in a fixed order and throws on the first one that is absent.
 * groupContent is not found by a child lookup; it is the root itself, so groupContent and
 * getRoot() return the same object.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.veldato.maiduidui.common.view.FastRatioImageView2;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class ViewModuleActivityBannerItemBinding implements ViewBinding {
  @NonNull
  private final QMUIConstraintLayout rootView;

  @NonNull
  public final VipCircleImageView anchorImageView;

  @NonNull
  public final LinearLayout anchorInfoLayout;

  @NonNull
  public final TextView anchorNameView;

  /**
   * Same object as rootView; bind fills it with the cast root rather than by searching.
   */
  @NonNull
  public final QMUIConstraintLayout groupContent;

  @NonNull
  public final ImageView hotIconView;

  @NonNull
  public final TextView hotValueView;

  @NonNull
  public final TextView iconLiveGiftView;

  @NonNull
  public final FastRatioImageView2 ivCommonAd;

  @NonNull
  public final View liveInfoBgView;

  @NonNull
  public final SVGAImageView livingFlagView;

  @NonNull
  public final FrameLayout rotateRepeatView;

  /**
   * Filled from the view with ID tv_top_vod_name, not from an ID that matches the field name, so
   * layout changes must keep that ID.
   */
  @NonNull
  public final TextView tvFentaRaName;

  private ViewModuleActivityBannerItemBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull VipCircleImageView anchorImageView, @NonNull LinearLayout anchorInfoLayout,
      @NonNull TextView anchorNameView, @NonNull QMUIConstraintLayout groupContent,
      @NonNull ImageView hotIconView, @NonNull TextView hotValueView,
      @NonNull TextView iconLiveGiftView, @NonNull FastRatioImageView2 ivCommonAd,
      @NonNull View liveInfoBgView, @NonNull SVGAImageView livingFlagView,
      @NonNull FrameLayout rotateRepeatView, @NonNull TextView tvFentaRaName) {
    this.rootView = rootView;
    this.anchorImageView = anchorImageView;
    this.anchorInfoLayout = anchorInfoLayout;
    this.anchorNameView = anchorNameView;
    this.groupContent = groupContent;
    this.hotIconView = hotIconView;
    this.hotValueView = hotValueView;
    this.iconLiveGiftView = iconLiveGiftView;
    this.ivCommonAd = ivCommonAd;
    this.liveInfoBgView = liveInfoBgView;
    this.livingFlagView = livingFlagView;
    this.rotateRepeatView = rotateRepeatView;
    this.tvFentaRaName = tvFentaRaName;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModuleActivityBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given false, so the root gets the parent's layout parameters without being
   * attached. An attachToParent of true then calls addView, which needs a non-null parent.
   */
  @NonNull
  public static ViewModuleActivityBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_module_activity_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModuleActivityBannerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Eleven child lookups run in declaration order. For example, if hot_icon_view is missing, the
    // three anchor views have already been found, id equals R.id.hot_icon_view, and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.anchor_image_view;
      VipCircleImageView anchorImageView = ViewBindings.findChildViewById(rootView, id);
      if (anchorImageView == null) {
        break missingId;
      }

      id = R.id.anchor_info_layout;
      LinearLayout anchorInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorInfoLayout == null) {
        break missingId;
      }

      id = R.id.anchor_name_view;
      TextView anchorNameView = ViewBindings.findChildViewById(rootView, id);
      if (anchorNameView == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own view is taken by a cast.
      // This cast throws ClassCastException if the layout root is not a QMUIConstraintLayout,
      // before any of the later lookups run.
      QMUIConstraintLayout groupContent = (QMUIConstraintLayout) rootView;

      id = R.id.hot_icon_view;
      ImageView hotIconView = ViewBindings.findChildViewById(rootView, id);
      if (hotIconView == null) {
        break missingId;
      }

      id = R.id.hot_value_view;
      TextView hotValueView = ViewBindings.findChildViewById(rootView, id);
      if (hotValueView == null) {
        break missingId;
      }

      id = R.id.icon_live_gift_view;
      TextView iconLiveGiftView = ViewBindings.findChildViewById(rootView, id);
      if (iconLiveGiftView == null) {
        break missingId;
      }

      id = R.id.iv_common_ad;
      FastRatioImageView2 ivCommonAd = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonAd == null) {
        break missingId;
      }

      id = R.id.live_info_bg_view;
      View liveInfoBgView = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoBgView == null) {
        break missingId;
      }

      id = R.id.living_flag_view;
      // The lookup only checks that the view exists; nothing is loaded into the SVGAImageView or
      // started here.
      SVGAImageView livingFlagView = ViewBindings.findChildViewById(rootView, id);
      if (livingFlagView == null) {
        break missingId;
      }

      id = R.id.rotate_repeat_view;
      FrameLayout rotateRepeatView = ViewBindings.findChildViewById(rootView, id);
      if (rotateRepeatView == null) {
        break missingId;
      }

      // The ID searched here differs from the field name. A layout that renames this view to match
      // the field would make bind fail at this step.
      id = R.id.tv_top_vod_name;
      TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaName == null) {
        break missingId;
      }

      return new ViewModuleActivityBannerItemBinding((QMUIConstraintLayout) rootView,
          anchorImageView, anchorInfoLayout, anchorNameView, groupContent, hotIconView, hotValueView,
          iconLiveGiftView, ivCommonAd, liveInfoBgView, livingFlagView, rotateRepeatView,
          tvFentaRaName);
    }
    // Reached only through a break, with id naming the missing child. The exception carries its
    // resource name rather than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
