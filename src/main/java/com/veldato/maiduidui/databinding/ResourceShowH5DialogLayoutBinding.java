/*
 * Gives typed access to a dialog layout built around an X5WebView, with a close TextView, a web
 * parent container and two loading-tip views. inflate builds the layout unattached, adds it to a
 * parent if asked, and passes the new root to bind. bind resolves the required children by ID and
 * throws if one is absent. The two loading-tip lookups are never null-checked and may leave their
 * fields null. The root ConstraintLayout serves as both getRoot and layoutMain.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.X5WebView;

public final class ResourceShowH5DialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imgClose;

  @Nullable
  public final ImageView ivLoadingTip;

  /**
   * This view is not looked up by ID: bind casts the root view itself into this field, so
   * layoutMain and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutWebParent;

  @Nullable
  public final LinearLayout llLoadingTip;

  @NonNull
  public final X5WebView webView;

  private ResourceShowH5DialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imgClose, @Nullable ImageView ivLoadingTip,
      @NonNull ConstraintLayout layoutMain, @NonNull ConstraintLayout layoutWebParent,
      @Nullable LinearLayout llLoadingTip, @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.ivLoadingTip = ivLoadingTip;
    this.layoutMain = layoutMain;
    this.layoutWebParent = layoutWebParent;
    this.llLoadingTip = llLoadingTip;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResourceShowH5DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResourceShowH5DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout parameters from parent
    // without being added to it. addView then attaches it only on request, and in that case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.resource_show_h5_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResourceShowH5DialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_close;
      TextView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      id = R.id.ivLoadingTip;
      ImageView ivLoadingTip = ViewBindings.findChildViewById(rootView, id);

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // before the remaining lookups.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.layout_web_parent;
      ConstraintLayout layoutWebParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebParent == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      id = R.id.llLoadingTip;
      LinearLayout llLoadingTip = ViewBindings.findChildViewById(rootView, id);

      id = R.id.webView;
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ResourceShowH5DialogLayoutBinding((ConstraintLayout) rootView, imgClose, ivLoadingTip,
          layoutMain, layoutWebParent, llLoadingTip, webView);
    }
    // The optional lookups also set id, but their results are never checked. So only a missing
    // img_close, layout_web_parent or webView can reach this line, and id holds that view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
