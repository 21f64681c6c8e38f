/*
 * Exposes typed references to the children of the simple theme layout, so callers avoid repeated
 * id lookups. inflate builds the view tree, optionally attaches it to a parent, then delegates to
 * bind. bind can also be used on a tree that was inflated elsewhere. All seven child lookups must
 * succeed before an instance exists, so a half-filled binding is never returned.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerItemView;

public final class ViewVodSimpleThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgToVod;

  @NonNull
  public final FastRatioFrameLayout layoutSpecialContent;

  @NonNull
  public final MultiBannerItemView listVideoView;

  @NonNull
  public final TextView textVodDesc;

  @NonNull
  public final TextView textVodName;

  @NonNull
  public final TextView themeTitle;

  /**
   * Declared as plain View, so whatever widget carries the title_space id satisfies the lookup
   * without a type mismatch.
   */
  @NonNull
  public final View titleSpace;

  /**
   * Private, so bind is the only way to get an instance, and every field is assigned exactly once
   * here.
   */
  private ViewVodSimpleThemeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgToVod,
      @NonNull FastRatioFrameLayout layoutSpecialContent, @NonNull MultiBannerItemView listVideoView,
      @NonNull TextView textVodDesc, @NonNull TextView textVodName, @NonNull TextView themeTitle,
      @NonNull View titleSpace) {
    this.rootView = rootView;
    this.imgToVod = imgToVod;
    this.layoutSpecialContent = layoutSpecialContent;
    this.listVideoView = listVideoView;
    this.textVodDesc = textVodDesc;
    this.textVodName = textVodName;
    this.themeTitle = themeTitle;
    this.titleSpace = titleSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view handed to bind, typed as LinearLayout. When inflate was called without
    // attaching, adding this to a container is how the layout becomes visible.
    return rootView;
  }

  @NonNull
  public static ViewVodSimpleThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root sits outside any hierarchy
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVodSimpleThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vod_simple_theme, parent, false);
    // The inflater was told not to attach, so this addView is the only attachment. It requires a
    // non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVodSimpleThemeBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block replaces a chain of nested ifs. Each null result breaks out with id still
    // set to the view that was not found, and the code after the block reports it. If
    // text_vod_desc is absent, then text_vod_name, theme_title and title_space are never searched.
    missingId: {
      id = R.id.img_to_vod;
      ImageView imgToVod = ViewBindings.findChildViewById(rootView, id);
      if (imgToVod == null) {
        break missingId;
      }

      id = R.id.layout_special_content;
      FastRatioFrameLayout layoutSpecialContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecialContent == null) {
        break missingId;
      }

      id = R.id.list_video_view;
      // The lookup casts to MultiBannerItemView. A view of another class carrying list_video_view
      // throws ClassCastException here instead of producing the missing-view message.
      MultiBannerItemView listVideoView = ViewBindings.findChildViewById(rootView, id);
      if (listVideoView == null) {
        break missingId;
      }

      id = R.id.text_vod_desc;
      TextView textVodDesc = ViewBindings.findChildViewById(rootView, id);
      if (textVodDesc == null) {
        break missingId;
      }

      id = R.id.text_vod_name;
      TextView textVodName = ViewBindings.findChildViewById(rootView, id);
      if (textVodName == null) {
        break missingId;
      }

      id = R.id.theme_title;
      TextView themeTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      id = R.id.title_space;
      View titleSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleSpace == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewVodSimpleThemeBinding((LinearLayout) rootView, imgToVod, layoutSpecialContent,
          listVideoView, textVodDesc, textVodName, themeTitle, titleSpace);
    }
    // Reached only after a break. getResourceName resolves the saved id to its full name in the
    // form package:id/text_vod_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
