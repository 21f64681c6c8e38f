/*
 * Binds the dialog_mdd_loading layout: a RelativeLayout root holding an SVGAImageView and a
 * TextView. inflate creates the tree and bind looks up both children. bind returns a binding only
 * when both exist; otherwise it throws with the resource name of the missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class DialogMddLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView loadingImageview;

  @NonNull
  public final TextView tipTextView;

  private DialogMddLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView loadingImageview, @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.loadingImageview = loadingImageview;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMddLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMddLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams here. Attaching, if requested, is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_mdd_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMddLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The SVGA view is checked first, so if both children are absent, the message names
    // loading_imageview.
    missingId: {
      id = R.id.loading_imageview;
      SVGAImageView loadingImageview = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageview == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      // The RelativeLayout cast is made only after both lookups succeed, so a wrong root type is
      // reported after any missing child.
      return new DialogMddLoadingBinding((RelativeLayout) rootView, loadingImageview, tipTextView);
    }
    // Same form as in the other bindings: the id left by the failed step is turned into its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
