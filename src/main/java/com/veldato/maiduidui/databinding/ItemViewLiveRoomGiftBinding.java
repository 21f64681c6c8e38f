/*
 * Holds typed references to the twelve named children of a gift item layout rooted in a
 * ConstraintLayout. Both inflate overloads create the view tree and pass it to bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks up each child in a fixed order and
 * builds the object only once all are found. The first child it cannot find makes it throw with
 * that child's resource name, and no later child is looked up. The private constructor sets every
 * field once, and all fields are final.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.marqueeview.CustomMarqueeView;
import com.veldato.maiduidui.view.BlindBoxGiftFlagView;

public final class ItemViewLiveRoomGiftBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; getRoot returns this same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expireTipView;

  @NonNull
  public final FrameLayout giftNameLayout;

  @NonNull
  public final TextView giftNameView;

  @NonNull
  public final TextView giftPriceView;

  @NonNull
  public final ImageView imgGiftTag;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSelectCover;

  @NonNull
  public final BlindBoxGiftFlagView longClickTipView;

  @NonNull
  public final CustomMarqueeView titleGiftDescView;

  @NonNull
  public final CircleImageView titleLogoView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final View vBottomLine;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ItemViewLiveRoomGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expireTipView, @NonNull FrameLayout giftNameLayout,
      @NonNull TextView giftNameView, @NonNull TextView giftPriceView,
      @NonNull ImageView imgGiftTag, @NonNull ImageView ivImage, @NonNull ImageView ivSelectCover,
      @NonNull BlindBoxGiftFlagView longClickTipView, @NonNull CustomMarqueeView titleGiftDescView,
      @NonNull CircleImageView titleLogoView, @NonNull TextView tvCount,
      @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.expireTipView = expireTipView;
    this.giftNameLayout = giftNameLayout;
    this.giftNameView = giftNameView;
    this.giftPriceView = giftPriceView;
    this.imgGiftTag = imgGiftTag;
    this.ivImage = ivImage;
    this.ivSelectCover = ivSelectCover;
    this.longClickTipView = longClickTipView;
    this.titleGiftDescView = titleGiftDescView;
    this.titleLogoView = titleLogoView;
    this.tvCount = tvCount;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewLiveRoomGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached with no parent-derived LayoutParams, so whoever adds it later
    // supplies the layout rules.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewLiveRoomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here while passing false lets the inflater derive LayoutParams from the
    // parent without attaching, so attaching happens once, through addView below.
    View root = inflater.inflate(R.layout.item_view_live_room_gift, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewLiveRoomGiftBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still in "id".
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent, and it follows the
      // constructor's parameter order.
      id = R.id.expire_tip_view;
      // The result is cast to the declared type on assignment, so a view with this id but a
      // different class throws ClassCastException instead of falling through to the missing-id
      // error.
      TextView expireTipView = ViewBindings.findChildViewById(rootView, id);
      if (expireTipView == null) {
        break missingId;
      }

      id = R.id.gift_name_layout;
      FrameLayout giftNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftNameLayout == null) {
        break missingId;
      }

      id = R.id.gift_name_view;
      TextView giftNameView = ViewBindings.findChildViewById(rootView, id);
      if (giftNameView == null) {
        break missingId;
      }

      id = R.id.gift_price_view;
      TextView giftPriceView = ViewBindings.findChildViewById(rootView, id);
      if (giftPriceView == null) {
        break missingId;
      }

      id = R.id.img_gift_tag;
      ImageView imgGiftTag = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftTag == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_select_cover;
      ImageView ivSelectCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCover == null) {
        break missingId;
      }

      id = R.id.long_click_tip_view;
      BlindBoxGiftFlagView longClickTipView = ViewBindings.findChildViewById(rootView, id);
      if (longClickTipView == null) {
        break missingId;
      }

      id = R.id.title_gift_desc_view;
      CustomMarqueeView titleGiftDescView = ViewBindings.findChildViewById(rootView, id);
      if (titleGiftDescView == null) {
        break missingId;
      }

      id = R.id.title_logo_view;
      CircleImageView titleLogoView = ViewBindings.findChildViewById(rootView, id);
      if (titleLogoView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new ItemViewLiveRoomGiftBinding((ConstraintLayout) rootView, expireTipView,
          giftNameLayout, giftNameView, giftPriceView, imgGiftTag, ivImage, ivSelectCover,
          longClickTipView, titleGiftDescView, titleLogoView, tvCount, vBottomLine);
    }
    // For example, if expire_tip_view and gift_name_layout are found but gift_name_view is not,
    // the message names gift_name_view and nothing after it is searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
