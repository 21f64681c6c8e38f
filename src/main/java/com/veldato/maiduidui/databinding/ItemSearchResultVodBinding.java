/*
 * Binds six required children of an inflated layout whose root is an ExposureLinearLayout to typed
 * fields. inflate builds the tree and delegates to bind. bind resolves iv_tag, riv_conver,
 * tv_update, tv_vod_desc, tv_vod_name and v_mask in that order, and either constructs the binding
 * or throws for the first absent ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.wp.exposure.view.ExposureLinearLayout;

public final class ItemSearchResultVodBinding implements ViewBinding {
  /**
   * The root is typed as ExposureLinearLayout, and getRoot returns that type, so callers get its
   * API without casting.
   */
  @NonNull
  private final ExposureLinearLayout rootView;

  @NonNull
  public final RatioImageView ivTag;

  @NonNull
  public final RatioImageView rivConver;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVodDesc;

  @NonNull
  public final TextView tvVodName;

  @NonNull
  public final View vMask;

  private ItemSearchResultVodBinding(@NonNull ExposureLinearLayout rootView,
      @NonNull RatioImageView ivTag, @NonNull RatioImageView rivConver, @NonNull TextView tvUpdate,
      @NonNull TextView tvVodDesc, @NonNull TextView tvVodName, @NonNull View vMask) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.rivConver = rivConver;
    this.tvUpdate = tvUpdate;
    this.tvVodDesc = tvVodDesc;
    this.tvVodName = tvVodName;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ExposureLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultVodBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false. Adding it to parent happens
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_search_result_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultVodBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the failure path can name it.
    int id;
    // Any null result breaks out here, so the constructor runs only when all six views are found.
    missingId: {
      id = R.id.iv_tag;
      RatioImageView ivTag = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_vod_desc;
      TextView tvVodDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVodDesc == null) {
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

      // Throws ClassCastException if the layout's root is not an ExposureLinearLayout.
      return new ItemSearchResultVodBinding((ExposureLinearLayout) rootView, ivTag, rivConver,
          tvUpdate, tvVodDesc, tvVodName, vMask);
    }
    // Example: a tree lacking v_mask passes the first five lookups and breaks with id equal to
    // R.id.v_mask, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
