/*
 * Collects the nine required children of the item_flow_live layout into typed final fields behind
 * a LinearLayout root. The inflate methods build the tree and call bind, which looks up each child
 * by id in field order and stops at the first absent one with a NullPointerException naming it.
 * The root is cast only when the object is built, after every lookup has succeeded. So a root of
 * the wrong type shows up as a ClassCastException only once all children are found.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.veldato.maiduidui.view.LiveLogoView;

public final class ItemFlowLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView anchorTagView;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Bound as a TextView, so callers use text setters on it. bind casts the view under
   * iv_live_hot_count to TextView.
   */
  @NonNull
  public final TextView ivLiveHotCount;

  @NonNull
  public final QMUIRelativeLayout layoutSearchLive;

  @NonNull
  public final LiveLogoView liveLogoView;

  /**
   * The view under living_flag_view must be an SVGAImageView or a subclass of it, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SVGAImageView livingFlagView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView tvLiveTitle;

  /**
   * Typed as a plain View, so bind accepts any view class under view_bg_cover and checks only that
   * it exists.
   */
  @NonNull
  public final View viewBgCover;

  private ItemFlowLiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView anchorTagView,
      @NonNull ImageView ivHeader, @NonNull TextView ivLiveHotCount,
      @NonNull QMUIRelativeLayout layoutSearchLive, @NonNull LiveLogoView liveLogoView,
      @NonNull SVGAImageView livingFlagView, @NonNull TextView nameView,
      @NonNull TextView tvLiveTitle, @NonNull View viewBgCover) {
    this.rootView = rootView;
    this.anchorTagView = anchorTagView;
    this.ivHeader = ivHeader;
    this.ivLiveHotCount = ivLiveHotCount;
    this.layoutSearchLive = layoutSearchLive;
    this.liveLogoView = liveLogoView;
    this.livingFlagView = livingFlagView;
    this.nameView = nameView;
    this.tvLiveTitle = tvLiveTitle;
    this.viewBgCover = viewBgCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes the root's LayoutParams. addView below
    // attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_flow_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id being searched. A break exits with it naming the first view not
    // found, and the throw after the block reports it.
    missingId: {
      id = R.id.anchor_tag_view;
      ImageView anchorTagView = ViewBindings.findChildViewById(rootView, id);
      if (anchorTagView == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_live_hot_count;
      TextView ivLiveHotCount = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveHotCount == null) {
        break missingId;
      }

      id = R.id.layout_search_live;
      QMUIRelativeLayout layoutSearchLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchLive == null) {
        break missingId;
      }

      id = R.id.live_logo_view;
      LiveLogoView liveLogoView = ViewBindings.findChildViewById(rootView, id);
      if (liveLogoView == null) {
        break missingId;
      }

      id = R.id.living_flag_view;
      SVGAImageView livingFlagView = ViewBindings.findChildViewById(rootView, id);
      if (livingFlagView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.view_bg_cover;
      View viewBgCover = ViewBindings.findChildViewById(rootView, id);
      if (viewBgCover == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The LinearLayout cast happens here, after
      // the searches.
      return new ItemFlowLiveBinding((LinearLayout) rootView, anchorTagView, ivHeader,
          ivLiveHotCount, layoutSearchLive, liveLogoView, livingFlagView, nameView, tvLiveTitle,
          viewBgCover);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
