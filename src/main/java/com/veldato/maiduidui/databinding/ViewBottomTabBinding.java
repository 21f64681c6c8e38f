/*
 * Binds one bottom tab: a RelativeLayout root with seven required children. They are an anchor
 * animation view, an image container, a selected ImageView icon and an unselected SVGAImageView
 * icon, the tab name, a click-range view and a red-dot TextView. inflate creates the tree from
 * R.layout.view_bottom_tab and passes it to bind. bind fetches each child by ID in field order and
 * throws naming the first one not found. The constructor is private, so bind is the only way a
 * binding is made, and every field holds a non-null view.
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
import com.veldato.maiduidui.view.BottomAnchorAnimView;

public final class ViewBottomTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomAnchorAnimView bottomAnchorAnimView;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView ivTabIconSelected;

  @NonNull
  public final SVGAImageView ivTabIconUnselected;

  @NonNull
  public final TextView tvTabName;

  /**
   * Declared as a plain View, so bind does no cast for it and a view of any type under
   * R.id.v_click_range is accepted.
   */
  @NonNull
  public final View vClickRange;

  /**
   * Bound as a TextView; bind throws ClassCastException if the view under R.id.v_red_dot_view is
   * of another type.
   */
  @NonNull
  public final TextView vRedDotView;

  private ViewBottomTabBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomAnchorAnimView bottomAnchorAnimView, @NonNull RelativeLayout imageLayout,
      @NonNull ImageView ivTabIconSelected, @NonNull SVGAImageView ivTabIconUnselected,
      @NonNull TextView tvTabName, @NonNull View vClickRange, @NonNull TextView vRedDotView) {
    this.rootView = rootView;
    this.bottomAnchorAnimView = bottomAnchorAnimView;
    this.imageLayout = imageLayout;
    this.ivTabIconSelected = ivTabIconSelected;
    this.ivTabIconUnselected = ivTabIconUnselected;
    this.tvTabName = tvTabName;
    this.vClickRange = vClickRange;
    this.vRedDotView = vRedDotView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomTabBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup yields null the break leaves the block with the
    // failing ID for the message.
    int id;
    missingId: {
      id = R.id.bottom_anchor_anim_view;
      BottomAnchorAnimView bottomAnchorAnimView = (BottomAnchorAnimView) ViewBindings.findChildViewById(rootView, id);
      if (bottomAnchorAnimView == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.iv_tab_icon_selected;
      ImageView ivTabIconSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTabIconSelected == null) {
        break missingId;
      }

      id = R.id.iv_tab_icon_unselected;
      SVGAImageView ivTabIconUnselected = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTabIconUnselected == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.v_click_range;
      View vClickRange = ViewBindings.findChildViewById(rootView, id);
      if (vClickRange == null) {
        break missingId;
      }

      id = R.id.v_red_dot_view;
      TextView vRedDotView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vRedDotView == null) {
        break missingId;
      }

      return new ViewBottomTabBinding((RelativeLayout) rootView, bottomAnchorAnimView, imageLayout,
          ivTabIconSelected, ivTabIconUnselected, tvTabName, vClickRange, vRedDotView);
    }
    // Maps the numeric ID back to its full resource name, so a missing tv_tab_name, for instance,
    // is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
