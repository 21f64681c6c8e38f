/*
 * Wraps the community custom card layout, whose root is a ConstraintLayout, and keeps its six
 * child views in final fields so callers need no further lookups. Both inflate overloads build the
 * view tree from the layout resource and then hand it to bind. Callers may also call bind directly
 * on a tree that is already inflated. bind finds every child before it calls the constructor, so
 * an instance exists only when all six views are present; otherwise bind throws.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.ListGifImageView;

public final class ItemCommunityCardCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListGifImageView bgCustomImg;

  @NonNull
  public final AppCompatImageView imgCustomTips;

  @NonNull
  public final LinearLayout llCustomMore;

  @NonNull
  public final TextView tvCustomDes;

  @NonNull
  public final TextView tvCustomName;

  @NonNull
  public final TextView tvCustomTips;

  private ItemCommunityCardCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListGifImageView bgCustomImg, @NonNull AppCompatImageView imgCustomTips,
      @NonNull LinearLayout llCustomMore, @NonNull TextView tvCustomDes,
      @NonNull TextView tvCustomName, @NonNull TextView tvCustomTips) {
    this.rootView = rootView;
    this.bgCustomImg = bgCustomImg;
    this.imgCustomTips = imgCustomTips;
    this.llCustomMore = llCustomMore;
    this.tvCustomDes = tvCustomDes;
    this.tvCustomName = tvCustomName;
    this.tvCustomTips = tvCustomTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityCardCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityCardCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; the inflater
    // never attaches, and attaching is done by the explicit addView below. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_community_card_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityCardCustomBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed.
    // Checks run in the listed order, so if both tv_custom_des and tv_custom_tips are absent, only
    // tv_custom_des is reported.
    missingId: {
      id = R.id.bg_custom_img;
      ListGifImageView bgCustomImg = ViewBindings.findChildViewById(rootView, id);
      if (bgCustomImg == null) {
        break missingId;
      }

      id = R.id.img_custom_tips;
      AppCompatImageView imgCustomTips = ViewBindings.findChildViewById(rootView, id);
      if (imgCustomTips == null) {
        break missingId;
      }

      id = R.id.ll_custom_more;
      LinearLayout llCustomMore = ViewBindings.findChildViewById(rootView, id);
      if (llCustomMore == null) {
        break missingId;
      }

      id = R.id.tv_custom_des;
      TextView tvCustomDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDes == null) {
        break missingId;
      }

      id = R.id.tv_custom_name;
      TextView tvCustomName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomName == null) {
        break missingId;
      }

      id = R.id.tv_custom_tips;
      TextView tvCustomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ItemCommunityCardCustomBinding((ConstraintLayout) rootView, bgCustomImg,
          imgCustomTips, llCustomMore, tvCustomDes, tvCustomName, tvCustomTips);
    }
    // getResourceName gives the full package:type/entry name, for example ending in
    // id/img_custom_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
