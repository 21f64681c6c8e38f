/*
 * Gives typed access to the views of the activity_dlnainfo layout: a status bar view, a title bar,
 * back and more icons, a name label, a loading area and a NativeWebView. The inflate overloads
 * create the tree and pass it to bind. bind requires eight child views, found in a fixed order,
 * and throws an exception naming the first one missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.vebview.NativeWebView;

public final class ActivityDlnainfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout loadLayout;

  @NonNull
  public final TextView loadView;

  /**
   * Typed as a plain View, so bind accepts any view class that has this id.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final NativeWebView webView;

  private ActivityDlnainfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull LinearLayout loadLayout, @NonNull TextView loadView,
      @NonNull View statusBar, @NonNull FrameLayout titleBar, @NonNull TextView tvName,
      @NonNull NativeWebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.loadLayout = loadLayout;
    this.loadView = loadView;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDlnainfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDlnainfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects;
    // parent, when given, only supplies layout parameters. The root is added by hand below, so
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dlnainfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDlnainfoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure path can name it after a break.
    int id;
    // Example: with iv_back and iv_more present but loadLayout absent, the third lookup breaks out
    // and the exception names loadLayout. The later views are never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.loadLayout;
      LinearLayout loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.loadView;
      TextView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.webView;
      // The generic result of findChildViewById is cast to NativeWebView at this assignment, so a
      // different view class under this id throws ClassCastException here.
      NativeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all eight views have been found. The root is cast to LinearLayout here.
      return new ActivityDlnainfoBinding((LinearLayout) rootView, ivBack, ivMore, loadLayout,
          loadView, statusBar, titleBar, tvName, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
