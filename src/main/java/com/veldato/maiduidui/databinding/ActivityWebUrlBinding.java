/*
 * Binds the activity_web_url layout: a LinearLayout root holding two images, a loading layout with
 * its text, a status bar view, a FrameLayout, a name text and a NativeWebView. inflate creates the
 * tree and bind resolves all eight child views by id before building the binding. A missing view
 * aborts with a NullPointerException carrying its resource name. All fields are final, so one
 * binding stays tied to the one view tree it was built from.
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

public final class ActivityWebUrlBinding implements ViewBinding {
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
   * Kept as a plain View, so bind accepts a view of any type under the status_bar id.
   */
  @NonNull
  public final View statusBar;

  /**
   * Typed as FrameLayout. A view with id title_bar of another type makes the assignment in bind
   * throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final NativeWebView webView;

  private ActivityWebUrlBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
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
  public static ActivityWebUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means the returned View is the layout root itself, not parent. Attaching
    // happens only through the addView below.
    View root = inflater.inflate(R.layout.activity_web_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebUrlBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id left in id.
    int id;
    // The eight lookups run in the order the fields are declared, and the first null stops the
    // search. Only one missing id is reported even when several are absent.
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
      NativeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebUrlBinding((LinearLayout) rootView, ivBack, ivMore, loadLayout, loadView,
          statusBar, titleBar, tvName, webView);
    }
    // getResourceName turns the int id into its package:type/entry form, such as a name ending in
    // id/loadView, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
