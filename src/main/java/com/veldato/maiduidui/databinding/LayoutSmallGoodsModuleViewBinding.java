/*
 * Gives typed access to a small goods module with a FrameLayout root holding a RatioImageView, an
 * SVGAImageView, a RecyclerView and a RoundCornerLayout. Both inflate forms feed the root to bind.
 * bind resolves the four children by ID in field order and builds the binding only when each one
 * exists with its declared type.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.RoundCornerLayout;

public final class LayoutSmallGoodsModuleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RatioImageView ivBackground;

  /**
   * Typed as SVGAImageView; a view with ID ivGoodsCover of any other type makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final SVGAImageView ivGoodsCover;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RoundCornerLayout vRoundCornerLayout;

  private LayoutSmallGoodsModuleViewBinding(@NonNull FrameLayout rootView,
      @NonNull RatioImageView ivBackground, @NonNull SVGAImageView ivGoodsCover,
      @NonNull RecyclerView recycleView, @NonNull RoundCornerLayout vRoundCornerLayout) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivGoodsCover = ivGoodsCover;
    this.recycleView = recycleView;
    this.vRoundCornerLayout = vRoundCornerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmallGoodsModuleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmallGoodsModuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as this layout's root instead of parent, while parent still
    // supplies layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_small_goods_module_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmallGoodsModuleViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup order decides which ID the error names. For example, if ivBackground exists but
      // ivGoodsCover and recycle_view do not, only ivGoodsCover is reported.
      id = R.id.ivBackground;
      RatioImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivGoodsCover;
      SVGAImageView ivGoodsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsCover == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      // The field is recycleView but the resource ID searched is recycle_view.
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.vRoundCornerLayout;
      RoundCornerLayout vRoundCornerLayout = ViewBindings.findChildViewById(rootView, id);
      if (vRoundCornerLayout == null) {
        break missingId;
      }

      // The top view must be a FrameLayout; any other root type throws ClassCastException after
      // all four children are found.
      return new LayoutSmallGoodsModuleViewBinding((FrameLayout) rootView, ivBackground, ivGoodsCover,
          recycleView, vRoundCornerLayout);
    }
    // Reached only through a break, with id holding the failed lookup. The resource name it yields
    // makes up the whole variable part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
