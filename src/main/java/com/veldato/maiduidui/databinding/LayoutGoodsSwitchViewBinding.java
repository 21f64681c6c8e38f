/*
 * Holds the eight views of the goods switch layout, which form a top set and a bottom set. Each
 * set has a FrameLayout panel, a cover ImageView, a subscript ImageView and a description
 * TextView. inflate attaches the layout's views to the given parent and binds against that parent,
 * so the parent becomes the root. bind looks each view up by id and either returns a binding
 * holding all eight or throws, naming the first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutGoodsSwitchViewBinding implements ViewBinding {
  /**
   * When built through inflate this is the caller's parent, which all eight fields were found
   * under.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flBottomPanel;

  @NonNull
  public final FrameLayout flTopPanel;

  @NonNull
  public final ImageView ivBottomGoodsCover;

  @NonNull
  public final ImageView ivBottomSubscript;

  @NonNull
  public final ImageView ivTopGoodsCover;

  @NonNull
  public final ImageView ivTopSubscript;

  @NonNull
  public final TextView tvBottomGoodsDesc;

  @NonNull
  public final TextView tvTopGoodsDesc;

  /**
   * Private, so every instance comes from bind after all eight lookups succeeded.
   */
  private LayoutGoodsSwitchViewBinding(@NonNull View rootView, @NonNull FrameLayout flBottomPanel,
      @NonNull FrameLayout flTopPanel, @NonNull ImageView ivBottomGoodsCover,
      @NonNull ImageView ivBottomSubscript, @NonNull ImageView ivTopGoodsCover,
      @NonNull ImageView ivTopSubscript, @NonNull TextView tvBottomGoodsDesc,
      @NonNull TextView tvTopGoodsDesc) {
    this.rootView = rootView;
    this.flBottomPanel = flBottomPanel;
    this.flTopPanel = flTopPanel;
    this.ivBottomGoodsCover = ivBottomGoodsCover;
    this.ivBottomSubscript = ivBottomSubscript;
    this.ivTopGoodsCover = ivTopGoodsCover;
    this.ivTopSubscript = ivTopSubscript;
    this.tvBottomGoodsDesc = tvBottomGoodsDesc;
    this.tvTopGoodsDesc = tvTopGoodsDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the views are attached to it and then
    // searched for in it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the views; the returned view is
    // not needed because bind searches parent.
    inflater.inflate(R.layout.layout_goods_switch_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGoodsSwitchViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.

    int id;
    // Lookups follow field order, so the bottom set is checked before the top set; if
    // ivBottomGoodsCover and tvTopGoodsDesc are both missing, the message names
    // ivBottomGoodsCover.
    missingId:  {
      id = R.id.flBottomPanel;
      FrameLayout flBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (flBottomPanel == null) {
        break missingId;
      }

      id = R.id.flTopPanel;
      FrameLayout flTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (flTopPanel == null) {
        break missingId;
      }

      id = R.id.ivBottomGoodsCover;
      ImageView ivBottomGoodsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomGoodsCover == null) {
        break missingId;
      }

      id = R.id.ivBottomSubscript;
      ImageView ivBottomSubscript = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSubscript == null) {
        break missingId;
      }

      id = R.id.ivTopGoodsCover;
      ImageView ivTopGoodsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTopGoodsCover == null) {
        break missingId;
      }

      id = R.id.ivTopSubscript;
      ImageView ivTopSubscript = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSubscript == null) {
        break missingId;
      }

      id = R.id.tvBottomGoodsDesc;
      TextView tvBottomGoodsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomGoodsDesc == null) {
        break missingId;
      }

      id = R.id.tvTopGoodsDesc;
      TextView tvTopGoodsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopGoodsDesc == null) {
        break missingId;
      }

      // Only reached when every lookup returned non-null.
      return new LayoutGoodsSwitchViewBinding(rootView, flBottomPanel, flTopPanel,
          ivBottomGoodsCover, ivBottomSubscript, ivTopGoodsCover, ivTopSubscript, tvBottomGoodsDesc,
          tvTopGoodsDesc);
    }
    // Converts the failed numeric id into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
