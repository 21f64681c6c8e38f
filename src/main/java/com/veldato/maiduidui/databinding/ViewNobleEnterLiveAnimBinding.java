/*
 * Holds the views of an entry animation: four SVGAImageView players, a circular logo image and a
 * name label, all inside a RelativeLayout root. The inflate overloads create the tree unattached,
 * optionally add it to a parent, and then call bind. bind looks up each required child in a fixed
 * order and either returns the binding or throws an exception naming the first missing ID. The
 * root is exposed twice, once through getRoot and once as layoutEnterAnim.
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

public final class ViewNobleEnterLiveAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView bgEnterLive;

  @NonNull
  public final CircleImageView imgEnterLogo;

  @NonNull
  public final SVGAImageView imgMountEffect;

  @NonNull
  public final SVGAImageView imgNobleEnterAnim;

  @NonNull
  public final SVGAImageView imgNobleIcon;

  @NonNull
  public final RelativeLayout layoutEnterAnim;

  @NonNull
  public final TextView textEnterLiveName;

  private ViewNobleEnterLiveAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView bgEnterLive, @NonNull CircleImageView imgEnterLogo,
      @NonNull SVGAImageView imgMountEffect, @NonNull SVGAImageView imgNobleEnterAnim,
      @NonNull SVGAImageView imgNobleIcon, @NonNull RelativeLayout layoutEnterAnim,
      @NonNull TextView textEnterLiveName) {
    this.rootView = rootView;
    this.bgEnterLive = bgEnterLive;
    this.imgEnterLogo = imgEnterLogo;
    this.imgMountEffect = imgMountEffect;
    this.imgNobleEnterAnim = imgNobleEnterAnim;
    this.imgNobleIcon = imgNobleIcon;
    this.layoutEnterAnim = layoutEnterAnim;
    this.textEnterLiveName = textEnterLiveName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNobleEnterLiveAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNobleEnterLiveAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view. When attachToParent is true, the root is
    // added by addView instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_noble_enter_live_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNobleEnterLiveAnimBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.img_mount_effect;
      SVGAImageView imgMountEffect = ViewBindings.findChildViewById(rootView, id);
      if (imgMountEffect == null) {
        break missingId;
      }

      id = R.id.img_noble_enter_anim;
      SVGAImageView imgNobleEnterAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgNobleEnterAnim == null) {
        break missingId;
      }

      id = R.id.img_noble_icon;
      SVGAImageView imgNobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNobleIcon == null) {
        break missingId;
      }

      // This view is taken from rootView by a cast rather than by a lookup. If the root is not a
      // RelativeLayout, ClassCastException is thrown here, before text_enter_live_name is ever
      // checked.
      RelativeLayout layoutEnterAnim = (RelativeLayout) rootView;

      id = R.id.text_enter_live_name;
      TextView textEnterLiveName = ViewBindings.findChildViewById(rootView, id);
      if (textEnterLiveName == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. Both casts yield the same object that
      // layoutEnterAnim already holds.
      return new ViewNobleEnterLiveAnimBinding((RelativeLayout) rootView, bgEnterLive, imgEnterLogo,
          imgMountEffect, imgNobleEnterAnim, imgNobleIcon, layoutEnterAnim, textEnterLiveName);
    }
    // Reached only after a break. id names the first of the six looked-up IDs that was not found,
    // in the order tried above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
