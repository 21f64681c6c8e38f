/*
 * Binds the landscape web-view dialog layout, whose FrameLayout root contains a web view, a
 * loading animation view and a background frame. Both inflate overloads inflate the layout and
 * delegate to bind. bind requires each listed child, throwing with the first missing id's resource
 * name, and otherwise builds the binding.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.X5WebView;

public final class DialogLiveRoomWebViewLandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout layoutWebParent;

  @NonNull
  public final SVGAImageView loadingImageview;

  @NonNull
  public final X5WebView webView;

  private DialogLiveRoomWebViewLandBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBg, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout layoutWebParent, @NonNull SVGAImageView loadingImageview,
      @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.flContainer = flContainer;
    this.layoutWebParent = layoutWebParent;
    this.loadingImageview = loadingImageview;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRoomWebViewLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomWebViewLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_room_web_view_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomWebViewLandBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block early with id naming the failed lookup, skipping the constructor
    // call.
    missingId: {
      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      // flContainer is the root cast to FrameLayout rather than a looked-up child, so it is the
      // same object getRoot returns. A different root type fails here with ClassCastException.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.layout_web_parent;
      FrameLayout layoutWebParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebParent == null) {
        break missingId;
      }

      id = R.id.loading_imageview;
      SVGAImageView loadingImageview = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageview == null) {
        break missingId;
      }

      id = R.id.webView;
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DialogLiveRoomWebViewLandBinding((FrameLayout) rootView, flBg, flContainer,
          layoutWebParent, loadingImageview, webView);
    }
    // Turns the numeric id into its readable resource name for the exception message, so the
    // missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
