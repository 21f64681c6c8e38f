/*
 * Holds typed references to the cover image, border view, name text and shadow layout of the
 * adapter_buy_vod_list_item layout so callers skip repeated id lookups. Either inflate overload
 * builds the layout and hands it to bind, which resolves each view under the root and throws if
 * any is absent. Every view field is final and set once by the private constructor, so bind is the
 * only way to get an instance.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class AdapterBuyVodListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView coverImageview;

  @NonNull
  public final View itemImageBorderView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final QMUIConstraintLayout shadowView;

  /**
   * Private, so only bind can build an instance, and bind calls it only after every view has been
   * found.
   */
  private AdapterBuyVodListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView coverImageview, @NonNull View itemImageBorderView,
      @NonNull TextView nameView, @NonNull QMUIConstraintLayout shadowView) {
    this.rootView = rootView;
    this.coverImageview = coverImageview;
    this.itemImageBorderView = itemImageBorderView;
    this.nameView = nameView;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBuyVodListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBuyVodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent only lets it build fitting layout
    // parameters. When attachToParent is true, parent must be non-null, because addView is then
    // called on it directly.
    View root = inflater.inflate(R.layout.adapter_buy_vod_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBuyVodListItemBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // id is set before each search, so leaving the block early leaves id naming the missing view.
    // If both name_view and shadow_view are absent, the message names name_view because it is
    // checked first.
    missingId: {
      id = R.id.cover_imageview;
      RatioImageView coverImageview = ViewBindings.findChildViewById(rootView, id);
      if (coverImageview == null) {
        break missingId;
      }

      id = R.id.item_image_border_view;
      View itemImageBorderView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageBorderView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      QMUIConstraintLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AdapterBuyVodListItemBinding((ConstraintLayout) rootView, coverImageview,
          itemImageBorderView, nameView, shadowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
