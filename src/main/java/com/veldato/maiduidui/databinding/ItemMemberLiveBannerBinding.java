/*
 * Holds typed references to the views of the item_member_live_banner layout, so callers can reach
 * the anchor name, cover, hot count, title, logo and animation views without repeated lookups. The
 * inflate overloads inflate the layout and pass its root to bind, and bind can also be called on a
 * view already inflated from that layout. bind looks up each required child by id and throws a
 * NullPointerException naming the first absent id. It runs the private constructor only after
 * every lookup succeeds, so every public field of a returned binding is set.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.view.LiveLogoView;
import com.veldato.maiduidui.view.LogLinearLayout;

public final class ItemMemberLiveBannerBinding implements ViewBinding {
  /**
   * This is the layout's top-level view, returned by getRoot; bind casts the view it receives to
   * LogLinearLayout only after all children are found, so a root of another type fails there with
   * a ClassCastException.
   */
  @NonNull
  private final LogLinearLayout rootView;

  @NonNull
  public final TextView anchorNameView;

  @NonNull
  public final FrameLayout flSearchLiveHearder;

  @NonNull
  public final ImageView hotIconView;

  @NonNull
  public final LinearLayout hotLayout;

  @NonNull
  public final ListGifImageView imgCover;

  @NonNull
  public final TextView ivLiveHotCount;

  @NonNull
  public final QMUIRelativeLayout layoutMemberLive;

  @NonNull
  public final LiveLogoView liveLogoView;

  @NonNull
  public final SVGAImageView livingFlagView;

  @NonNull
  public final SVGAImageView svgImg;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final View viewBgCover;

  @NonNull
  public final View viewLiveTop;

  @NonNull
  public final View viewTitleTopLine;

  private ItemMemberLiveBannerBinding(@NonNull LogLinearLayout rootView,
      @NonNull TextView anchorNameView, @NonNull FrameLayout flSearchLiveHearder,
      @NonNull ImageView hotIconView, @NonNull LinearLayout hotLayout,
      @NonNull ListGifImageView imgCover, @NonNull TextView ivLiveHotCount,
      @NonNull QMUIRelativeLayout layoutMemberLive, @NonNull LiveLogoView liveLogoView,
      @NonNull SVGAImageView livingFlagView, @NonNull SVGAImageView svgImg,
      @NonNull TextView tvLiveTitle, @NonNull View viewBgCover, @NonNull View viewLiveTop,
      @NonNull View viewTitleTopLine) {
    this.rootView = rootView;
    this.anchorNameView = anchorNameView;
    this.flSearchLiveHearder = flSearchLiveHearder;
    this.hotIconView = hotIconView;
    this.hotLayout = hotLayout;
    this.imgCover = imgCover;
    this.ivLiveHotCount = ivLiveHotCount;
    this.layoutMemberLive = layoutMemberLive;
    this.liveLogoView = liveLogoView;
    this.livingFlagView = livingFlagView;
    this.svgImg = svgImg;
    this.tvLiveTitle = tvLiveTitle;
    this.viewBgCover = viewBgCover;
    this.viewLiveTop = viewLiveTop;
    this.viewTitleTopLine = viewTitleTopLine;
  }

  /**
   * Returns the same root view that bind received; with the one-argument inflate, that view has no
   * parent yet.
   */
  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not resolved against
   * any container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ItemMemberLiveBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it with no
   * check.
   */
  @NonNull
  public static ItemMemberLiveBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent while leaving attachment to the step below, so root is the layout's own top view and
    // not parent.
    View root = inflater.inflate(R.layout.item_member_live_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all fourteen ids and whose own type is
   * LogLinearLayout, normally a view inflated from item_member_live_banner.
   */
  @NonNull
  public static ItemMemberLiveBannerBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // id always holds the id of the lookup in progress, so when a break leaves the block it names
    // the view that was not found.
    missingId: {
      // Lookups run in this fixed order, and only the first absent view is reported; with both
      // hot_layout and tv_live_title missing, the message names hot_layout.
      id = R.id.anchor_name_view;
      TextView anchorNameView = ViewBindings.findChildViewById(rootView, id);
      if (anchorNameView == null) {
        break missingId;
      }

      id = R.id.fl_search_live_hearder;
      FrameLayout flSearchLiveHearder = ViewBindings.findChildViewById(rootView, id);
      if (flSearchLiveHearder == null) {
        break missingId;
      }

      id = R.id.hot_icon_view;
      ImageView hotIconView = ViewBindings.findChildViewById(rootView, id);
      if (hotIconView == null) {
        break missingId;
      }

      id = R.id.hot_layout;
      LinearLayout hotLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotLayout == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ListGifImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.iv_live_hot_count;
      TextView ivLiveHotCount = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveHotCount == null) {
        break missingId;
      }

      id = R.id.layout_member_live;
      QMUIRelativeLayout layoutMemberLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemberLive == null) {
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

      id = R.id.svgImg;
      SVGAImageView svgImg = ViewBindings.findChildViewById(rootView, id);
      if (svgImg == null) {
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

      id = R.id.view_live_top;
      View viewLiveTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveTop == null) {
        break missingId;
      }

      id = R.id.view_title_top_line;
      View viewTitleTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleTopLine == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views, so the constructor never receives
      // null.
      return new ItemMemberLiveBannerBinding((LogLinearLayout) rootView, anchorNameView,
          flSearchLiveHearder, hotIconView, hotLayout, imgCover, ivLiveHotCount, layoutMemberLive,
          liveLogoView, livingFlagView, svgImg, tvLiveTitle, viewBgCover, viewLiveTop,
          viewTitleTopLine);
    }
    // getResourceName gives the package-qualified name, such as
    // com.veldato.maiduidui:id/hot_layout, so the message points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
