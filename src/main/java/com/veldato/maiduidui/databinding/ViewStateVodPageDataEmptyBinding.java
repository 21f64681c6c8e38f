/*
 * Binds the video-on-demand page's empty-data layout: a constraint-layout root with an icon, a
 * guideline and tips text. Callers inflate it, optionally attaching it to a parent, or bind an
 * existing root. bind then returns a binding only if all three children are present, and otherwise
 * throws with the first absent id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewStateVodPageDataEmptyBinding implements ViewBinding {
  /**
   * Exposed by getRoot. bind casts the given view to ConstraintLayout, so any other root class
   * fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final Guideline topGuideLine;

  @NonNull
  public final TextView tvTips;

  private ViewStateVodPageDataEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull Guideline topGuideLine, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.topGuideLine = topGuideLine;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateVodPageDataEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateVodPageDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params but never attaches. The next branch does
    // that and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_state_vod_page_data_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateVodPageDataEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go icon, guideline, tips. If iv_icon is present but top_guide_line is not, the block
    // is left with id equal to R.id.top_guide_line, and tv_tips is never looked up.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.top_guide_line;
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ViewStateVodPageDataEmptyBinding((ConstraintLayout) rootView, ivIcon, topGuideLine,
          tvTips);
    }
    // Runs only after a break, turning the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
