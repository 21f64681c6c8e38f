/*
 * Binds the view_pull_to_refresh_x5_webview layout. Its root is a SmartRefreshLayout, exposed both
 * through getRoot and as refreshLayout; inside it sit a ConsecutiveScrollerLayout, an
 * MddRefreshHeader and a PullRefreshNestX5WebView, each found by ID. inflate creates the tree and
 * delegates to bind. bind returns a binding only when all three lookups succeed; otherwise it
 * throws, naming the first missing ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.PullRefreshNestX5WebView;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;

public final class ViewPullToRefreshX5WebviewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Non-null in every constructed binding; bind throws before construction if
   * R.id.nested_scrollview is not found.
   */
  @NonNull
  public final ConsecutiveScrollerLayout nestedScrollview;

  /**
   * The same object as rootView, because bind casts the root into this field rather than searching
   * for it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MddRefreshHeader vRefreshHeader;

  @NonNull
  public final PullRefreshNestX5WebView webView;

  private ViewPullToRefreshX5WebviewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConsecutiveScrollerLayout nestedScrollview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MddRefreshHeader vRefreshHeader,
      @NonNull PullRefreshNestX5WebView webView) {
    this.rootView = rootView;
    this.nestedScrollview = nestedScrollview;
    this.refreshLayout = refreshLayout;
    this.vRefreshHeader = vRefreshHeader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPullToRefreshX5WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPullToRefreshX5WebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only. The view is added when attachToParent is true,
    // so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pull_to_refresh_x5_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPullToRefreshX5WebviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps out of the labeled block with id still holding the ID it was searching
    // for. The check order is nested_scrollview, vRefreshHeader, webView; if both the header and
    // the web view are missing, only vRefreshHeader is reported.
    missingId: {
      id = R.id.nested_scrollview;
      ConsecutiveScrollerLayout nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      // This cast runs only after nested_scrollview is found, so a missing scroller is reported as
      // a missing ID before a wrong root class could throw ClassCastException here.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.vRefreshHeader;
      MddRefreshHeader vRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (vRefreshHeader == null) {
        break missingId;
      }

      id = R.id.webView;
      // findChildViewById is generic, so a view with this ID but of another class throws
      // ClassCastException at this assignment rather than returning null.
      PullRefreshNestX5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ViewPullToRefreshX5WebviewBinding((SmartRefreshLayout) rootView, nestedScrollview,
          refreshLayout, vRefreshHeader, webView);
    }
    // getResourceName maps the numeric ID left in id to its resource name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
