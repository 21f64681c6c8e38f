/*
 * Wraps the view tree inflated from view_vip_card_layout and keeps typed references to six of its
 * descendants, so callers avoid repeated id searches. Both inflate methods build the tree and pass
 * its root to bind. bind looks up each child id in a fixed order and either returns a complete
 * binding or throws. All fields are final and set once in the private constructor, so a binding
 * never changes after bind returns.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * The constructor is private, so instances come only from inflate or bind, and that path ensures
 * no field is null.
 */
public final class ViewVipCardLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgNoneContent;

  @NonNull
  public final LinearLayout layoutGoodsItemParent;

  @NonNull
  public final LinearLayout layoutNoneContent;

  @NonNull
  public final QMUILinearLayout layoutNoneVip;

  @NonNull
  public final HorizontalScrollView layoutScrollGoods;

  @NonNull
  public final TextView textNoneContent;

  private ViewVipCardLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgNoneContent,
      @NonNull LinearLayout layoutGoodsItemParent, @NonNull LinearLayout layoutNoneContent,
      @NonNull QMUILinearLayout layoutNoneVip, @NonNull HorizontalScrollView layoutScrollGoods,
      @NonNull TextView textNoneContent) {
    this.rootView = rootView;
    this.imgNoneContent = imgNoneContent;
    this.layoutGoodsItemParent = layoutGoodsItemParent;
    this.layoutNoneContent = layoutNoneContent;
    this.layoutNoneVip = layoutNoneVip;
    this.layoutScrollGoods = layoutScrollGoods;
    this.textNoneContent = textNoneContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than the
    // parent, which is the view bind needs; a given parent still supplies layout parameters. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_vip_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipCardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed, so only
    // the first missing view in lookup order is reported. For example, if img_none_content and
    // text_none_content are both absent, the message names img_none_content. A view that has the
    // right id but the wrong class throws ClassCastException instead.
    missingId: {
      id = R.id.img_none_content;
      ImageView imgNoneContent = ViewBindings.findChildViewById(rootView, id);
      if (imgNoneContent == null) {
        break missingId;
      }

      id = R.id.layout_goods_item_parent;
      LinearLayout layoutGoodsItemParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoodsItemParent == null) {
        break missingId;
      }

      id = R.id.layout_none_content;
      LinearLayout layoutNoneContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoneContent == null) {
        break missingId;
      }

      id = R.id.layout_none_vip;
      QMUILinearLayout layoutNoneVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoneVip == null) {
        break missingId;
      }

      id = R.id.layout_scroll_goods;
      HorizontalScrollView layoutScrollGoods = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollGoods == null) {
        break missingId;
      }

      id = R.id.text_none_content;
      TextView textNoneContent = ViewBindings.findChildViewById(rootView, id);
      if (textNoneContent == null) {
        break missingId;
      }

      // The root passed to bind must be a FrameLayout, or this cast throws ClassCastException
      // after all six children were found.
      return new ViewVipCardLayoutBinding((FrameLayout) rootView, imgNoneContent,
          layoutGoodsItemParent, layoutNoneContent, layoutNoneVip, layoutScrollGoods,
          textNoneContent);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
