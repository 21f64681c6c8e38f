/*
 * Binds a layout inflated directly into a caller's parent, with the parent serving as the root.
 * inflate attaches the content to parent and binds it. bind then requires a TextView and an SVGA
 * animation view, checking the TextView first.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class SrlMaiduiduiHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final SVGAImageView vSvgaLoading;

  private SrlMaiduiduiHeaderBinding(@NonNull View rootView, @NonNull TextView headerTextView,
      @NonNull SVGAImageView vSvgaLoading) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.vSvgaLoading = vSvgaLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SrlMaiduiduiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, because the content is attached into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to parent because a non-null root is passed without an attach flag.
    inflater.inflate(R.layout.srl_maiduidui_header, parent);
    return bind(parent);
  }

  @NonNull
  public static SrlMaiduiduiHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Looked up before vSvgaLoading, so when both are absent the error names header_text_view.
      id = R.id.header_text_view;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.vSvgaLoading;
      SVGAImageView vSvgaLoading = ViewBindings.findChildViewById(rootView, id);
      if (vSvgaLoading == null) {
        break missingId;
      }

      // rootView is kept without a cast, so getRoot returns exactly the view that was bound.
      return new SrlMaiduiduiHeaderBinding(rootView, headerTextView, vSvgaLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
