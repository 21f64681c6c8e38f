/*
 * Holds the five views of the inner refresh header layout. These are a header TextView, a
 * LinearLayout together with a ProgressBar and TextView named for the same TwoFloor set, and an
 * SVGAImageView. inflate attaches the layout into the given parent and binds against that parent,
 * making the parent the root. bind finds the five views by id in field order and throws, naming
 * the first one it cannot find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class LayoutInnerRefreshHeaderBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final LinearLayout llTwoFloorHeaderContent;

  @NonNull
  public final ProgressBar pbTwoFloorLoading;

  @NonNull
  public final TextView tvTwoFloorHeaderText;

  @NonNull
  public final SVGAImageView vSvgaLoading;

  private LayoutInnerRefreshHeaderBinding(@NonNull View rootView, @NonNull TextView headerTextView,
      @NonNull LinearLayout llTwoFloorHeaderContent, @NonNull ProgressBar pbTwoFloorLoading,
      @NonNull TextView tvTwoFloorHeaderText, @NonNull SVGAImageView vSvgaLoading) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.llTwoFloorHeaderContent = llTwoFloorHeaderContent;
    this.pbTwoFloorLoading = pbTwoFloorLoading;
    this.tvTwoFloorHeaderText = tvTwoFloorHeaderText;
    this.vSvgaLoading = vSvgaLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInnerRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because bind needs it as the container to
    // search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this attaches the header views to it; bind then searches parent, so
    // the inflate result is not kept.
    inflater.inflate(R.layout.layout_inner_refresh_header, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutInnerRefreshHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.

    int id;
    missingId:  {
      // This id is snake_case, header_text_view, while the field is headerTextView; the other four
      // ids match their field names, so renaming this id means changing this lookup.
      id = R.id.header_text_view;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.llTwoFloorHeaderContent;
      LinearLayout llTwoFloorHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (llTwoFloorHeaderContent == null) {
        break missingId;
      }

      id = R.id.pbTwoFloorLoading;
      ProgressBar pbTwoFloorLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbTwoFloorLoading == null) {
        break missingId;
      }

      id = R.id.tvTwoFloorHeaderText;
      TextView tvTwoFloorHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoFloorHeaderText == null) {
        break missingId;
      }

      // The SVGAImageView is checked last, so its absence is reported only when the other four
      // views are present.
      id = R.id.vSvgaLoading;
      SVGAImageView vSvgaLoading = ViewBindings.findChildViewById(rootView, id);
      if (vSvgaLoading == null) {
        break missingId;
      }

      return new LayoutInnerRefreshHeaderBinding(rootView, headerTextView, llTwoFloorHeaderContent,
          pbTwoFloorLoading, tvTwoFloorHeaderText, vSvgaLoading);
    }
    // Turns the failed numeric id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
