/*
 * Binds the item_live_beauty_landscape layout, whose root is a QMUILinearLayout, to a
 * CircleImageView, a TextView and a plain View, each found by ID. inflate builds the tree from
 * that layout and passes it to bind. bind checks the three children in order and throws with the
 * name of the first one that is absent. container is the root itself rather than a looked-up
 * child.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class ItemLiveBeautyLandscapeBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final CircleImageView civMdPhoto;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final QMUILinearLayout container;

  @NonNull
  public final TextView tvFilterName;

  @NonNull
  public final View vMdBackground;

  private ItemLiveBeautyLandscapeBinding(@NonNull QMUILinearLayout rootView,
      @NonNull CircleImageView civMdPhoto, @NonNull QMUILinearLayout container,
      @NonNull TextView tvFilterName, @NonNull View vMdBackground) {
    this.rootView = rootView;
    this.civMdPhoto = civMdPhoto;
    this.container = container;
    this.tvFilterName = tvFilterName;
    this.vMdBackground = vMdBackground;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBeautyLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBeautyLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; parent only lends layout params, and the addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_beauty_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBeautyLandscapeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      id = R.id.civ_md_photo;
      // Checked first, so its ID is the one reported when it and later views are all missing.
      CircleImageView civMdPhoto = ViewBindings.findChildViewById(rootView, id);
      if (civMdPhoto == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a QMUILinearLayout.
      QMUILinearLayout container = (QMUILinearLayout) rootView;

      id = R.id.tv_filter_name;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.v_md_background;
      // Typed as plain View, so any view class under this ID is accepted.
      View vMdBackground = ViewBindings.findChildViewById(rootView, id);
      if (vMdBackground == null) {
        break missingId;
      }

      return new ItemLiveBeautyLandscapeBinding((QMUILinearLayout) rootView, civMdPhoto, container,
          tvFilterName, vMdBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
