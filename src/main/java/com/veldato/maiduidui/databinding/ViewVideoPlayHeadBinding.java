/*
 * Wraps the view_video_play_head layout, whose FrameLayout root holds a background image, an
 * animated-image view, a small image, a sliding tab strip, two text views and a line image.
 * Callers get an instance from either inflate overload, which inflates the layout and hands its
 * root to bind, or by calling bind directly on a root that is already inflated. bind looks up each
 * required child by id once and stores it in a final field. After that, access needs no further
 * lookups and no field is null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;

public final class ViewVideoPlayHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object getRoot returns, because bind casts the root itself for this field
   * instead of looking up a child.
   */
  @NonNull
  public final FrameLayout flVideoPlayContent;

  @NonNull
  public final ImageView imgPlayHeadBg;

  @NonNull
  public final ListGifImageView imgTabAd;

  @NonNull
  public final ImageView ivVideoPlayImageSmall;

  @NonNull
  public final SlidingTabLayout stlVideoPlayTab;

  @NonNull
  public final TextView textPostNum;

  @NonNull
  public final TextView textVodLog;

  @NonNull
  public final ImageView vVideoPlayLine;

  private ViewVideoPlayHeadBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flVideoPlayContent, @NonNull ImageView imgPlayHeadBg,
      @NonNull ListGifImageView imgTabAd, @NonNull ImageView ivVideoPlayImageSmall,
      @NonNull SlidingTabLayout stlVideoPlayTab, @NonNull TextView textPostNum,
      @NonNull TextView textVodLog, @NonNull ImageView vVideoPlayLine) {
    this.rootView = rootView;
    this.flVideoPlayContent = flVideoPlayContent;
    this.imgPlayHeadBg = imgPlayHeadBg;
    this.imgTabAd = imgTabAd;
    this.ivVideoPlayImageSmall = ivVideoPlayImageSmall;
    this.stlVideoPlayTab = stlVideoPlayTab;
    this.textPostNum = textPostNum;
    this.textVodLog = textVodLog;
    this.vVideoPlayLine = vVideoPlayLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPlayHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoPlayHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while still returning this layout's own root. Attaching is then done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_video_play_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoPlayHeadBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the child that was not
    // found. For example, if the tab strip lookup fails, id is R.id.stl_video_play_tab and the
    // remaining lookups are skipped.
    int id;
    missingId: {
      // A root that is not a FrameLayout fails here with a ClassCastException, before any child
      // lookup and instead of the missing-view error below.
      FrameLayout flVideoPlayContent = (FrameLayout) rootView;

      id = R.id.img_play_head_bg;
      ImageView imgPlayHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayHeadBg == null) {
        break missingId;
      }

      id = R.id.img_tab_ad;
      ListGifImageView imgTabAd = ViewBindings.findChildViewById(rootView, id);
      if (imgTabAd == null) {
        break missingId;
      }

      id = R.id.iv_video_play_image_small;
      ImageView ivVideoPlayImageSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayImageSmall == null) {
        break missingId;
      }

      id = R.id.stl_video_play_tab;
      SlidingTabLayout stlVideoPlayTab = ViewBindings.findChildViewById(rootView, id);
      if (stlVideoPlayTab == null) {
        break missingId;
      }

      id = R.id.text_post_num;
      TextView textPostNum = ViewBindings.findChildViewById(rootView, id);
      if (textPostNum == null) {
        break missingId;
      }

      id = R.id.text_vod_log;
      TextView textVodLog = ViewBindings.findChildViewById(rootView, id);
      if (textVodLog == null) {
        break missingId;
      }

      id = R.id.v_video_play_line;
      ImageView vVideoPlayLine = ViewBindings.findChildViewById(rootView, id);
      if (vVideoPlayLine == null) {
        break missingId;
      }

      return new ViewVideoPlayHeadBinding((FrameLayout) rootView, flVideoPlayContent, imgPlayHeadBg,
          imgTabAd, ivVideoPlayImageSmall, stlVideoPlayTab, textPostNum, textVodLog,
          vVideoPlayLine);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
