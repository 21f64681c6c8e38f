/*
 * Binds the head_line_column_view layout, whose views are inflated directly into a parent the
 * caller supplies, so that parent becomes the binding root. inflate adds the layout's contents to
 * the parent, then bind searches it for the icon, the two background layouts and the marquee, in
 * that order. The first one that is absent aborts with a NullPointerException naming its resource.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.marqueeview.MarqueeView;

public final class HeadLineColumnViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RatioImageView iconView;

  @NonNull
  public final LinearLayout layoutMarqueeHeadBg;

  @NonNull
  public final LinearLayout layoutTopHeadBg;

  @NonNull
  public final MarqueeView marqueeView;

  private HeadLineColumnViewBinding(@NonNull View rootView, @NonNull RatioImageView iconView,
      @NonNull LinearLayout layoutMarqueeHeadBg, @NonNull LinearLayout layoutTopHeadBg,
      @NonNull MarqueeView marqueeView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.layoutMarqueeHeadBg = layoutMarqueeHeadBg;
    this.layoutTopHeadBg = layoutTopHeadBg;
    this.marqueeView = marqueeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadLineColumnViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this explicit check fails fast with the
    // parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent at once; unlike the other
    // bindings, this one has no detached variant.
    inflater.inflate(R.layout.head_line_column_view, parent);
    // Binds parent itself, since the inflated views now sit inside it.
    return bind(parent);
  }

  @NonNull
  public static HeadLineColumnViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in declaration order. If both layout_marquee_head_bg and marquee_view are
    // missing, only layout_marquee_head_bg is reported, because the block exits at the first null.
    missingId: {
      id = R.id.icon_view;
      RatioImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.layout_marquee_head_bg;
      LinearLayout layoutMarqueeHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarqueeHeadBg == null) {
        break missingId;
      }

      id = R.id.layout_top_head_bg;
      LinearLayout layoutTopHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopHeadBg == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      return new HeadLineColumnViewBinding(rootView, iconView, layoutMarqueeHeadBg,
          layoutTopHeadBg, marqueeView);
    }
    // id holds the lookup that failed, and getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
