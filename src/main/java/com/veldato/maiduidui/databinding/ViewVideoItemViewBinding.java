/*
 * Inflates or wraps the view_video_item_view layout and exposes its LinearLayout root plus five
 * children: FlowBottomView, ListVideoPlayView, FlowTopView, a TextView and a plain View. inflate
 * hands the new root to bind. bind checks each ID in turn and builds the binding only when all
 * five are found; otherwise it throws with the first missing ID's name.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.FlowBottomView;
import com.veldato.maiduidui.view.FlowTopView;
import com.veldato.maiduidui.view.ListVideoPlayView;

public final class ViewVideoItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowBottomView layoutBottom;

  @NonNull
  public final ListVideoPlayView listVideoView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final FlowTopView vFlowTop;

  @NonNull
  public final View viewTopVideoLine;

  /**
   * Only bind constructs this, after confirming every child exists.
   */
  private ViewVideoItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull FlowBottomView layoutBottom, @NonNull ListVideoPlayView listVideoView,
      @NonNull TextView textTitle, @NonNull FlowTopView vFlowTop,
      @NonNull View viewTopVideoLine) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.listVideoView = listVideoView;
    this.textTitle = textTitle;
    this.vFlowTop = vFlowTop;
    this.viewTopVideoLine = viewTopVideoLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A true attachToParent adds the root afterwards and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_video_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoItemViewBinding bind(@NonNull View rootView) {
    int id;
    // A break here means the view for the current id was not found; id keeps that value for the
    // message below.
    missingId: {
      id = R.id.layout_bottom;
      FlowBottomView layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.list_video_view;
      // The view with this ID must be a ListVideoPlayView, or the inferred cast throws
      // ClassCastException.
      ListVideoPlayView listVideoView = ViewBindings.findChildViewById(rootView, id);
      if (listVideoView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.v_flow_top;
      FlowTopView vFlowTop = ViewBindings.findChildViewById(rootView, id);
      if (vFlowTop == null) {
        break missingId;
      }

      id = R.id.view_top_video_line;
      View viewTopVideoLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopVideoLine == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ViewVideoItemViewBinding((LinearLayout) rootView, layoutBottom, listVideoView,
          textTitle, vFlowTop, viewTopVideoLine);
    }
    // Only the first missing ID is reported, e.g. layout_bottom if it and text_title are both
    // absent, since layout_bottom is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
