/*
 * Holds direct references to the seven required views of the view_bottom_tab_custom layout so
 * callers can reach them without repeated id lookups. Both inflate overloads build the view tree
 * and hand its root to bind. bind looks the ids up in a fixed order and either constructs the
 * binding or throws an exception naming the first absent id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class ViewBottomTabCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView ivTabIconSelected;

  /**
   * Typed as SVGAImageView, unlike the selected icon, so the view found under this id must be that
   * class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final SVGAImageView ivTabIconUnselected;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final View vClickRange;

  @NonNull
  public final TextView vRedDotView;

  @NonNull
  public final View vTopShadow;

  /**
   * Reached only from bind after every lookup has succeeded, so none of the fields is null.
   */
  private ViewBottomTabCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView ivTabIconSelected,
      @NonNull SVGAImageView ivTabIconUnselected, @NonNull TextView tvTabName,
      @NonNull View vClickRange, @NonNull TextView vRedDotView, @NonNull View vTopShadow) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.ivTabIconSelected = ivTabIconSelected;
    this.ivTabIconUnselected = ivTabIconUnselected;
    this.tvTabName = tvTabName;
    this.vClickRange = vClickRange;
    this.vRedDotView = vRedDotView;
    this.vTopShadow = vTopShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomTabCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomTabCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params. Attaching
    // happens separately below, and passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.view_bottom_tab_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomTabCustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each search means that when a check fails, the block exits with id still
      // naming the view that was not found.
      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.iv_tab_icon_selected;
      ImageView ivTabIconSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIconSelected == null) {
        break missingId;
      }

      id = R.id.iv_tab_icon_unselected;
      SVGAImageView ivTabIconUnselected = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIconUnselected == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.v_click_range;
      View vClickRange = ViewBindings.findChildViewById(rootView, id);
      if (vClickRange == null) {
        break missingId;
      }

      id = R.id.v_red_dot_view;
      TextView vRedDotView = ViewBindings.findChildViewById(rootView, id);
      if (vRedDotView == null) {
        break missingId;
      }

      id = R.id.v_top_shadow;
      View vTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (vTopShadow == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewBottomTabCustomBinding((RelativeLayout) rootView, imageLayout,
          ivTabIconSelected, ivTabIconUnselected, tvTabName, vClickRange, vRedDotView, vTopShadow);
    }
    // For example, if tv_tab_name and v_top_shadow are both absent, the checks stop at
    // tv_tab_name, so only its resource name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
