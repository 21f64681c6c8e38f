/*
 * Wraps the item_nine_picture layout in an object holding typed references to a RelativeLayout
 * root and six child views. Both inflate overloads build the tree and pass its root to bind, which
 * looks up the six children by id in a fixed order. The instance is built only when every lookup
 * succeeds; otherwise bind throws a NullPointerException naming the first missing resource. Each
 * call to bind finds its views once, so holding the binding saves later lookups.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView2;

public final class ItemNinePictureBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot typed as RelativeLayout, so callers get the layout root
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutImgs;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final FastRatioImageView2 ivImg;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final View vImgBorderBg;

  private ItemNinePictureBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayoutImgs, @NonNull ImageView ivAdd, @NonNull ImageView ivDel,
      @NonNull FastRatioImageView2 ivImg, @NonNull LinearLayout llAdd, @NonNull View vImgBorderBg) {
    this.rootView = rootView;
    this.frameLayoutImgs = frameLayoutImgs;
    this.ivAdd = ivAdd;
    this.ivDel = ivDel;
    this.ivImg = ivImg;
    this.llAdd = llAdd;
    this.vImgBorderBg = vImgBorderBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNinePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNinePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_nine_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNinePictureBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: with both frameLayoutImgs and
      // iv_del missing, only frameLayoutImgs appears in the message.
      id = R.id.frameLayoutImgs;
      FrameLayout frameLayoutImgs = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutImgs == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_img;
      // The generic lookup result is cast to FastRatioImageView2 at this assignment, so a child
      // with this id but another view type throws a ClassCastException instead of breaking out.
      FastRatioImageView2 ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.v_img_border_bg;
      View vImgBorderBg = ViewBindings.findChildViewById(rootView, id);
      if (vImgBorderBg == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null; the root itself must be a
      // RelativeLayout or the cast fails.
      return new ItemNinePictureBinding((RelativeLayout) rootView, frameLayoutImgs, ivAdd, ivDel,
          ivImg, llAdd, vImgBorderBg);
    }
    // The id last assigned is the one that failed, so a missing v_img_border_bg yields a message
    // ending in that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
