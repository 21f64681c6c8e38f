/*
 * Binds the portrait web-view dialog layout to typed fields. Its RelativeLayout root holds a web
 * view, a loading animation view and wrapper layouts. inflate inflates the layout and passes the
 * root to bind, which checks each required child in order. bind throws with the resource name of
 * the first absent child; otherwise it builds the binding through the private constructor.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.X5WebView;

public final class DialogLiveRoomWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View flBg;

  @NonNull
  public final RelativeLayout flContainer;

  @NonNull
  public final LinearLayout layoutWebMain;

  @NonNull
  public final FrameLayout layoutWebParent;

  @NonNull
  public final SVGAImageView loadingImageview;

  @NonNull
  public final X5WebView webView;

  private DialogLiveRoomWebViewBinding(@NonNull RelativeLayout rootView, @NonNull View flBg,
      @NonNull RelativeLayout flContainer, @NonNull LinearLayout layoutWebMain,
      @NonNull FrameLayout layoutWebParent, @NonNull SVGAImageView loadingImageview,
      @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.flContainer = flContainer;
    this.layoutWebMain = layoutWebMain;
    this.layoutWebParent = layoutWebParent;
    this.loadingImageview = loadingImageview;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRoomWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. With attachToParent
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_live_room_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomWebViewBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup skips the constructor and reaches the throw with id still set
    // to that view's id.
    missingId: {
      id = R.id.fl_bg;
      View flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast instead of looked up, and flContainer and
      // rootView refer to the same object. A root of another type throws ClassCastException here,
      // before the remaining lookups run.
      RelativeLayout flContainer = (RelativeLayout) rootView;

      id = R.id.layout_web_main;
      LinearLayout layoutWebMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebMain == null) {
        break missingId;
      }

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

      // The root is cast a second time for the private rootView field. getRoot and flContainer
      // therefore return the same view.
      return new DialogLiveRoomWebViewBinding((RelativeLayout) rootView, flBg, flContainer,
          layoutWebMain, layoutWebParent, loadingImageview, webView);
    }
    // Converts the failed id into its resource name so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
