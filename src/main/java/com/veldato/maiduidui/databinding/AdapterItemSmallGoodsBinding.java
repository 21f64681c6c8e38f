/*
 * Binds the adapter_item_small_goods layout: a FrameLayout root that also serves as the
 * clContainer field, plus a cover image, a subscript image and a description text. bind casts the
 * root first, then looks up the three children, returning the binding or throwing a
 * NullPointerException naming the first missing one.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class AdapterItemSmallGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through clContainer affect the root
   * returned by getRoot.
   */
  @NonNull
  public final FrameLayout clContainer;

  @NonNull
  public final ImageView ivGoodsCover;

  @NonNull
  public final ImageView ivSubscript;

  @NonNull
  public final TextView tvGoodsDesc;

  private AdapterItemSmallGoodsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clContainer, @NonNull ImageView ivGoodsCover,
      @NonNull ImageView ivSubscript, @NonNull TextView tvGoodsDesc) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivGoodsCover = ivGoodsCover;
    this.ivSubscript = ivSubscript;
    this.tvGoodsDesc = tvGoodsDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemSmallGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemSmallGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so parent only provides layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_small_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemSmallGoodsBinding bind(@NonNull View rootView) {
    // The root view itself is the container; id holds the view being looked up so a missing
    // one can be named in the exception.
    FrameLayout clContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      // The FrameLayout cast has already run, so a root of another class fails with
      // ClassCastException before any lookup; only after it can missing children produce the
      // NullPointerException.
      id = R.id.ivGoodsCover;
      ImageView ivGoodsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsCover == null) {
        break missingId;
      }

      id = R.id.ivSubscript;
      ImageView ivSubscript = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscript == null) {
        break missingId;
      }

      id = R.id.tvGoodsDesc;
      TextView tvGoodsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsDesc == null) {
        break missingId;
      }

      // The cast root is the same view passed twice, filling both rootView and clContainer.
      return new AdapterItemSmallGoodsBinding((FrameLayout) rootView, clContainer, ivGoodsCover,
          ivSubscript, tvGoodsDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
