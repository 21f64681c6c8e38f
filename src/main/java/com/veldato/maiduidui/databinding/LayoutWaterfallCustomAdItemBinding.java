/*
 * Binds a custom waterfall ad item: two custom layout containers, a FrameLayout, two
 * AppCompatTextViews and a ViewStub, all under a RelativeLayout root. inflate creates the item and
 * passes it to bind, which resolves the six children in a fixed order and throws on the first
 * absent ID; the private constructor then stores them in final fields that getRoot and callers
 * read.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;
import com.veldato.maiduidui.common.view.FastRatioRelativeLayout2;

public final class LayoutWaterfallCustomAdItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FastRatioRelativeLayout2 adInfoLayout;

  @NonNull
  public final FrameLayout iconAdClose;

  @NonNull
  public final FastRatioFrameLayout2 layoutAdStaggeredContent;

  @NonNull
  public final AppCompatTextView textAdSource;

  @NonNull
  public final AppCompatTextView textAdTitle;

  /**
   * Refers to the stub itself; once the stub is inflated it removes itself from the tree, so this
   * field no longer points at a view in the hierarchy, and the inflated content has to be reached
   * through the value that ViewStub.inflate returns.
   */
  @NonNull
  public final ViewStub vsShakeTip;

  private LayoutWaterfallCustomAdItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FastRatioRelativeLayout2 adInfoLayout, @NonNull FrameLayout iconAdClose,
      @NonNull FastRatioFrameLayout2 layoutAdStaggeredContent,
      @NonNull AppCompatTextView textAdSource, @NonNull AppCompatTextView textAdTitle,
      @NonNull ViewStub vsShakeTip) {
    this.rootView = rootView;
    this.adInfoLayout = adInfoLayout;
    this.iconAdClose = iconAdClose;
    this.layoutAdStaggeredContent = layoutAdStaggeredContent;
    this.textAdSource = textAdSource;
    this.textAdTitle = textAdTitle;
    this.vsShakeTip = vsShakeTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaterfallCustomAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached and gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWaterfallCustomAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater create suitable LayoutParams; the attach happens separately below.
    View root = inflater.inflate(R.layout.layout_waterfall_custom_ad_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true makes addView throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaterfallCustomAdItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first missing ID ends the block, so later children
    // are not checked.
    missingId: {
      id = R.id.ad_info_layout;
      FastRatioRelativeLayout2 adInfoLayout = (FastRatioRelativeLayout2) ViewBindings.findChildViewById(rootView, id);
      if (adInfoLayout == null) {
        break missingId;
      }

      id = R.id.icon_ad_close;
      FrameLayout iconAdClose = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconAdClose == null) {
        break missingId;
      }

      id = R.id.layout_ad_staggered_content;
      FastRatioFrameLayout2 layoutAdStaggeredContent = (FastRatioFrameLayout2) ViewBindings.findChildViewById(rootView, id);
      if (layoutAdStaggeredContent == null) {
        break missingId;
      }

      id = R.id.text_ad_source;
      AppCompatTextView textAdSource = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textAdSource == null) {
        break missingId;
      }

      id = R.id.text_ad_title;
      AppCompatTextView textAdTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textAdTitle == null) {
        break missingId;
      }

      id = R.id.vsShakeTip;
      // The stub can be found by its ID only while it is still in the tree; binding a tree in
      // which it was already inflated and removed makes this lookup fail.
      ViewStub vsShakeTip = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsShakeTip == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new LayoutWaterfallCustomAdItemBinding((RelativeLayout) rootView, adInfoLayout,
          iconAdClose, layoutAdStaggeredContent, textAdSource, textAdTitle, vsShakeTip);
    }
    // id holds the ID of the failed lookup, so the message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
