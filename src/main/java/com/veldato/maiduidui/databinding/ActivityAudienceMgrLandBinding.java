/*
 * Binds the activity_audience_mgr_land layout, a FrameLayout root with six required children. The
 * ids are the same as in ActivityAudienceMgrBinding except that topbar_close_imageview is not
 * looked up. inflate passes the root to bind, which checks each child in order and throws naming
 * the first one missing. Otherwise it builds a holder with final fields.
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
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;

public final class ActivityAudienceMgrLandBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so this layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final QMUIRelativeLayout layoutContainer;

  @NonNull
  public final SlidingTabLayout tabs;

  @NonNull
  public final ImageView topbarBackImageview;

  /**
   * Typed as plain View, so any view class carrying v_line fits.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private; bind supplies only views already checked for null.
   */
  private ActivityAudienceMgrLandBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBg,
      @NonNull QMUIRelativeLayout layoutContainer, @NonNull SlidingTabLayout tabs,
      @NonNull ImageView topbarBackImageview, @NonNull View vLine, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.layoutContainer = layoutContainer;
    this.tabs = tabs;
    this.topbarBackImageview = topbarBackImageview;
    this.vLine = vLine;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudienceMgrLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudienceMgrLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent builds the root's LayoutParams without attaching, so bind gets the layout root
    // itself.
    View root = inflater.inflate(R.layout.activity_audience_mgr_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudienceMgrLandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks out with id holding that view's id. For example, a missing viewpager
    // means the five earlier children were found, and the message names viewpager.
    missingId: {
      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.layout_container;
      QMUIRelativeLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.tabs;
      SlidingTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.topbar_back_imageview;
      ImageView topbarBackImageview = ViewBindings.findChildViewById(rootView, id);
      if (topbarBackImageview == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Only reached once all six children exist; a non-FrameLayout root fails the cast.
      return new ActivityAudienceMgrLandBinding((FrameLayout) rootView, flBg, layoutContainer, tabs,
          topbarBackImageview, vLine, viewpager);
    }
    // Looks up the full resource name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
