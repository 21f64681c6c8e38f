/*
 * Binds item_multi_stream_live_option_for_portrait, a LinearLayout holding a cover image, its
 * FrameLayout container, a gradient text for the name and a plain View used as the cover border.
 * bind resolves these four IDs in order and stops at the first absent one. Otherwise it passes
 * them with the root to the private constructor, so no field of an instance is null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView2;
import com.veldato.maiduidui.view.MddLinearGradientTextView;

public final class ItemMultiStreamLiveOptionForPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FastRatioImageView2 ivLiveCoverImg;

  @NonNull
  public final FrameLayout layoutCoverItem;

  @NonNull
  public final MddLinearGradientTextView tvLiveName;

  /**
   * Typed only as View, so callers get no subclass methods from this field.
   */
  @NonNull
  public final View vLiveCoverBorder;

  private ItemMultiStreamLiveOptionForPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull FastRatioImageView2 ivLiveCoverImg, @NonNull FrameLayout layoutCoverItem,
      @NonNull MddLinearGradientTextView tvLiveName, @NonNull View vLiveCoverBorder) {
    this.rootView = rootView;
    this.ivLiveCoverImg = ivLiveCoverImg;
    this.layoutCoverItem = layoutCoverItem;
    this.tvLiveName = tvLiveName;
    this.vLiveCoverBorder = vLiveCoverBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiStreamLiveOptionForPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiStreamLiveOptionForPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root; parent only lends layout params here.
    View root = inflater.inflate(R.layout.item_multi_stream_live_option_for_portrait, parent, false);
    // addView runs on parent unchecked, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiStreamLiveOptionForPortraitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The order of lookups fixes which ID is reported: with both tv_live_name and
    // v_live_cover_border missing, id is left on tv_live_name.
    missingId: {
      id = R.id.iv_live_cover_img;
      FastRatioImageView2 ivLiveCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveCoverImg == null) {
        break missingId;
      }

      id = R.id.layout_cover_item;
      FrameLayout layoutCoverItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverItem == null) {
        break missingId;
      }

      id = R.id.tv_live_name;
      MddLinearGradientTextView tvLiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveName == null) {
        break missingId;
      }

      id = R.id.v_live_cover_border;
      View vLiveCoverBorder = ViewBindings.findChildViewById(rootView, id);
      if (vLiveCoverBorder == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemMultiStreamLiveOptionForPortraitBinding((LinearLayout) rootView, ivLiveCoverImg,
          layoutCoverItem, tvLiveName, vLiveCoverBorder);
    }
    // Converts the failed ID to a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
