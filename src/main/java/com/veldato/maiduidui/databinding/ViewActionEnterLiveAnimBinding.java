/*
 * Binds the enter-live animation layout's views to typed fields. Either inflate overload builds
 * the tree from the layout resource and passes it to bind, which looks up each required child in a
 * fixed order and throws on the first one absent. The RelativeLayout root is exposed both by
 * getRoot and as layoutEnterAnim. Every field is final and set once, so an instance exists only
 * when all views were found.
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

public final class ViewActionEnterLiveAnimBinding implements ViewBinding {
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

  /**
   * Set in bind by casting the root rather than by an id lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout layoutEnterAnim;

  @NonNull
  public final TextView textEnterLiveName;

  private ViewActionEnterLiveAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView bgEnterLive, @NonNull CircleImageView imgEnterLogo,
      @NonNull SVGAImageView imgMountEffect, @NonNull SVGAImageView imgNobleEnterAnim,
      @NonNull RelativeLayout layoutEnterAnim, @NonNull TextView textEnterLiveName) {
    this.rootView = rootView;
    this.bgEnterLive = bgEnterLive;
    this.imgEnterLogo = imgEnterLogo;
    this.imgMountEffect = imgMountEffect;
    this.imgNobleEnterAnim = imgNobleEnterAnim;
    this.layoutEnterAnim = layoutEnterAnim;
    this.textEnterLiveName = textEnterLiveName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionEnterLiveAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionEnterLiveAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params for the root, and attaching
    // happens below, so when attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.view_action_enter_live_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionEnterLiveAnimBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup sets id first, so a break leaves id naming the failed view; for example, if
    // img_mount_effect is absent, the two earlier lookups succeed, id is R.id.img_mount_effect,
    // and the message names that resource.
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

      // This cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layoutEnterAnim = (RelativeLayout) rootView;

      id = R.id.text_enter_live_name;
      TextView textEnterLiveName = ViewBindings.findChildViewById(rootView, id);
      if (textEnterLiveName == null) {
        break missingId;
      }

      return new ViewActionEnterLiveAnimBinding((RelativeLayout) rootView, bgEnterLive, imgEnterLogo,
          imgMountEffect, imgNobleEnterAnim, layoutEnterAnim, textEnterLiveName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
