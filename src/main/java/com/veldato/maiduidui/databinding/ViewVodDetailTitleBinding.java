/*
 * Binds the title row of the detail screen: an animated icon, the video name, and a language
 * selector made of a layout, a text and an arrow image. The first inflate delegates to the second
 * with no parent. The second inflates without attaching, adds the root to parent only on request
 * and then calls bind. bind checks each id in order and casts the layout's outermost view to
 * FrameLayout.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class ViewVodDetailTitleBinding implements ViewBinding {
  /**
   * FrameLayout because bind casts the root to that class; a layout with another root type makes
   * bind throw ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds an SVGAImageView, so the view with this id must be of that class or bind fails on the
   * assignment.
   */
  @NonNull
  public final SVGAImageView imgTitleConfigIcon;

  @NonNull
  public final TextView videoNameView;

  @NonNull
  public final ImageView vodLanguageArrowView;

  @NonNull
  public final LinearLayout vodLanguageLayout;

  @NonNull
  public final TextView vodLanguageView;

  private ViewVodDetailTitleBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView imgTitleConfigIcon, @NonNull TextView videoNameView,
      @NonNull ImageView vodLanguageArrowView, @NonNull LinearLayout vodLanguageLayout,
      @NonNull TextView vodLanguageView) {
    this.rootView = rootView;
    this.imgTitleConfigIcon = imgTitleConfigIcon;
    this.videoNameView = videoNameView;
    this.vodLanguageArrowView = vodLanguageArrowView;
    this.vodLanguageLayout = vodLanguageLayout;
    this.vodLanguageView = vodLanguageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVodDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVodDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the layout's own root is returned and parent, if given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.view_vod_detail_title, parent, false);
    // Asking for attachment with a null parent throws NullPointerException on the addView call, so
    // attachment needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent at this point, so a failed lookup in bind leaves it attached.
    return bind(root);
  }

  @NonNull
  public static ViewVodDetailTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and each sets id first, so the error names the earliest absent
      // view.
      id = R.id.img_title_config_icon;
      SVGAImageView imgTitleConfigIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleConfigIcon == null) {
        break missingId;
      }

      id = R.id.video_name_view;
      TextView videoNameView = ViewBindings.findChildViewById(rootView, id);
      if (videoNameView == null) {
        break missingId;
      }

      id = R.id.vod_language_arrow_view;
      ImageView vodLanguageArrowView = ViewBindings.findChildViewById(rootView, id);
      if (vodLanguageArrowView == null) {
        break missingId;
      }

      id = R.id.vod_language_layout;
      LinearLayout vodLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (vodLanguageLayout == null) {
        break missingId;
      }

      id = R.id.vod_language_view;
      TextView vodLanguageView = ViewBindings.findChildViewById(rootView, id);
      if (vodLanguageView == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the FrameLayout cast is the last check that can
      // fail.
      return new ViewVodDetailTitleBinding((FrameLayout) rootView, imgTitleConfigIcon,
          videoNameView, vodLanguageArrowView, vodLanguageLayout, vodLanguageView);
    }
    // Reached only by a break, and turns the id held at that moment into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
