/*
 * Holds typed references to the views of the layout_staggered_infoflow_ad layout, whose root is a
 * FrameLayout. Each inflate overload inflates the layout and passes its root to bind. bind looks
 * up four required children by id and builds the binding only when all four are found; otherwise
 * it throws a NullPointerException naming the missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;
import com.veldato.maiduidui.view.InfoFlowAdGroupFullLayout;

public final class LayoutStaggeredInfoflowAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InfoFlowAdGroupFullLayout adGroupLayout;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final FastRatioFrameLayout layoutAdLoading;

  @NonNull
  public final ImageView loadingImg;

  /**
   * Private, so every instance comes from bind, which has already found each view.
   */
  private LayoutStaggeredInfoflowAdBinding(@NonNull FrameLayout rootView,
      @NonNull InfoFlowAdGroupFullLayout adGroupLayout, @NonNull ImageView defaultImg,
      @NonNull FastRatioFrameLayout layoutAdLoading, @NonNull ImageView loadingImg) {
    this.rootView = rootView;
    this.adGroupLayout = adGroupLayout;
    this.defaultImg = defaultImg;
    this.layoutAdLoading = layoutAdLoading;
    this.loadingImg = loadingImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStaggeredInfoflowAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no layout params, so the caller
    // must attach the view with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStaggeredInfoflowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns root rather than parent, while parent
    // still shapes root's layout params. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_staggered_infoflow_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStaggeredInfoflowAdBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that failed,
    // and only the first missing view in this order is reported.
    missingId: {
      id = R.id.ad_group_layout;
      InfoFlowAdGroupFullLayout adGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (adGroupLayout == null) {
        break missingId;
      }

      id = R.id.default_img;
      ImageView defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      id = R.id.layout_ad_loading;
      FastRatioFrameLayout layoutAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdLoading == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      // This cast runs only after all four lookups pass, and it throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new LayoutStaggeredInfoflowAdBinding((FrameLayout) rootView, adGroupLayout, defaultImg,
          layoutAdLoading, loadingImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
