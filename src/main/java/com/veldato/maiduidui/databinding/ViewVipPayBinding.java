/*
 * Binds the view tree inflated from view_vip_pay, whose root is a LinearLayout, to eight typed
 * references: containers, a scroll view, a spacer view, four ViewStubs and a VipPayActionView.
 * inflate builds the tree and calls bind. bind resolves every id in a fixed order and returns a
 * complete binding, or throws on the first id missing from the tree. Fields are final and keep the
 * objects found at bind time.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VipPayActionView;

public final class ViewVipPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutMain;

  /**
   * Each of the four ViewStub fields holds the stub object itself. Inflating a stub replaces it in
   * the tree with its layout, so this reference does not point at the inflated content.
   */
  @NonNull
  public final ViewStub layoutVipPayHalfConfigTitle;

  @NonNull
  public final ViewStub layoutVipPayHalfTitle;

  @NonNull
  public final NestedScrollView scrollMain;

  @NonNull
  public final View vSpace;

  @NonNull
  public final ViewStub viewStubTop1;

  @NonNull
  public final ViewStub viewStubTop2;

  @NonNull
  public final VipPayActionView vipPayActionView;

  private ViewVipPayBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutMain,
      @NonNull ViewStub layoutVipPayHalfConfigTitle, @NonNull ViewStub layoutVipPayHalfTitle,
      @NonNull NestedScrollView scrollMain, @NonNull View vSpace, @NonNull ViewStub viewStubTop1,
      @NonNull ViewStub viewStubTop2, @NonNull VipPayActionView vipPayActionView) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.layoutVipPayHalfConfigTitle = layoutVipPayHalfConfigTitle;
    this.layoutVipPayHalfTitle = layoutVipPayHalfTitle;
    this.scrollMain = scrollMain;
    this.vSpace = vSpace;
    this.viewStubTop1 = viewStubTop1;
    this.viewStubTop2 = viewStubTop2;
    this.vipPayActionView = vipPayActionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root, which is what bind expects.
    // Attaching is done by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_vip_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The eight lookups run from layout_main through vip_pay_action_view, and the first missing id
    // ends the search. For example, if view_stub_top_1 and view_stub_top_2 are both absent, the
    // first five lookups succeed and the message names view_stub_top_1. Because the ViewStubs are
    // looked up too, they must still be in the tree when bind runs. A view with a matching id but
    // another class throws ClassCastException.
    missingId: {
      id = R.id.layout_main;
      FrameLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_vip_pay_half_config_title;
      ViewStub layoutVipPayHalfConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipPayHalfConfigTitle == null) {
        break missingId;
      }

      id = R.id.layout_vip_pay_half_title;
      ViewStub layoutVipPayHalfTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipPayHalfTitle == null) {
        break missingId;
      }

      id = R.id.scroll_main;
      NestedScrollView scrollMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollMain == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.view_stub_top_1;
      ViewStub viewStubTop1 = ViewBindings.findChildViewById(rootView, id);
      if (viewStubTop1 == null) {
        break missingId;
      }

      id = R.id.view_stub_top_2;
      ViewStub viewStubTop2 = ViewBindings.findChildViewById(rootView, id);
      if (viewStubTop2 == null) {
        break missingId;
      }

      id = R.id.vip_pay_action_view;
      VipPayActionView vipPayActionView = ViewBindings.findChildViewById(rootView, id);
      if (vipPayActionView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new ViewVipPayBinding((LinearLayout) rootView, layoutMain,
          layoutVipPayHalfConfigTitle, layoutVipPayHalfTitle, scrollMain, vSpace, viewStubTop1,
          viewStubTop2, vipPayActionView);
    }
    // Reached only by a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
