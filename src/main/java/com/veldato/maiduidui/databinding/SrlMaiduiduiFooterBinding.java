/*
 * Binds a layout inflated straight into a caller's parent, which then acts as the root. inflate
 * requires a parent, adds the layout's content to it and binds the parent. bind then finds one
 * SVGA animation view by id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class SrlMaiduiduiFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SVGAImageView loadingRefreshImageview;

  private SrlMaiduiduiFooterBinding(@NonNull View rootView,
      @NonNull SVGAImageView loadingRefreshImageview) {
    this.rootView = rootView;
    this.loadingRefreshImageview = loadingRefreshImageview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SrlMaiduiduiFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the content can only be attached into a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches, so the content becomes
    // children of parent.
    inflater.inflate(R.layout.srl_maiduidui_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static SrlMaiduiduiFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.loading_refresh_imageview;
      SVGAImageView loadingRefreshImageview = ViewBindings.findChildViewById(rootView, id);
      if (loadingRefreshImageview == null) {
        break missingId;
      }

      // rootView is stored as given with no cast, so any View whose descendants contain the SVGA
      // view can be bound.
      return new SrlMaiduiduiFooterBinding(rootView, loadingRefreshImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
