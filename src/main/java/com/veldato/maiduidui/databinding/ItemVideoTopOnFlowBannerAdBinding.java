/*
 * Wraps a layout whose root view is itself the InfoFlowAdComprehensiveView, so bind looks up no
 * children and both getRoot and vodDetailFlowBannerAd return that one root object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.InfoFlowAdComprehensiveView;

public final class ItemVideoTopOnFlowBannerAdBinding implements ViewBinding {
  @NonNull
  private final InfoFlowAdComprehensiveView rootView;

  @NonNull
  public final InfoFlowAdComprehensiveView vodDetailFlowBannerAd;

  private ItemVideoTopOnFlowBannerAdBinding(@NonNull InfoFlowAdComprehensiveView rootView,
      @NonNull InfoFlowAdComprehensiveView vodDetailFlowBannerAd) {
    this.rootView = rootView;
    this.vodDetailFlowBannerAd = vodDetailFlowBannerAd;
  }

  @Override
  @NonNull
  public InfoFlowAdComprehensiveView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoTopOnFlowBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoTopOnFlowBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build LayoutParams from the parent,
    // and addView below does the attaching.
    View root = inflater.inflate(R.layout.item_video_top_on_flow_banner_ad, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoTopOnFlowBannerAdBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with a message naming
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    InfoFlowAdComprehensiveView vodDetailFlowBannerAd = (InfoFlowAdComprehensiveView) rootView;

    return new ItemVideoTopOnFlowBannerAdBinding((InfoFlowAdComprehensiveView) rootView,
        vodDetailFlowBannerAd);
  }
}
