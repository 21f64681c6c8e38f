/*
 * Binds layout_collection_vod_module_view, whose ConstraintLayout root contains two banner images,
 * a ViewSwitcher, a TabLayout, a background view, a ViewPager2 and a ViewPager2Container, to typed
 * fields. inflate builds the tree from that resource and hands the root to bind. bind takes the
 * root itself as the content background, then looks up seven children by id in order. It builds
 * the binding only when all are found and otherwise throws a NullPointerException naming the first
 * missing id.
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

public final class LayoutCollectionVodModuleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Changing this field's background or padding changes the module's root, since both fields refer
   * to one view.
   */
  @NonNull
  public final ConstraintLayout clFentaRaContentBg;

  /**
   * Bound from id iv_top_vod_banner1; ivFentaRaBanner2 likewise comes from iv_top_vod_banner2, so
   * searching the layout by field name will not find them.
   */
  @NonNull
  public final ImageView ivFentaRaBanner1;

  @NonNull
  public final ImageView ivFentaRaBanner2;

  @NonNull
  public final ViewPager2Container linearLayout;

  @NonNull
  public final TabLayout slidingTabLayout;

  /**
   * Typed as plain View, so bind accepts any view class with id v_tab_view_bg.
   */
  @NonNull
  public final View vTabViewBg;

  /**
   * Bound from id vp_top_vod_contents, and vsFentaRaBanner from vs_top_vod_banner.
   */
  @NonNull
  public final ViewPager2 vpFentaRaContents;

  @NonNull
  public final ViewSwitcher vsFentaRaBanner;

  private LayoutCollectionVodModuleViewBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutCollectionVodModuleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollectionVodModuleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the call returns the inflated root itself, which bind needs. The
    // optional addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_collection_vod_module_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectionVodModuleViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself stands in for clFentaRaContentBg, so a non-ConstraintLayout root fails here
      // with ClassCastException before any child lookup.
      ConstraintLayout clFentaRaContentBg = (ConstraintLayout) rootView;

      // Lookups run banner1, banner2, linearLayout, slidingTabLayout, v_tab_view_bg,
      // vp_top_vod_contents and vs_top_vod_banner. If both banner images are absent, the break
      // comes at iv_top_vod_banner1 and only that name is reported.
      id = R.id.iv_top_vod_banner1;
      ImageView ivFentaRaBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFentaRaBanner1 == null) {
        break missingId;
      }

      id = R.id.iv_top_vod_banner2;
      ImageView ivFentaRaBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFentaRaBanner2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // The result is cast to ViewPager2Container on assignment, so a view with this id of another
      // class throws ClassCastException instead of taking the null path. The same holds for each
      // typed lookup.
      ViewPager2Container linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      TabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.v_tab_view_bg;
      View vTabViewBg = ViewBindings.findChildViewById(rootView, id);
      if (vTabViewBg == null) {
        break missingId;
      }

      id = R.id.vp_top_vod_contents;
      ViewPager2 vpFentaRaContents = ViewBindings.findChildViewById(rootView, id);
      if (vpFentaRaContents == null) {
        break missingId;
      }

      id = R.id.vs_top_vod_banner;
      ViewSwitcher vsFentaRaBanner = ViewBindings.findChildViewById(rootView, id);
      if (vsFentaRaBanner == null) {
        break missingId;
      }

      // rootView and clFentaRaContentBg are passed as the same instance.
      return new LayoutCollectionVodModuleViewBinding((ConstraintLayout) rootView, clFentaRaContentBg,
          ivFentaRaBanner1, ivFentaRaBanner2, linearLayout, slidingTabLayout, vTabViewBg,
          vpFentaRaContents, vsFentaRaBanner);
    }
    // Reached only through a break, by which point the failing lookup has set id. A failed root
    // cast never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
