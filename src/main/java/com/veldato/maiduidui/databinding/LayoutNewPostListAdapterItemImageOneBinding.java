/*
 * Binds the single-image post list item layout: a PostImageView and a FastRatioFrameLayout, plus
 * the text, reply and link views. The two inflate methods inflate this layout and pass the root to
 * bind, while bind alone serves a root inflated elsewhere. bind looks up nine children by id in
 * the same order as the fields, returning a holder only if all exist and otherwise throwing for
 * the first one missing. Each holder refers to one view tree for its lifetime, since all fields
 * are final.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.common.view.PostImageView;
import com.veldato.maiduidui.view.ArticlePostItemView;

public final class LayoutNewPostListAdapterItemImageOneBinding implements ViewBinding {
  /**
   * Set from the root that bind searched, after casting it.
   */
  @NonNull
  private final ArticlePostItemView rootView;

  @NonNull
  public final View commentEnd;

  @NonNull
  public final PostImageView img;

  @NonNull
  public final FastRatioFrameLayout layoutImgRatio;

  @NonNull
  public final FrameLayout layoutReply;

  @NonNull
  public final LinearLayout layoutToLink;

  @NonNull
  public final View lineBlack;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textReply;

  @NonNull
  public final TextView textToLink;

  private LayoutNewPostListAdapterItemImageOneBinding(@NonNull ArticlePostItemView rootView,
      @NonNull View commentEnd, @NonNull PostImageView img,
      @NonNull FastRatioFrameLayout layoutImgRatio, @NonNull FrameLayout layoutReply,
      @NonNull LinearLayout layoutToLink, @NonNull View lineBlack, @NonNull TextView text,
      @NonNull TextView textReply, @NonNull TextView textToLink) {
    this.rootView = rootView;
    this.commentEnd = commentEnd;
    this.img = img;
    this.layoutImgRatio = layoutImgRatio;
    this.layoutReply = layoutReply;
    this.layoutToLink = layoutToLink;
    this.lineBlack = lineBlack;
    this.text = text;
    this.textReply = textReply;
    this.textToLink = textToLink;
  }

  @Override
  @NonNull
  public ArticlePostItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewPostListAdapterItemImageOneBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent is only used by the inflater for layout params and the
   * root is returned unattached.
   */
  @NonNull
  public static LayoutNewPostListAdapterItemImageOneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new_post_list_adapter_item_image_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root in both cases; attaching does not change what it finds, because the
    // search runs below the root.
    return bind(root);
  }

  @NonNull
  public static LayoutNewPostListAdapterItemImageOneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id leaves the block.
    int id;
    // findChildViewById searches below rootView, not rootView itself, so an id on the root element
    // would count as missing here.
    missingId: {
      id = R.id.comment_end;
      View commentEnd = ViewBindings.findChildViewById(rootView, id);
      if (commentEnd == null) {
        break missingId;
      }

      id = R.id.img;
      PostImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // layout_img_ratio is checked after img, so if both were absent the error would name img,
      // the first failure in this order.
      id = R.id.layout_img_ratio;
      FastRatioFrameLayout layoutImgRatio = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgRatio == null) {
        break missingId;
      }

      id = R.id.layout_reply;
      FrameLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.layout_to_link;
      LinearLayout layoutToLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutToLink == null) {
        break missingId;
      }

      id = R.id.line_black;
      View lineBlack = ViewBindings.findChildViewById(rootView, id);
      if (lineBlack == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_reply;
      TextView textReply = ViewBindings.findChildViewById(rootView, id);
      if (textReply == null) {
        break missingId;
      }

      id = R.id.text_to_link;
      TextView textToLink = ViewBindings.findChildViewById(rootView, id);
      if (textToLink == null) {
        break missingId;
      }

      // All nine views exist at this point; the cast to ArticlePostItemView is the only step left
      // that can fail.
      return new LayoutNewPostListAdapterItemImageOneBinding((ArticlePostItemView) rootView,
          commentEnd, img, layoutImgRatio, layoutReply, layoutToLink, lineBlack, text, textReply,
          textToLink);
    }
    // id still holds the last value assigned before the break, so the message names the first
    // absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
