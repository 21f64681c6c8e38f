/*
 * Binds the dialog_vip_pay_scan layout. inflate creates the tree and passes it to bind, which
 * finds three child views by ID under a FrameLayout root and stores them. layoutMain is the root
 * itself, so it and getRoot return the same object. The first ID that bind cannot find stops it
 * with a NullPointerException naming that ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class DialogVipPayScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final FrameLayout layoutMain;

  /**
   * Declared as the svgaplayer library's SVGAImageView. The view with ID svg_img must be that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SVGAImageView svgImg;

  @NonNull
  public final TextView textWait;

  private DialogVipPayScanBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutContent,
      @NonNull FrameLayout layoutMain, @NonNull SVGAImageView svgImg, @NonNull TextView textWait) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutMain = layoutMain;
    this.svgImg = svgImg;
    this.textWait = textWait;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipPayScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPayScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. Attaching happens after this call, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_pay_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPayScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // layoutMain is not looked up, because findChildViewById searches only below the root. The
      // root is cast and reused instead. A root that is not a FrameLayout throws
      // ClassCastException here, after layout_content is found and before svg_img is checked.
      FrameLayout layoutMain = (FrameLayout) rootView;

      id = R.id.svg_img;
      SVGAImageView svgImg = ViewBindings.findChildViewById(rootView, id);
      if (svgImg == null) {
        break missingId;
      }

      id = R.id.text_wait;
      TextView textWait = ViewBindings.findChildViewById(rootView, id);
      if (textWait == null) {
        break missingId;
      }

      // rootView and layoutMain are passed as the same object, so the two references stay
      // identical for the life of the binding.
      return new DialogVipPayScanBinding((FrameLayout) rootView, layoutContent, layoutMain, svgImg,
          textWait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
