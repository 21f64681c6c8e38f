/*
 * Binds the video detail item, whose root is a FastRatioLinearLayout. It exposes the content
 * group, the icon_to_play and img_video image views, the FlowBottomView layout_bottom and the
 * view_city_line view. This detail layout has no card_view, so code written for the list video
 * binding cannot reach one here. inflate builds the tree detached, optionally adds it to the
 * parent, and passes the root to bind. bind returns a binding only when all five children are
 * present.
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
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.common.view.FastRatioLinearLayout;
import com.veldato.maiduidui.view.FlowBottomView;

public final class ItemNewTopicVideoDetialBinding implements ViewBinding {
  /**
   * getRoot returns this with its concrete FastRatioLinearLayout type, so callers can use that
   * class's methods without casting.
   */
  @NonNull
  private final FastRatioLinearLayout rootView;

  @NonNull
  public final FastRatioFrameLayout groupContent;

  @NonNull
  public final ImageView iconToPlay;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final FlowBottomView layoutBottom;

  @NonNull
  public final View viewCityLine;

  private ItemNewTopicVideoDetialBinding(@NonNull FastRatioLinearLayout rootView,
      @NonNull FastRatioFrameLayout groupContent, @NonNull ImageView iconToPlay,
      @NonNull ImageView imgVideo, @NonNull FlowBottomView layoutBottom,
      @NonNull View viewCityLine) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.iconToPlay = iconToPlay;
    this.imgVideo = imgVideo;
    this.layoutBottom = layoutBottom;
    this.viewCityLine = viewCityLine;
  }

  @Override
  @NonNull
  public FastRatioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTopicVideoDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent-derived layout params. The caller must add it to
    // a container before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTopicVideoDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Attachment is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_new_topic_video_detial, parent, false);
    if (attachToParent) {
      // Requires a non-null parent. A null parent with attachToParent true fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTopicVideoDetialBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Five lookups run in the order group_content, icon_to_play, img_video, layout_bottom,
    // view_city_line, and id is set before each one. If only view_city_line is missing, four
    // lookups succeed and the message names view_city_line.
    missingId: {
      id = R.id.group_content;
      FastRatioFrameLayout groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.icon_to_play;
      ImageView iconToPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconToPlay == null) {
        break missingId;
      }

      id = R.id.img_video;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FlowBottomView layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.view_city_line;
      View viewCityLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCityLine == null) {
        break missingId;
      }

      // The cast is reached only after every child is found. A root of any class other than
      // FastRatioLinearLayout throws ClassCastException here.
      return new ItemNewTopicVideoDetialBinding((FastRatioLinearLayout) rootView, groupContent,
          iconToPlay, imgVideo, layoutBottom, viewCityLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
