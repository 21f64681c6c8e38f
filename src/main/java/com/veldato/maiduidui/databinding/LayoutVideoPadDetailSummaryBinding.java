/*
 * Binds the layout_video_pad_detail_summary layout to typed fields for its four named child views
 * and its LinearLayout root. inflate turns the layout into views and calls bind, which checks each
 * id in turn. bind calls the private constructor only when all four views are found, so every
 * field of a built binding is non-null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vod.VodDetailTitleView;

public final class LayoutVideoPadDetailSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subInfoView;

  /**
   * Typed as the app's VodDetailTitleView. The result of findChildViewById is cast to that type on
   * assignment in bind, so a view of another class under this id throws ClassCastException there.
   */
  @NonNull
  public final VodDetailTitleView textVodDetailTitleView;

  @NonNull
  public final TextView toSummaryDetailView;

  @NonNull
  public final ImageView toSummaryDetailViewArrow;

  private LayoutVideoPadDetailSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subInfoView, @NonNull VodDetailTitleView textVodDetailTitleView,
      @NonNull TextView toSummaryDetailView, @NonNull ImageView toSummaryDetailViewArrow) {
    this.rootView = rootView;
    this.subInfoView = subInfoView;
    this.textVodDetailTitleView = textVodDetailTitleView;
    this.toSummaryDetailView = toSummaryDetailView;
    this.toSummaryDetailViewArrow = toSummaryDetailViewArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPadDetailSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPadDetailSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_pad_detail_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPadDetailSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the id that was not found. Lookups run in field order, so only the first missing
    // view is named. For example, if sub_info_view is present but text_vod_detail_title_view is
    // absent, the break comes after the second lookup and the message carries that id's resource
    // name.
    missingId: {
      id = R.id.sub_info_view;
      TextView subInfoView = ViewBindings.findChildViewById(rootView, id);
      if (subInfoView == null) {
        break missingId;
      }

      id = R.id.text_vod_detail_title_view;
      VodDetailTitleView textVodDetailTitleView = ViewBindings.findChildViewById(rootView, id);
      if (textVodDetailTitleView == null) {
        break missingId;
      }

      id = R.id.to_summary_detail_view;
      TextView toSummaryDetailView = ViewBindings.findChildViewById(rootView, id);
      if (toSummaryDetailView == null) {
        break missingId;
      }

      id = R.id.to_summary_detail_view_arrow;
      ImageView toSummaryDetailViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (toSummaryDetailViewArrow == null) {
        break missingId;
      }

      return new LayoutVideoPadDetailSummaryBinding((LinearLayout) rootView, subInfoView,
          textVodDetailTitleView, toSummaryDetailView, toSummaryDetailViewArrow);
    }
    // Reached only through a break. The id is turned into its full resource name so the exception
    // says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
