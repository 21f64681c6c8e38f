/*
 * Wraps the view_video_play_head_vip_ad layout, whose MotionToolBar root holds a large image and
 * two placeholder views. Either inflate overload ends in bind, which looks up the three children
 * by id and builds the binding. If any child is absent, bind throws with that child's resource
 * name. The root is exposed twice, through getRoot and through mtbVideoPlayVipAdMotion.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.MotionToolBar;

public final class ViewVideoPlayHeadVipAdBinding implements ViewBinding {
  @NonNull
  private final MotionToolBar rootView;

  @NonNull
  public final ImageView ivVideoPlayVipAdImageBig;

  /**
   * Refers to the same MotionToolBar as rootView, since bind passes one cast reference for both.
   */
  @NonNull
  public final MotionToolBar mtbVideoPlayVipAdMotion;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vVideoPlayVipAdPlaceholderSmall;

  @NonNull
  public final View vVideoPlayVipPlaceholderBig;

  private ViewVideoPlayHeadVipAdBinding(@NonNull MotionToolBar rootView,
      @NonNull ImageView ivVideoPlayVipAdImageBig, @NonNull MotionToolBar mtbVideoPlayVipAdMotion,
      @NonNull View vVideoPlayVipAdPlaceholderSmall, @NonNull View vVideoPlayVipPlaceholderBig) {
    this.rootView = rootView;
    this.ivVideoPlayVipAdImageBig = ivVideoPlayVipAdImageBig;
    this.mtbVideoPlayVipAdMotion = mtbVideoPlayVipAdMotion;
    this.vVideoPlayVipAdPlaceholderSmall = vVideoPlayVipAdPlaceholderSmall;
    this.vVideoPlayVipPlaceholderBig = vVideoPlayVipPlaceholderBig;
  }

  @Override
  @NonNull
  public MotionToolBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPlayHeadVipAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoPlayHeadVipAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_video_play_head_vip_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoPlayHeadVipAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The large image is checked before the root cast, so a missing image is reported even when
      // the root has the wrong type.
      id = R.id.iv_video_play_vip_ad_image_big;
      ImageView ivVideoPlayVipAdImageBig = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayVipAdImageBig == null) {
        break missingId;
      }

      // Cast once here and reused for both the root and the motion field. A root of another type
      // throws ClassCastException at this point.
      MotionToolBar rootView_ = (MotionToolBar) rootView;
      id = R.id.v_video_play_vip_ad_placeholder_small;
      View vVideoPlayVipAdPlaceholderSmall = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlayVipAdPlaceholderSmall == null) {
        break missingId;
      }

      id = R.id.v_video_play_vip_placeholder_big;
      View vVideoPlayVipPlaceholderBig = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlayVipPlaceholderBig == null) {
        break missingId;
      }

      return new ViewVideoPlayHeadVipAdBinding(rootView_, ivVideoPlayVipAdImageBig, rootView_,
          vVideoPlayVipAdPlaceholderSmall, vVideoPlayVipPlaceholderBig);
    }
    // Reached only through a break, with id holding the last id assigned. For example, it is
    // R.id.v_video_play_vip_placeholder_big when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
