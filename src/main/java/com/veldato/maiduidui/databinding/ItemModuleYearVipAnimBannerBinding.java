/*
 * Binds item_module_year_vip_anim_banner, a FrameLayout holding a debug_text TextView and an
 * img_banner_item ImageView; inflate creates the tree, and bind checks that both children exist
 * and wraps them with the root.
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

import com.veldato.maiduidui.R;

public final class ItemModuleYearVipAnimBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView debugText;

  @NonNull
  public final ImageView imgBannerItem;

  private ItemModuleYearVipAnimBannerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView debugText, @NonNull ImageView imgBannerItem) {
    this.rootView = rootView;
    this.debugText = debugText;
    this.imgBannerItem = imgBannerItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuleYearVipAnimBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleYearVipAnimBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the FrameLayout root itself; parent, when given, only supplies layout
    // params until the addView below.
    View root = inflater.inflate(R.layout.item_module_year_vip_anim_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleYearVipAnimBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // debug_text is tried first, so if both children are missing the error names debug_text;
    // reaching the return means both were found.
    missingId: {
      id = R.id.debug_text;
      TextView debugText = ViewBindings.findChildViewById(rootView, id);
      if (debugText == null) {
        break missingId;
      }

      id = R.id.img_banner_item;
      ImageView imgBannerItem = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerItem == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new ItemModuleYearVipAnimBannerBinding((FrameLayout) rootView, debugText,
          imgBannerItem);
    }
    // Reached only through a break, with id left on the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
