/*
 * Inflates the item_post_images_view layout and keeps typed references to its RelativeLayout root
 * and three descendant views. Both inflate overloads end in bind. bind finds every child in a
 * fixed order and throws on the first one that is absent; otherwise it passes all of them to the
 * private constructor, so each public field of a returned instance is non-null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView;

public final class ItemPostImagesViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout countMask;

  @NonNull
  public final FastRatioImageView ivImage;

  @NonNull
  public final TextView tvMask;

  private ItemPostImagesViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout countMask, @NonNull FastRatioImageView ivImage,
      @NonNull TextView tvMask) {
    this.rootView = rootView;
    this.countMask = countMask;
    this.ivImage = ivImage;
    this.tvMask = tvMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostImagesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostImagesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; passing
    // true would return the parent instead. The parent is still passed so its layout params apply,
    // and the view is then added by hand. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_post_images_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostImagesViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    // A null lookup breaks out of this labeled block to the throw. For example, if iv_image is
    // missing, id still holds R.id.iv_image and tv_mask is never searched.
    missingId: {
      id = R.id.count_mask;
      LinearLayout countMask = ViewBindings.findChildViewById(rootView, id);
      if (countMask == null) {
        break missingId;
      }

      id = R.id.iv_image;
      FastRatioImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_mask;
      TextView tvMask = ViewBindings.findChildViewById(rootView, id);
      if (tvMask == null) {
        break missingId;
      }

      return new ItemPostImagesViewBinding((RelativeLayout) rootView, countMask, ivImage, tvMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
