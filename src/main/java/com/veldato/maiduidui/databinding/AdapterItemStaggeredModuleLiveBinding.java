/*
 * Gives typed access to the views of the adapter_item_staggered_module_live layout: inflate builds
 * the tree and bind resolves six child ids, in a fixed order, into fields. A missing id stops bind
 * with a NullPointerException naming it, and a root that is not a ConstraintLayout fails the final
 * cast. livingFlagView is typed as SVGAImageView from com.opensource.svgaplayer, so that library
 * has to be on the classpath for this class to load.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class AdapterItemStaggeredModuleLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hotValueView;

  @NonNull
  public final SVGAImageView livingFlagView;

  @NonNull
  public final TextView nameView;

  /**
   * Filled from riv_top_vod_image_view, and tvFentaRaName below from tv_top_vod_name.
   */
  @NonNull
  public final RatioImageView rivFentaRaImageView;

  @NonNull
  public final ImageView tagImageview;

  @NonNull
  public final TextView tvFentaRaName;

  private AdapterItemStaggeredModuleLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hotValueView, @NonNull SVGAImageView livingFlagView,
      @NonNull TextView nameView, @NonNull RatioImageView rivFentaRaImageView,
      @NonNull ImageView tagImageview, @NonNull TextView tvFentaRaName) {
    this.rootView = rootView;
    this.hotValueView = hotValueView;
    this.livingFlagView = livingFlagView;
    this.nameView = nameView;
    this.rivFentaRaImageView = rivFentaRaImageView;
    this.tagImageview = tagImageview;
    this.tvFentaRaName = tvFentaRaName;
  }

  /**
   * Returns the root narrowed to ConstraintLayout, the class bind cast it to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemStaggeredModuleLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemStaggeredModuleLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false sizes the root by parent's layout params while returning
    // the root itself; addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_staggered_module_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemStaggeredModuleLiveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break jumps past the return to the error code, where id still holds the id that was not
    // found.
    missingId: {
      id = R.id.hot_value_view;
      // If rootView is not a ViewGroup, findChildViewById finds nothing, so this first lookup
      // fails and hot_value_view is the id reported.
      TextView hotValueView = ViewBindings.findChildViewById(rootView, id);
      if (hotValueView == null) {
        break missingId;
      }

      id = R.id.living_flag_view;
      // Assigning to SVGAImageView casts the found view, so a view under living_flag_view of
      // another class throws ClassCastException rather than reaching the missing-id path.
      SVGAImageView livingFlagView = ViewBindings.findChildViewById(rootView, id);
      if (livingFlagView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.riv_top_vod_image_view;
      RatioImageView rivFentaRaImageView = ViewBindings.findChildViewById(rootView, id);
      if (rivFentaRaImageView == null) {
        break missingId;
      }

      id = R.id.tag_imageview;
      ImageView tagImageview = ViewBindings.findChildViewById(rootView, id);
      if (tagImageview == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_name;
      TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaName == null) {
        break missingId;
      }

      // The root is cast only after all six children are found; a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new AdapterItemStaggeredModuleLiveBinding((ConstraintLayout) rootView, hotValueView,
          livingFlagView, nameView, rivFentaRaImageView, tagImageview, tvFentaRaName);
    }
    // Example: with hot_value_view and living_flag_view present but name_view absent, id is
    // R.id.name_view, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
