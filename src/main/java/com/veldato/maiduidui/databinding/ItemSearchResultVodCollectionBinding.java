/*
 * Binds the two required children, ivCover and tvName, of an inflated layout rooted at an
 * ExposureLinearLayout. inflate delegates to bind, which finds ivCover and then tvName, and throws
 * naming whichever is missing first.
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

public final class ItemSearchResultVodCollectionBinding implements ViewBinding {
  @NonNull
  private final ExposureLinearLayout rootView;

  @NonNull
  public final RatioImageView ivCover;

  @NonNull
  public final TextView tvName;

  /**
   * Called only from bind, once both children are found.
   */
  private ItemSearchResultVodCollectionBinding(@NonNull ExposureLinearLayout rootView,
      @NonNull RatioImageView ivCover, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ExposureLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultVodCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultVodCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only resolves layout params. attachToRoot false keeps the inflated root as
    // the return value, and attaching to a null parent would throw NullPointerException.
    View root = inflater.inflate(R.layout.item_search_result_vod_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultVodCollectionBinding bind(@NonNull View rootView) {
    int id;
    // If ivCover is absent, the block exits before tvName is looked up, so the error names
    // ivCover.
    missingId: {
      id = R.id.ivCover;
      RatioImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an ExposureLinearLayout.
      return new ItemSearchResultVodCollectionBinding((ExposureLinearLayout) rootView, ivCover,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
