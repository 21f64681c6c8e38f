/*
 * Gathers references for a RelativeLayout-rooted layout holding four SVGA animation views, a
 * circular logo image and a name text view. The inflate overloads create the root from
 * R.layout.view_medal_enter_live_anim and delegate to bind. bind resolves the six children in a
 * fixed order and throws at the first one that is absent, naming its resource. The root is also
 * published as layoutEnterAnim, so that field and getRoot return the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class ViewMedalEnterLiveAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView bgEnterLive;

  @NonNull
  public final CircleImageView imgEnterLogo;

  @NonNull
  public final SVGAImageView imgMedalEnterAnim;

  @NonNull
  public final SVGAImageView imgMedalIcon;

  @NonNull
  public final SVGAImageView imgMountEffect;

  /**
   * Filled in bind from the root view itself, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout layoutEnterAnim;

  @NonNull
  public final TextView textEnterLiveName;

  private ViewMedalEnterLiveAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView bgEnterLive, @NonNull CircleImageView imgEnterLogo,
      @NonNull SVGAImageView imgMedalEnterAnim, @NonNull SVGAImageView imgMedalIcon,
      @NonNull SVGAImageView imgMountEffect, @NonNull RelativeLayout layoutEnterAnim,
      @NonNull TextView textEnterLiveName) {
    this.rootView = rootView;
    this.bgEnterLive = bgEnterLive;
    this.imgEnterLogo = imgEnterLogo;
    this.imgMedalEnterAnim = imgMedalEnterAnim;
    this.imgMedalIcon = imgMedalIcon;
    this.imgMountEffect = imgMountEffect;
    this.layoutEnterAnim = layoutEnterAnim;
    this.textEnterLiveName = textEnterLiveName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMedalEnterLiveAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMedalEnterLiveAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root joins it through addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_medal_enter_live_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMedalEnterLiveAnimBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the missing child's
    // ID. For example, if img_medal_icon is absent, bgEnterLive through imgMedalEnterAnim were
    // already found and the error names img_medal_icon.
    missingId: {
      id = R.id.bg_enter_live;
      SVGAImageView bgEnterLive = ViewBindings.findChildViewById(rootView, id);
      if (bgEnterLive == null) {
        break missingId;
      }

      id = R.id.img_enter_logo;
      CircleImageView imgEnterLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgEnterLogo == null) {
        break missingId;
      }

      id = R.id.img_medal_enter_anim;
      SVGAImageView imgMedalEnterAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgMedalEnterAnim == null) {
        break missingId;
      }

      id = R.id.img_medal_icon;
      SVGAImageView imgMedalIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMedalIcon == null) {
        break missingId;
      }

      id = R.id.img_mount_effect;
      SVGAImageView imgMountEffect = ViewBindings.findChildViewById(rootView, id);
      if (imgMountEffect == null) {
        break missingId;
      }

      // The root is cast rather than searched. If it is not a RelativeLayout, ClassCastException
      // is thrown here before text_enter_live_name is checked.
      RelativeLayout layoutEnterAnim = (RelativeLayout) rootView;

      id = R.id.text_enter_live_name;
      TextView textEnterLiveName = ViewBindings.findChildViewById(rootView, id);
      if (textEnterLiveName == null) {
        break missingId;
      }

      // All six lookups succeeded. The root is cast a second time for the rootView field, so
      // rootView and layoutEnterAnim hold the same view.
      return new ViewMedalEnterLiveAnimBinding((RelativeLayout) rootView, bgEnterLive, imgEnterLogo,
          imgMedalEnterAnim, imgMedalIcon, imgMountEffect, layoutEnterAnim, textEnterLiveName);
    }
    // Only a break reaches here, and getResourceName turns the recorded ID into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
