/*
 * Binds a layout whose ConstraintLayout root also fills one of its public fields, with the other
 * seven views found by id under that root. Either inflate overload inflates the layout and hands
 * the result to bind. bind checks the seven ids in a fixed order and, at the first one absent,
 * throws a NullPointerException carrying that id's resource name. Several fields are named
 * differently from the ids that fill them, so a layout change must be matched by id, not by field
 * name.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ViewPager2Container;

/**
 * Binding for a ConstraintLayout root that is also exposed as clFentaRaContentBg, plus seven child
 * views found by id under it.
 */
public final class LayoutVodMixtureModulePicListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind assigns it from the view it is given.
   */
  @NonNull
  public final ConstraintLayout clFentaRaContentBg;

  @NonNull
  public final ImageView ivFentaRaBanner1;

  @NonNull
  public final ImageView ivFentaRaBanner2;

  /**
   * Filled from R.id.linearLayout and typed as ViewPager2Container, so the view with that id must
   * be that class or a subclass, or the assignment from the generic lookup throws
   * ClassCastException.
   */
  @NonNull
  public final ViewPager2Container linearLayout;

  @NonNull
  public final TabLayout slidingTabLayout;

  @NonNull
  public final View vTabViewBg;

  @NonNull
  public final ViewPager2 vpFentaRaContents;

  @NonNull
  public final ViewSwitcher vsFentaRaBanner;

  private LayoutVodMixtureModulePicListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFentaRaContentBg, @NonNull ImageView ivFentaRaBanner1,
      @NonNull ImageView ivFentaRaBanner2, @NonNull ViewPager2Container linearLayout,
      @NonNull TabLayout slidingTabLayout, @NonNull View vTabViewBg,
      @NonNull ViewPager2 vpFentaRaContents, @NonNull ViewSwitcher vsFentaRaBanner) {
    this.rootView = rootView;
    this.clFentaRaContentBg = clFentaRaContentBg;
    this.ivFentaRaBanner1 = ivFentaRaBanner1;
    this.ivFentaRaBanner2 = ivFentaRaBanner2;
    this.linearLayout = linearLayout;
    this.slidingTabLayout = slidingTabLayout;
    this.vTabViewBg = vTabViewBg;
    this.vpFentaRaContents = vpFentaRaContents;
    this.vsFentaRaBanner = vsFentaRaBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVodMixtureModulePicListViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVodMixtureModulePicListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; parent only supplies layout params
    // here, and the add happens in the next step.
    View root = inflater.inflate(R.layout.layout_vod_mixture_module_pic_list_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVodMixtureModulePicListViewBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The root itself serves as clFentaRaContentBg without any lookup. A root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout clFentaRaContentBg = (ConstraintLayout) view;

      // From here the ids differ from the field names: iv_top_vod_banner1 fills ivFentaRaBanner1,
      // and the second image, the pager and the switcher follow the same pattern.
      id = R.id.iv_top_vod_banner1;
      ImageView ivFentaRaBanner1 = ViewBindings.findChildViewById(view, id);
      if (ivFentaRaBanner1 == null) {
        break missingId;
      }

      id = R.id.iv_top_vod_banner2;
      ImageView ivFentaRaBanner2 = ViewBindings.findChildViewById(view, id);
      if (ivFentaRaBanner2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ViewPager2Container linearLayout = ViewBindings.findChildViewById(view, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      TabLayout slidingTabLayout = ViewBindings.findChildViewById(view, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.v_tab_view_bg;
      View vTabViewBg = ViewBindings.findChildViewById(view, id);
      if (vTabViewBg == null) {
        break missingId;
      }

      id = R.id.vp_top_vod_contents;
      ViewPager2 vpFentaRaContents = ViewBindings.findChildViewById(view, id);
      if (vpFentaRaContents == null) {
        break missingId;
      }

      id = R.id.vs_top_vod_banner;
      ViewSwitcher vsFentaRaBanner = ViewBindings.findChildViewById(view, id);
      if (vsFentaRaBanner == null) {
        break missingId;
      }

      // The view is cast again instead of reusing clFentaRaContentBg, but both refer to the same
      // object, so rootView and clFentaRaContentBg end up identical.
      return new LayoutVodMixtureModulePicListViewBinding((ConstraintLayout) view,
          clFentaRaContentBg, ivFentaRaBanner1, ivFentaRaBanner2, linearLayout, slidingTabLayout,
          vTabViewBg, vpFentaRaContents, vsFentaRaBanner);
    }
    // id still holds the last value assigned before the break, so the message names the first
    // missing view in lookup order, in the package:type/entry form that getResourceName returns.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
