/*
 * Gives typed access to the six children of the item_search_result_recommend_about layout, whose
 * root is an ExposureLinearLayout. inflate builds the tree and calls bind. bind looks up ivTag,
 * rivConver, tvUpdate, tvVipTag, tvVodName and vMask in that order, then passes them with the cast
 * root to the private constructor. Because bind fails on the first child it cannot find, a
 * returned binding never holds a null field.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.wp.exposure.view.ExposureLinearLayout;

public final class ItemSearchResultRecommendAboutBinding implements ViewBinding {
  /**
   * Typed as ExposureLinearLayout so callers get that class's own methods from getRoot without
   * casting.
   */
  @NonNull
  private final ExposureLinearLayout rootView;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final RatioImageView rivConver;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVipTag;

  @NonNull
  public final TextView tvVodName;

  @NonNull
  public final View vMask;

  /**
   * Stores the references unchecked; only bind calls it, after confirming that every child exists.
   */
  private ItemSearchResultRecommendAboutBinding(@NonNull ExposureLinearLayout rootView,
      @NonNull ImageView ivTag, @NonNull RatioImageView rivConver, @NonNull TextView tvUpdate,
      @NonNull TextView tvVipTag, @NonNull TextView tvVodName, @NonNull View vMask) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.rivConver = rivConver;
    this.tvUpdate = tvUpdate;
    this.tvVipTag = tvVipTag;
    this.tvVodName = tvVodName;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ExposureLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are dropped; use the three-argument
   * form when a container is known.
   */
  @NonNull
  public static ItemSearchResultRecommendAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultRecommendAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated view and not the parent. Attaching is
    // done below by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_result_recommend_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultRecommendAboutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id always names the child being searched, so breaking out leaves it pointing at the missing
    // one.
    missingId: {
      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.riv_conver;
      RatioImageView rivConver = ViewBindings.findChildViewById(rootView, id);
      if (rivConver == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag;
      TextView tvVipTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTag == null) {
        break missingId;
      }

      id = R.id.tv_vod_name;
      TextView tvVodName = ViewBindings.findChildViewById(rootView, id);
      if (tvVodName == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree passed to bind has a root of another type.
      return new ItemSearchResultRecommendAboutBinding((ExposureLinearLayout) rootView, ivTag,
          rivConver, tvUpdate, tvVipTag, tvVodName, vMask);
    }
    // For example, a tree without v_mask gets through five lookups, and the message then names
    // com.veldato.maiduidui:id/v_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
