/*
 * Inflates or attaches a layout whose root is a ConstraintLayout, then looks up six descendant
 * views by id and keeps them in final fields so callers reach them without repeated lookups. Both
 * inflate overloads end in bind. bind checks each id in a fixed order and builds the binding only
 * when every view is present. Otherwise it throws a NullPointerException naming the first missing
 * id. The root is returned by getRoot and is also exposed as a public field.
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
 * Binding for activity_top_vod_list_all. The root and clFentaRaContentBg are the same
 * ConstraintLayout instance.
 */
public final class ActivityFentaRaListAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFentaRaContentBg;

  @NonNull
  public final MddLogTabLayout slidingTabLayout;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * Both stub fields hold the ViewStub objects found at bind time. Once a stub is inflated and
   * replaced in the hierarchy, its field still points at the removed stub, not at the inflated
   * content.
   */
  @NonNull
  public final ViewStub topLayoutWithBanner;

  @NonNull
  public final ViewStub topLayoutWithoutBanner;

  @NonNull
  public final View vTabViewBg;

  @NonNull
  public final ViewPager2 vpFentaRaContents;

  private ActivityFentaRaListAllBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityFentaRaListAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFentaRaListAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent so it can build layout params, but it does not attach the
    // view; the addView call below does that. If attachToParent is true while parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_top_vod_list_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFentaRaListAllBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view error.
      ConstraintLayout clFentaRaContentBg = (ConstraintLayout) rootView;

      id = R.id.slidingTabLayout;
      // findChildViewById searches only below rootView, so each id must sit on a descendant; the
      // root's own id is never matched here.
      MddLogTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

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

      // rootView is cast again here and is the same object as clFentaRaContentBg.
      return new ActivityFentaRaListAllBinding((ConstraintLayout) rootView, clFentaRaContentBg,
          slidingTabLayout, tabLayout, topLayoutWithBanner, topLayoutWithoutBanner, vTabViewBg,
          vpFentaRaContents);
    }
    // The check order decides the message. If both tab_layout and v_tab_view_bg are absent, id
    // still holds tab_layout's id when the block is left, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
