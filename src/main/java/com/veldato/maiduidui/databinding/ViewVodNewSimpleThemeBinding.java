/*
 * Binds the view_vod_new_simple_theme layout, a ConstraintLayout root whose nine required children
 * include the custom FastRatioConstraintLayout, MultiBannerItemView and RatioImageView next to
 * plain text, image and relative-layout views. Both inflate overloads hand the inflated root to
 * bind, which looks up the children one at a time and stops at the first missing one with a
 * NullPointerException naming it. On success every public field is non-null and fixed for the life
 * of the holder.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioConstraintLayout;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerItemView;

public final class ViewVodNewSimpleThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView imgToVod;

  @NonNull
  public final FastRatioConstraintLayout layoutSpecialContent;

  @NonNull
  public final ImageView listGuideMask;

  @NonNull
  public final MultiBannerItemView listVideoView;

  @NonNull
  public final TextView textVodDesc;

  @NonNull
  public final TextView textVodName;

  @NonNull
  public final TextView tvToVod;

  @NonNull
  public final RatioImageView vodDownImage;

  /**
   * Private, so bind is the only way in and each instance always carries all nine views it looked
   * up.
   */
  private ViewVodNewSimpleThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView imgToVod,
      @NonNull FastRatioConstraintLayout layoutSpecialContent, @NonNull ImageView listGuideMask,
      @NonNull MultiBannerItemView listVideoView, @NonNull TextView textVodDesc,
      @NonNull TextView textVodName, @NonNull TextView tvToVod,
      @NonNull RatioImageView vodDownImage) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.imgToVod = imgToVod;
    this.layoutSpecialContent = layoutSpecialContent;
    this.listGuideMask = listGuideMask;
    this.listVideoView = listVideoView;
    this.textVodDesc = textVodDesc;
    this.textVodName = textVodName;
    this.tvToVod = tvToVod;
    this.vodDownImage = vodDownImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVodNewSimpleThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVodNewSimpleThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the root gets parent's layout params without being added; when
    // attachToParent is true the separate addView needs a non-null parent.
    View root = inflater.inflate(R.layout.view_vod_new_simple_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVodNewSimpleThemeBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error message.
    int id;
    // Lookups run in field order; for example, if list_guide_mask is absent, bottom_layout,
    // img_to_vod and layout_special_content resolve first, then id is set to list_guide_mask, the
    // lookup returns null and the block is left with that id.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.img_to_vod;
      ImageView imgToVod = ViewBindings.findChildViewById(rootView, id);
      if (imgToVod == null) {
        break missingId;
      }

      id = R.id.layout_special_content;
      // findChildViewById casts to the variable's type, so a view with this id of a class other
      // than FastRatioConstraintLayout fails with ClassCastException at this assignment instead of
      // the missing-view error.
      FastRatioConstraintLayout layoutSpecialContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecialContent == null) {
        break missingId;
      }

      id = R.id.list_guide_mask;
      ImageView listGuideMask = ViewBindings.findChildViewById(rootView, id);
      if (listGuideMask == null) {
        break missingId;
      }

      id = R.id.list_video_view;
      // The same cast applies to the custom MultiBannerItemView and, further down, RatioImageView.
      MultiBannerItemView listVideoView = ViewBindings.findChildViewById(rootView, id);
      if (listVideoView == null) {
        break missingId;
      }

      id = R.id.text_vod_desc;
      TextView textVodDesc = ViewBindings.findChildViewById(rootView, id);
      if (textVodDesc == null) {
        break missingId;
      }

      id = R.id.text_vod_name;
      TextView textVodName = ViewBindings.findChildViewById(rootView, id);
      if (textVodName == null) {
        break missingId;
      }

      id = R.id.tv_to_vod;
      TextView tvToVod = ViewBindings.findChildViewById(rootView, id);
      if (tvToVod == null) {
        break missingId;
      }

      id = R.id.vod_down_image;
      RatioImageView vodDownImage = ViewBindings.findChildViewById(rootView, id);
      if (vodDownImage == null) {
        break missingId;
      }

      // All nine children were found; the root itself must be a ConstraintLayout or this cast
      // throws.
      return new ViewVodNewSimpleThemeBinding((ConstraintLayout) rootView, bottomLayout, imgToVod,
          layoutSpecialContent, listGuideMask, listVideoView, textVodDesc, textVodName, tvToVod,
          vodDownImage);
    }
    // The message carries the full resource name, for example com.veldato.maiduidui:id/tv_to_vod when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore surfaces as a NullPointerException, and its message is the only
    // place that names which view failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
