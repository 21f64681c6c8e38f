/*
 * Gives typed access to the item_waterfall_stream_title layout: a RelativeLayout root with title,
 * icon, arrow and marquee views. The inflate methods inflate the layout and pass it to bind. bind
 * looks up eight children by id in a fixed order, takes the root itself as moduleTitleLayout, and
 * throws on the first child that is absent. An instance is built only when all nine fields can be
 * filled.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.marqueeTextView.Marquee2TextView;
import com.veldato.maiduidui.common.view.marqueeview.MarqueeView;

public final class ItemWaterfallStreamTitleBinding implements ViewBinding {
  /**
   * The same object as moduleTitleLayout. bind casts the passed view to RelativeLayout for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cslMarqueeView;

  @NonNull
  public final AppCompatImageView ivMarqueeView;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final AppCompatImageView moduleIconView;

  @NonNull
  public final AppCompatImageView moduleTitleArrowView;

  @NonNull
  public final RelativeLayout moduleTitleLayout;

  @NonNull
  public final AppCompatTextView moduleTitleMoreView;

  @NonNull
  public final AppCompatTextView moduleTitleView;

  @NonNull
  public final Marquee2TextView tvSingleMarqueeView;

  /**
   * Private, so instances come only from bind once every view is confirmed.
   */
  private ItemWaterfallStreamTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cslMarqueeView, @NonNull AppCompatImageView ivMarqueeView,
      @NonNull MarqueeView marqueeView, @NonNull AppCompatImageView moduleIconView,
      @NonNull AppCompatImageView moduleTitleArrowView,
      @NonNull RelativeLayout moduleTitleLayout, @NonNull AppCompatTextView moduleTitleMoreView,
      @NonNull AppCompatTextView moduleTitleView, @NonNull Marquee2TextView tvSingleMarqueeView) {
    this.rootView = rootView;
    this.cslMarqueeView = cslMarqueeView;
    this.ivMarqueeView = ivMarqueeView;
    this.marqueeView = marqueeView;
    this.moduleIconView = moduleIconView;
    this.moduleTitleArrowView = moduleTitleArrowView;
    this.moduleTitleLayout = moduleTitleLayout;
    this.moduleTitleMoreView = moduleTitleMoreView;
    this.moduleTitleView = moduleTitleView;
    this.tvSingleMarqueeView = tvSingleMarqueeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaterfallStreamTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaterfallStreamTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. A true attachToParent needs it to be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_waterfall_stream_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaterfallStreamTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup stores its id first, so a break leaves the failing view's id for the message.
    // For example, if module_icon_view is missing, id holds R.id.module_icon_view and the
    // remaining lookups never run.
    missingId: {
      id = R.id.cslMarqueeView;
      ConstraintLayout cslMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (cslMarqueeView == null) {
        break missingId;
      }

      id = R.id.ivMarqueeView;
      AppCompatImageView ivMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (ivMarqueeView == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.module_icon_view;
      AppCompatImageView moduleIconView = ViewBindings.findChildViewById(rootView, id);
      if (moduleIconView == null) {
        break missingId;
      }

      id = R.id.module_title_arrow_view;
      AppCompatImageView moduleTitleArrowView = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleArrowView == null) {
        break missingId;
      }

      // moduleTitleLayout is the root cast in place, not a lookup. It sets no id and cannot break
      // out, so id still holds module_title_arrow_view until the next lookup overwrites it.
      RelativeLayout moduleTitleLayout = (RelativeLayout) rootView;

      id = R.id.module_title_more_view;
      AppCompatTextView moduleTitleMoreView = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleMoreView == null) {
        break missingId;
      }

      id = R.id.module_title_view;
      AppCompatTextView moduleTitleView = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleView == null) {
        break missingId;
      }

      id = R.id.tvSingleMarqueeView;
      Marquee2TextView tvSingleMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleMarqueeView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root goes in twice, so getRoot() and
      // moduleTitleLayout refer to one view.
      return new ItemWaterfallStreamTitleBinding((RelativeLayout) rootView, cslMarqueeView,
          ivMarqueeView, marqueeView, moduleIconView, moduleTitleArrowView, moduleTitleLayout,
          moduleTitleMoreView, moduleTitleView, tvSingleMarqueeView);
    }
    // Converts the recorded id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
