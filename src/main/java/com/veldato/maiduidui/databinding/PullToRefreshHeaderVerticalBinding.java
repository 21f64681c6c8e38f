/*
 * Gives typed access to the eight views of a vertical pull-to-refresh header. One group is an
 * ImageView, ProgressBar, TextView and SVGAImageView. The other is a LinearLayout, ProgressBar and
 * footer TextView. Like the horizontal header, it is inflated straight into a parent: inflate
 * attaches the views to that parent, and bind then resolves all eight children under it. A single
 * missing child makes bind throw, so a binding exists only with every field set.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class PullToRefreshHeaderVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Here fl_inner is bound as a RelativeLayout, while the horizontal header binds the same ID as a
   * FrameLayout. The lookup result is cast to the declared type, so a layout whose view has
   * another class makes bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout flInner;

  @NonNull
  public final TextView footerTextView;

  @NonNull
  public final LinearLayout loadMoreLayout;

  @NonNull
  public final ProgressBar loadMoreProgress;

  @NonNull
  public final SVGAImageView loadingRefreshImageview;

  /**
   * This is a plain ImageView, unlike the SVGAImageView bound under the same ID in the horizontal
   * header. The SVGA view in this layout is loadingRefreshImageview.
   */
  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final ProgressBar pullToRefreshProgress;

  @NonNull
  public final TextView pullToRefreshText;

  private PullToRefreshHeaderVerticalBinding(@NonNull View rootView,
      @NonNull RelativeLayout flInner, @NonNull TextView footerTextView,
      @NonNull LinearLayout loadMoreLayout, @NonNull ProgressBar loadMoreProgress,
      @NonNull SVGAImageView loadingRefreshImageview, @NonNull ImageView pullToRefreshImage,
      @NonNull ProgressBar pullToRefreshProgress, @NonNull TextView pullToRefreshText) {
    this.rootView = rootView;
    this.flInner = flInner;
    this.footerTextView = footerTextView;
    this.loadMoreLayout = loadMoreLayout;
    this.loadMoreProgress = loadMoreProgress;
    this.loadingRefreshImageview = loadingRefreshImageview;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshProgress = pullToRefreshProgress;
    this.pullToRefreshText = pullToRefreshText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderVerticalBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in field order and stop at the first miss, and id still holds that
    // view's ID. For example, a layout lacking only load_more_progress gets past fl_inner,
    // footer_text_view and load_more_layout, then breaks with id set to load_more_progress.
    missingId: {
      id = R.id.fl_inner;
      RelativeLayout flInner = ViewBindings.findChildViewById(rootView, id);
      if (flInner == null) {
        break missingId;
      }

      id = R.id.footer_text_view;
      TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      id = R.id.load_more_layout;
      LinearLayout loadMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLayout == null) {
        break missingId;
      }

      id = R.id.load_more_progress;
      ProgressBar loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgress == null) {
        break missingId;
      }

      id = R.id.loading_refresh_imageview;
      SVGAImageView loadingRefreshImageview = ViewBindings.findChildViewById(rootView, id);
      if (loadingRefreshImageview == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_image;
      ImageView pullToRefreshImage = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshImage == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_progress;
      ProgressBar pullToRefreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshProgress == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_text;
      TextView pullToRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshText == null) {
        break missingId;
      }

      return new PullToRefreshHeaderVerticalBinding(rootView, flInner, footerTextView,
          loadMoreLayout, loadMoreProgress, loadingRefreshImageview, pullToRefreshImage,
          pullToRefreshProgress, pullToRefreshText);
    }
    // getResourceName gives the full package:type/entry name of the missing ID, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PullToRefreshHeaderVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After this call the header's views sit directly under parent, which bind searches and stores
    // as the root. The null check above throws before any inflation is attempted.
    inflater.inflate(R.layout.pull_to_refresh_header_vertical, parent);
    return bind(parent);
  }
}
