/*
 * Binds the activity_collection_vod_list_all layout to typed fields: a tab row, two ViewStubs, a
 * background view and a ViewPager2. inflate creates the tree and hands it to bind. bind casts the
 * root first, then looks up six ids in order, throwing a NullPointerException that names the first
 * absent one. The constructor is private, so every instance comes from bind with all references
 * non-null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vodModule.MddLogTabLayout;

/**
 * Binding for activity_collection_vod_list_all. clFentaRaContentBg and the root are the same
 * ConstraintLayout. The two ViewStub fields hold the stubs themselves, not whatever they later
 * inflate.
 */
public final class ActivityCollectionVodListAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFentaRaContentBg;

  @NonNull
  public final MddLogTabLayout slidingTabLayout;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * ViewStub.inflate removes the stub from its parent, so bind on a tree whose stubs were already
   * inflated cannot count on finding them.
   */
  @NonNull
  public final ViewStub topLayoutWithBanner;

  @NonNull
  public final ViewStub topLayoutWithoutBanner;

  @NonNull
  public final View vTabViewBg;

  /**
   * The field name differs from the id it is found by, vp_top_vod_contents; a missing-view error
   * reports that id name, not the field name.
   */
  @NonNull
  public final ViewPager2 vpFentaRaContents;

  private ActivityCollectionVodListAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFentaRaContentBg, @NonNull MddLogTabLayout slidingTabLayout,
      @NonNull LinearLayout tabLayout, @NonNull ViewStub topLayoutWithBanner,
      @NonNull ViewStub topLayoutWithoutBanner, @NonNull View vTabViewBg,
      @NonNull ViewPager2 vpFentaRaContents) {
    this.rootView = rootView;
    this.clFentaRaContentBg = clFentaRaContentBg;
    this.slidingTabLayout = slidingTabLayout;
    this.tabLayout = tabLayout;
    this.topLayoutWithBanner = topLayoutWithBanner;
    this.topLayoutWithoutBanner = topLayoutWithoutBanner;
    this.vTabViewBg = vTabViewBg;
    this.vpFentaRaContents = vpFentaRaContents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionVodListAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionVodListAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the ConstraintLayout root itself. Attaching is
    // left to addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_collection_vod_list_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionVodListAllBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing id is checked. The later cast in the constructor
      // call then always succeeds.
      ConstraintLayout clFentaRaContentBg = (ConstraintLayout) rootView;

      id = R.id.slidingTabLayout;
      MddLogTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // If top_layout_with_banner and v_tab_view_bg are both absent, the message names
      // top_layout_with_banner, because it is checked first.
      id = R.id.top_layout_with_banner;
      ViewStub topLayoutWithBanner = ViewBindings.findChildViewById(rootView, id);
      if (topLayoutWithBanner == null) {
        break missingId;
      }

      id = R.id.top_layout_without_banner;
      ViewStub topLayoutWithoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (topLayoutWithoutBanner == null) {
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

      return new ActivityCollectionVodListAllBinding((ConstraintLayout) rootView,
          clFentaRaContentBg, slidingTabLayout, tabLayout, topLayoutWithBanner,
          topLayoutWithoutBanner, vTabViewBg, vpFentaRaContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
