/*
 * Binds the activity_audience_mgr layout, whose root is a FrameLayout. Its seven required children
 * are a background frame, a container, a sliding tab strip, back and close images, a divider view
 * and a ViewPager. inflate produces the tree, and bind checks each child in field order, throwing
 * with the first missing id. The private constructor stores the views for callers such as tab and
 * pager setup.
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

public final class ActivityAudienceMgrBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts it to FrameLayout, so the layout must use one as its top
   * element.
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

  @NonNull
  public final ImageView topbarCloseImageview;

  /**
   * Declared as plain View, so the lookup accepts any view class with the v_line id.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private; only bind constructs it, after every lookup has returned a non-null view.
   */
  private ActivityAudienceMgrBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBg,
      @NonNull QMUIRelativeLayout layoutContainer, @NonNull SlidingTabLayout tabs,
      @NonNull ImageView topbarBackImageview, @NonNull ImageView topbarCloseImageview,
      @NonNull View vLine, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.layoutContainer = layoutContainer;
    this.tabs = tabs;
    this.topbarBackImageview = topbarBackImageview;
    this.topbarCloseImageview = topbarCloseImageview;
    this.vLine = vLine;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root unattached and without parent-derived LayoutParams.
   */
  @NonNull
  public static ActivityAudienceMgrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudienceMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides LayoutParams only; attaching is done below so bind receives the root, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_audience_mgr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudienceMgrBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the code after this block with id still set. For example, if tabs is
    // absent, then fl_bg and layout_container were found, and the exception names tabs.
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

      // This close image is the one child the landscape binding does not look up.
      id = R.id.topbar_close_imageview;
      ImageView topbarCloseImageview = ViewBindings.findChildViewById(rootView, id);
      if (topbarCloseImageview == null) {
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

      // Reached after all seven lookups pass; the FrameLayout cast throws if the root is another
      // class.
      return new ActivityAudienceMgrBinding((FrameLayout) rootView, flBg, layoutContainer, tabs,
          topbarBackImageview, topbarCloseImageview, vLine, viewpager);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
