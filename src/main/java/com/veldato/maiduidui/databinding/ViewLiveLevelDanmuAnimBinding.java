/*
 * Binds the FrameLayout root from view_live_level_danmu_anim to nine views, including two
 * SVGAImageView players, a LiveFansNumView, a CircleImageView, a LinearLayout head, a FrameLayout
 * content area and two TextViews. inflate creates the tree and hands its root to bind. bind
 * resolves the children by id in a fixed order and throws on the first one absent. layoutEnterAnim
 * is not a separate child but the root itself, so it and getRoot return one object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.LiveFansNumView;

public final class ViewLiveLevelDanmuAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView bgAnimLive;

  @NonNull
  public final LiveFansNumView fansNumView;

  @NonNull
  public final SVGAImageView imgAnimLive;

  @NonNull
  public final CircleImageView imgUserLogo;

  /**
   * Refers to the root view, taken from the cast in bind rather than found by id.
   */
  @NonNull
  public final FrameLayout layoutEnterAnim;

  @NonNull
  public final LinearLayout layoutNoticeHead;

  @NonNull
  public final FrameLayout layoutSayContent;

  @NonNull
  public final TextView textNoticeContent;

  @NonNull
  public final TextView textUserName;

  private ViewLiveLevelDanmuAnimBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView bgAnimLive, @NonNull LiveFansNumView fansNumView,
      @NonNull SVGAImageView imgAnimLive, @NonNull CircleImageView imgUserLogo,
      @NonNull FrameLayout layoutEnterAnim, @NonNull LinearLayout layoutNoticeHead,
      @NonNull FrameLayout layoutSayContent, @NonNull TextView textNoticeContent,
      @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.bgAnimLive = bgAnimLive;
    this.fansNumView = fansNumView;
    this.imgAnimLive = imgAnimLive;
    this.imgUserLogo = imgUserLogo;
    this.layoutEnterAnim = layoutEnterAnim;
    this.layoutNoticeHead = layoutNoticeHead;
    this.layoutSayContent = layoutSayContent;
    this.textNoticeContent = textNoticeContent;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveLevelDanmuAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveLevelDanmuAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching happens through
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_level_danmu_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveLevelDanmuAnimBinding bind(@NonNull View rootView) {
    // Reports the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so a break on null keeps the id that failed. If every
    // lookup succeeds, the method returns inside the block and never reaches the throw.
    missingId: {
      id = R.id.bg_anim_live;
      SVGAImageView bgAnimLive = ViewBindings.findChildViewById(rootView, id);
      if (bgAnimLive == null) {
        break missingId;
      }

      id = R.id.fans_num_view;
      LiveFansNumView fansNumView = ViewBindings.findChildViewById(rootView, id);
      if (fansNumView == null) {
        break missingId;
      }

      id = R.id.img_anim_live;
      SVGAImageView imgAnimLive = ViewBindings.findChildViewById(rootView, id);
      if (imgAnimLive == null) {
        break missingId;
      }

      id = R.id.img_user_logo;
      CircleImageView imgUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgUserLogo == null) {
        break missingId;
      }

      // Taken straight from the root instead of looked up, so it needs no null check. A root that
      // is not a FrameLayout throws ClassCastException here, before the later lookups run.
      FrameLayout layoutEnterAnim = (FrameLayout) rootView;

      id = R.id.layout_notice_head;
      LinearLayout layoutNoticeHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoticeHead == null) {
        break missingId;
      }

      id = R.id.layout_say_content;
      FrameLayout layoutSayContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSayContent == null) {
        break missingId;
      }

      id = R.id.text_notice_content;
      TextView textNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (textNoticeContent == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      return new ViewLiveLevelDanmuAnimBinding((FrameLayout) rootView, bgAnimLive, fansNumView,
          imgAnimLive, imgUserLogo, layoutEnterAnim, layoutNoticeHead, layoutSayContent,
          textNoticeContent, textUserName);
    }
    // Example: if bg_anim_live and fans_num_view are found but img_anim_live is absent, id still
    // equals R.id.img_anim_live. getResourceName then puts that entry's name into the message, and
    // no later view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
