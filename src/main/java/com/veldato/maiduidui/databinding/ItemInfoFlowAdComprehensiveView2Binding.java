/*
 * Binds the item_info_flow_ad_comprehensive_view2 layout, whose root element is itself an
 * InfoFlowAdComprehensiveView2, so no child lookup by ID takes place. inflate creates the view and
 * hands it to bind. bind casts the root and stores that same object in both rootView and
 * infoFlowAdComprehensiveView2, so the two fields always refer to one view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.InfoFlowAdComprehensiveView2;

public final class ItemInfoFlowAdComprehensiveView2Binding implements ViewBinding {
  @NonNull
  private final InfoFlowAdComprehensiveView2 rootView;

  @NonNull
  public final InfoFlowAdComprehensiveView2 infoFlowAdComprehensiveView2;

  private ItemInfoFlowAdComprehensiveView2Binding(
      @NonNull InfoFlowAdComprehensiveView2 rootView,
      @NonNull InfoFlowAdComprehensiveView2 infoFlowAdComprehensiveView2) {
    this.rootView = rootView;
    this.infoFlowAdComprehensiveView2 = infoFlowAdComprehensiveView2;
  }

  @Override
  @NonNull
  public InfoFlowAdComprehensiveView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoFlowAdComprehensiveView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoFlowAdComprehensiveView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. addView is called on it directly, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_info_flow_ad_comprehensive_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoFlowAdComprehensiveView2Binding bind(@NonNull View rootView) {
    // Casting null succeeds in Java. Without this check a null root would pass both casts and
    // yield a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    InfoFlowAdComprehensiveView2 infoFlowAdComprehensiveView2 = (InfoFlowAdComprehensiveView2) rootView;

    return new ItemInfoFlowAdComprehensiveView2Binding((InfoFlowAdComprehensiveView2) rootView,
        infoFlowAdComprehensiveView2);
  }
}
