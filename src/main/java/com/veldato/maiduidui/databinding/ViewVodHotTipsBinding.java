/*
 * Wraps the inflated view_vod_hot_tips layout, a FrameLayout root holding one ImageView and one
 * TextView, so callers reach both children through final fields instead of repeated lookups. Both
 * inflate overloads end in bind, which resolves the children once and builds the holder; a layout
 * lacking either child fails inside bind rather than later when a field is used.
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

public final class ViewVodHotTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgHotTips;

  @NonNull
  public final TextView textHotTips;

  private ViewVodHotTipsBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgHotTips,
      @NonNull TextView textHotTips) {
    this.rootView = rootView;
    this.imgHotTips = imgHotTips;
    this.textHotTips = textHotTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVodHotTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVodHotTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false lets the inflater apply the parent's layout
    // params to the root without adding it; the add happens separately below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_vod_hot_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVodHotTipsBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error message.
    int id;
    // Children are checked in field order, so if both are absent the error names img_hot_tips, the
    // first one tried.
    missingId: {
      id = R.id.img_hot_tips;
      ImageView imgHotTips = ViewBindings.findChildViewById(rootView, id);
      if (imgHotTips == null) {
        break missingId;
      }

      id = R.id.text_hot_tips;
      TextView textHotTips = ViewBindings.findChildViewById(rootView, id);
      if (textHotTips == null) {
        break missingId;
      }

      return new ViewVodHotTipsBinding((FrameLayout) rootView, imgHotTips, textHotTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
