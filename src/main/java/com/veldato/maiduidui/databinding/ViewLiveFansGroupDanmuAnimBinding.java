/*
 * Binds the views of the FrameLayout built from view_live_fans_group_danmu_anim: three
 * SVGAImageView players, a LinearLayout head, a FrameLayout content area and two TextViews.
 * inflate creates the view tree and hands its root to bind. bind resolves each child by id in a
 * fixed order and throws on the first one absent. The root is exposed twice, through getRoot and
 * through layoutEnterAnim, and both name one object.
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

public final class ViewLiveFansGroupDanmuAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView bgAnimLive;

  @NonNull
  public final SVGAImageView imgAnimLive;

  @NonNull
  public final SVGAImageView imgNobleIcon;

  /**
   * Holds the root view itself rather than a child found by id, so it is the same object getRoot
   * returns.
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

  private ViewLiveFansGroupDanmuAnimBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView bgAnimLive, @NonNull SVGAImageView imgAnimLive,
      @NonNull SVGAImageView imgNobleIcon, @NonNull FrameLayout layoutEnterAnim,
      @NonNull LinearLayout layoutNoticeHead, @NonNull FrameLayout layoutSayContent,
      @NonNull TextView textNoticeContent, @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.bgAnimLive = bgAnimLive;
    this.imgAnimLive = imgAnimLive;
    this.imgNobleIcon = imgNobleIcon;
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
  public static ViewLiveFansGroupDanmuAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveFansGroupDanmuAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the parent only supplies layout params. Attaching is
    // done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_fans_group_danmu_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveFansGroupDanmuAnimBinding bind(@NonNull View rootView) {
    // Reports the id of the first required view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so breaking out on a null leaves the
    // failing id for the message below. Success returns from inside the block.
    missingId: {
      id = R.id.bg_anim_live;
      SVGAImageView bgAnimLive = ViewBindings.findChildViewById(rootView, id);
      if (bgAnimLive == null) {
        break missingId;
      }

      id = R.id.img_anim_live;
      SVGAImageView imgAnimLive = ViewBindings.findChildViewById(rootView, id);
      if (imgAnimLive == null) {
        break missingId;
      }

      id = R.id.img_noble_icon;
      SVGAImageView imgNobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNobleIcon == null) {
        break missingId;
      }

      // Taken directly from the root rather than searched for, so no missing-view check applies to
      // it; a root that is not a FrameLayout throws ClassCastException here.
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

      return new ViewLiveFansGroupDanmuAnimBinding((FrameLayout) rootView, bgAnimLive, imgAnimLive,
          imgNobleIcon, layoutEnterAnim, layoutNoticeHead, layoutSayContent, textNoticeContent,
          textUserName);
    }
    // Example: if every view through layout_say_content is found but text_notice_content is
    // absent, id still equals R.id.text_notice_content and the message names that entry.
    // text_user_name is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
