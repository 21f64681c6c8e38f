/*
 * Binds the single_recommend_module_view layout. Either inflate overload builds the tree from that
 * layout and passes its root to bind. bind finds ten required descendants by id and hands them,
 * with the root cast to ConstraintLayout, to the private constructor. If any id is not found, bind
 * throws instead of returning, so each instance holds non-null references to all ten children.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerItemView;

public final class SingleRecommendModuleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView bgView;

  @NonNull
  public final LinearLayout bottomButtonLayout;

  @NonNull
  public final ImageView btnIconView;

  @NonNull
  public final TextView btnTextView;

  @NonNull
  public final ListGifImageView coverImage;

  @NonNull
  public final RatioImageView iconView;

  @NonNull
  public final ConstraintLayout layoutSubBtn;

  @NonNull
  public final MultiBannerItemView singleVideoView;

  /**
   * Filled from the child with id tv_top_vod_name, not from an id matching this field's name, so
   * look for that id when editing the layout.
   */
  @NonNull
  public final TextView tvFentaRaName;

  @NonNull
  public final CardView videoLayout;

  /**
   * Only stores the references bind has already found and checked; the constructor is private, so
   * bind is the only way to create an instance.
   */
  private SingleRecommendModuleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView bgView, @NonNull LinearLayout bottomButtonLayout,
      @NonNull ImageView btnIconView, @NonNull TextView btnTextView,
      @NonNull ListGifImageView coverImage, @NonNull RatioImageView iconView,
      @NonNull ConstraintLayout layoutSubBtn, @NonNull MultiBannerItemView singleVideoView,
      @NonNull TextView tvFentaRaName, @NonNull CardView videoLayout) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.btnIconView = btnIconView;
    this.btnTextView = btnTextView;
    this.coverImage = coverImage;
    this.iconView = iconView;
    this.layoutSubBtn = layoutSubBtn;
    this.singleVideoView = singleVideoView;
    this.tvFentaRaName = tvFentaRaName;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRecommendModuleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left unattached and gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleRecommendModuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; the parent, when non-null,
    // only supplies LayoutParams, and attaching is done on the next lines.
    View root = inflater.inflate(R.layout.single_recommend_module_view, parent, false);
    // attachToParent true with a null parent calls addView on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleRecommendModuleViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one ends the block with its id.
    int id;
    // Lookups run in a fixed order and the first miss ends the block. For example, if cover_image
    // and video_layout are both absent, the message names only cover_image.
    missingId: {
      id = R.id.bg_view;
      // Each assignment casts the found view to the declared type, so an id on a view of another
      // class throws ClassCastException instead of the missing-view error.
      RatioImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottom_button_layout;
      LinearLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.btn_icon_view;
      ImageView btnIconView = ViewBindings.findChildViewById(rootView, id);
      if (btnIconView == null) {
        break missingId;
      }

      id = R.id.btn_text_view;
      TextView btnTextView = ViewBindings.findChildViewById(rootView, id);
      if (btnTextView == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ListGifImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.icon_view;
      RatioImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.layout_sub_btn;
      ConstraintLayout layoutSubBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubBtn == null) {
        break missingId;
      }

      id = R.id.single_video_view;
      MultiBannerItemView singleVideoView = ViewBindings.findChildViewById(rootView, id);
      if (singleVideoView == null) {
        break missingId;
      }

      // The id looked up here is tv_top_vod_name, while the value is stored in tvFentaRaName.
      id = R.id.tv_top_vod_name;
      TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaName == null) {
        break missingId;
      }

      id = R.id.video_layout;
      CardView videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here and not earlier.
      return new SingleRecommendModuleViewBinding((ConstraintLayout) rootView, bgView,
          bottomButtonLayout, btnIconView, btnTextView, coverImage, iconView, layoutSubBtn,
          singleVideoView, tvFentaRaName, videoLayout);
    }
    // Reached only when a lookup failed; the numeric id becomes its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never holds a binding with a missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
