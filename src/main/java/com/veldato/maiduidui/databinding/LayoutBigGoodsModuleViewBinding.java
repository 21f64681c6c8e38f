/*
 * Binds the big goods module layout: a FrameLayout root with two RatioImageView children and a
 * GoodsListModuleItemView, all exposed as final fields. Inflating and binding follow one path.
 * bind checks the three children in order and throws on the first one it cannot find, so no partly
 * filled binding is ever returned.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.GoodsListModuleItemView;

public final class LayoutBigGoodsModuleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RatioImageView ivBackground;

  @NonNull
  public final RatioImageView ivGoodsCover;

  @NonNull
  public final GoodsListModuleItemView vGoodsList;

  private LayoutBigGoodsModuleViewBinding(@NonNull FrameLayout rootView,
      @NonNull RatioImageView ivBackground, @NonNull RatioImageView ivGoodsCover,
      @NonNull GoodsListModuleItemView vGoodsList) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivGoodsCover = ivGoodsCover;
    this.vGoodsList = vGoodsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBigGoodsModuleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBigGoodsModuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater size the root from the parent's
    // layout params. Attaching, if asked, happens afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_big_goods_module_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBigGoodsModuleViewBinding bind(@NonNull View rootView) {
    int id;
    // The checks run ivBackground, ivGoodsCover, then vGoodsList. If the first two are found and
    // vGoodsList is missing, id still holds R.id.vGoodsList when the block is left, and the
    // exception names it.
    missingId: {
      id = R.id.ivBackground;
      RatioImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivGoodsCover;
      RatioImageView ivGoodsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsCover == null) {
        break missingId;
      }

      id = R.id.vGoodsList;
      // A view carrying this ID but of another class fails the assignment with ClassCastException,
      // not with the missing-ID error.
      GoodsListModuleItemView vGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (vGoodsList == null) {
        break missingId;
      }

      return new LayoutBigGoodsModuleViewBinding((FrameLayout) rootView, ivBackground, ivGoodsCover,
          vGoodsList);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
