/*
 * Wraps the item_nine_picture_feed_back layout in an object holding typed references to a
 * FrameLayout root and six child views. The inflate overloads build the tree and pass its root to
 * bind, which looks up the children by id in a fixed order. Binding completes only when all six
 * are found; the first missing one stops it with a NullPointerException naming that resource. Its
 * children share ids with those of item_nine_picture, but here the image view is a RatioImageView
 * and the root a FrameLayout.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemNinePictureFeedBackBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a FrameLayout, the same view that bind received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutImgs;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final RatioImageView ivImg;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final View vImgBorderBg;

  private ItemNinePictureFeedBackBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutImgs, @NonNull ImageView ivAdd, @NonNull ImageView ivDel,
      @NonNull RatioImageView ivImg, @NonNull LinearLayout llAdd, @NonNull View vImgBorderBg) {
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNinePictureFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is returned unattached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNinePictureFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params while leaving the root
    // detached; addView then attaches it only on request, and a null parent there throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_nine_picture_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNinePictureFeedBackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Children are checked in this order, so when several are missing the reported id is the
      // earliest one here, starting with frameLayoutImgs.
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
      // The generic lookup result is cast to RatioImageView at this assignment, so a view of
      // another type under iv_img throws a ClassCastException rather than breaking out.
      RatioImageView ivImg = ViewBindings.findChildViewById(rootView, id);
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

      // All six children are non-null here; the root must be a FrameLayout or the cast throws a
      // ClassCastException.
      return new ItemNinePictureFeedBackBinding((FrameLayout) rootView, frameLayoutImgs, ivAdd,
          ivDel, ivImg, llAdd, vImgBorderBg);
    }
    // For example, a missing ll_add leaves id at R.id.ll_add, so the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
