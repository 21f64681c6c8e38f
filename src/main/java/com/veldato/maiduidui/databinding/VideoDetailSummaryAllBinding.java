/*
 * Wraps the video_detail_summary_all layout: a LinearLayout root with a top divider, a close
 * image, a pull-to-refresh list, a video name text and a tab title index view. Inflation leads to
 * bind, which resolves the five children by ID in a fixed order and fails on the first one
 * missing, so a returned binding has every field set.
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
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class VideoDetailSummaryAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * viewTabTitleIndex.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView summaryAllCloseView;

  @NonNull
  public final PullToRefreshRecyclerView summaryAllRecyclerview;

  @NonNull
  public final TextView videoNameView;

  @NonNull
  public final View viewTabTitleIndex;

  private VideoDetailSummaryAllBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerTop, @NonNull ImageView summaryAllCloseView,
      @NonNull PullToRefreshRecyclerView summaryAllRecyclerview,
      @NonNull TextView videoNameView, @NonNull View viewTabTitleIndex) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.summaryAllCloseView = summaryAllCloseView;
    this.summaryAllRecyclerview = summaryAllRecyclerview;
    this.videoNameView = videoNameView;
    this.viewTabTitleIndex = viewTabTitleIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailSummaryAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailSummaryAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps its layout parameters without attaching; addView below
    // does the attaching, only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.video_detail_summary_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailSummaryAllBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run divider, close view, list, name, index; a break leaves id at the failing lookup
    // so the error after the block names it.
    missingId: {
      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.summary_all_close_view;
      ImageView summaryAllCloseView = ViewBindings.findChildViewById(rootView, id);
      if (summaryAllCloseView == null) {
        break missingId;
      }

      id = R.id.summary_all_recyclerview;
      // The lookup result is cast to PullToRefreshRecyclerView, so a view with this ID of another
      // type fails with ClassCastException rather than the missing-view error.
      PullToRefreshRecyclerView summaryAllRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (summaryAllRecyclerview == null) {
        break missingId;
      }

      id = R.id.video_name_view;
      TextView videoNameView = ViewBindings.findChildViewById(rootView, id);
      if (videoNameView == null) {
        break missingId;
      }

      id = R.id.view_tab_title_index;
      View viewTabTitleIndex = ViewBindings.findChildViewById(rootView, id);
      if (viewTabTitleIndex == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new VideoDetailSummaryAllBinding((LinearLayout) rootView, dividerTop,
          summaryAllCloseView, summaryAllRecyclerview, videoNameView, viewTabTitleIndex);
    }
    // If, say, only view_tab_title_index is absent, the first four lookups pass, id ends as
    // R.id.view_tab_title_index, and the message ends with id/view_tab_title_index.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
