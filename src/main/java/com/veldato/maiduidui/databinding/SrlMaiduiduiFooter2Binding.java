/*
 * Binds a layout whose contents are inflated directly into a caller's parent, so that parent
 * serves as the root. inflate adds the layout's children to parent and then binds parent. bind
 * finds a ProgressBar and a TextView among the parent's descendants, checking the ProgressBar
 * first.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class SrlMaiduiduiFooter2Binding implements ViewBinding {
  /**
   * Typed only as View because it is the view handed to bind, which for inflate is the caller's
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar footerLoadingRefreshImageview;

  @NonNull
  public final TextView footerTextView;

  private SrlMaiduiduiFooter2Binding(@NonNull View rootView,
      @NonNull ProgressBar footerLoadingRefreshImageview, @NonNull TextView footerTextView) {
    this.rootView = rootView;
    this.footerLoadingRefreshImageview = footerLoadingRefreshImageview;
    this.footerTextView = footerTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SrlMaiduiduiFooter2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required, since the inflated children are attached into it and it is what gets
    // bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this inflate overload attaches the content, so the
    // children end up inside parent and the returned view is not kept.
    inflater.inflate(R.layout.srl_maiduidui_footer_2, parent);
    // Binding the parent, not an inflated view, makes parent the value getRoot returns.
    return bind(parent);
  }

  @NonNull
  public static SrlMaiduiduiFooter2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.footer_loading_refresh_imageview;
      ProgressBar footerLoadingRefreshImageview = ViewBindings.findChildViewById(rootView, id);
      if (footerLoadingRefreshImageview == null) {
        break missingId;
      }

      id = R.id.footer_text_view;
      TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      return new SrlMaiduiduiFooter2Binding(rootView, footerLoadingRefreshImageview,
          footerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
