/*
 * Wraps the right-side web dialog layout: a FrameLayout root with a back image, a title TextView,
 * an SVGA loading view, an X5WebView and a ConstraintLayout, all found by ID. inflate creates the
 * tree and calls bind, which looks up five children in a fixed order and throws on the first one
 * missing, naming it. The flContainer field is not looked up but set to the root, so it and
 * getRoot return the same FrameLayout.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.X5WebView;

public final class LayoutRightWebDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ConstraintLayout layoutWebParent;

  @NonNull
  public final SVGAImageView loadingImageview;

  @NonNull
  public final TextView title;

  @NonNull
  public final X5WebView webView;

  private LayoutRightWebDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView back, @NonNull FrameLayout flContainer,
      @NonNull ConstraintLayout layoutWebParent, @NonNull SVGAImageView loadingImageview,
      @NonNull TextView title, @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.flContainer = flContainer;
    this.layoutWebParent = layoutWebParent;
    this.loadingImageview = loadingImageview;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRightWebDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRightWebDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below; passing true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_right_web_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRightWebDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always carries the ID being resolved, so the message after a break names the first
    // missing child, e.g. back absent gives an id/back message even if later views are also gone.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root view itself serves as the container
      FrameLayout flContainer = (FrameLayout) rootView;

      // A root that is not a FrameLayout has already thrown ClassCastException at the flContainer
      // cast, after back was found and before this lookup.
      id = R.id.layout_web_parent;
      ConstraintLayout layoutWebParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebParent == null) {
        break missingId;
      }

      id = R.id.loading_imageview;
      SVGAImageView loadingImageview = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webView;
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new LayoutRightWebDialogBinding((FrameLayout) rootView, back, flContainer,
          layoutWebParent, loadingImageview, title, webView);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
