/*
 * Gives typed access to the nine child views of the item_search_live layout, among them a header
 * frame, a header image, a hot count text, a live state image, a logo view, name and title texts,
 * and a background cover view. Both inflate overloads create the tree and pass it to bind. bind
 * finds each child in declaration order and builds the binding only after all nine are found. The
 * root must be a LinearLayout. A missing child stops the search at once and is reported by
 * resource name in a NullPointerException.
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

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.veldato.maiduidui.view.LiveLogoView;

public final class ItemSearchLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSearchLiveHearder;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Bound as a TextView, so callers set text on it, not an image.
   */
  @NonNull
  public final TextView ivLiveHotCount;

  @NonNull
  public final ImageView ivLiveState;

  @NonNull
  public final QMUIRelativeLayout layoutSearchLive;

  @NonNull
  public final LiveLogoView liveLogoView;

  @NonNull
  public final TextView tvLiveName;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final View viewBgCover;

  private ItemSearchLiveBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSearchLiveHearder, @NonNull ImageView ivHeader,
      @NonNull TextView ivLiveHotCount, @NonNull ImageView ivLiveState,
      @NonNull QMUIRelativeLayout layoutSearchLive, @NonNull LiveLogoView liveLogoView,
      @NonNull TextView tvLiveName, @NonNull TextView tvLiveTitle, @NonNull View viewBgCover) {
    this.rootView = rootView;
    this.flSearchLiveHearder = flSearchLiveHearder;
    this.ivHeader = ivHeader;
    this.ivLiveHotCount = ivLiveHotCount;
    this.ivLiveState = ivLiveState;
    this.layoutSearchLive = layoutSearchLive;
    this.liveLogoView = liveLogoView;
    this.tvLiveName = tvLiveName;
    this.tvLiveTitle = tvLiveTitle;
    this.viewBgCover = viewBgCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no parent-derived layout parameters.
   */
  @NonNull
  public static ItemSearchLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only helps build layout parameters for the root. When attachToParent is true, the
    // root is added by hand below, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_search_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLiveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Children are checked in this fixed order, so only the first absent one is reported. For
    // example, if iv_header and tv_live_title are both missing, the message names iv_header,
    // because the search breaks there and never reaches tv_live_title.
    missingId: {
      id = R.id.fl_search_live_hearder;
      FrameLayout flSearchLiveHearder = ViewBindings.findChildViewById(rootView, id);
      if (flSearchLiveHearder == null) {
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

      id = R.id.iv_live_state;
      ImageView ivLiveState = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveState == null) {
        break missingId;
      }

      // Typed as the library's QMUIRelativeLayout, so a plain RelativeLayout with this ID in the
      // layout would not match the declared field type.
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

      id = R.id.tv_live_name;
      TextView tvLiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveName == null) {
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

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException at this point, even with all nine children present.
      return new ItemSearchLiveBinding((LinearLayout) rootView, flSearchLiveHearder, ivHeader,
          ivLiveHotCount, ivLiveState, layoutSearchLive, liveLogoView, tvLiveName, tvLiveTitle,
          viewBgCover);
    }
    // id is the value assigned just before the failing lookup. For example, a missing
    // view_bg_cover leaves id at R.id.view_bg_cover, and the message ends with its
    // package:id/view_bg_cover name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
