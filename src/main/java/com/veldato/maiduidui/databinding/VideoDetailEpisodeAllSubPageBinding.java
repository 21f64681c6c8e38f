/*
 * Binds the video_detail_episode_all_sub_page layout to typed fields: a LinearLayout root holding
 * an inner layout, a RecyclerView and two custom scroll-end layouts. Creating the binding always
 * runs through bind, whether the view was just inflated or supplied by the caller. bind checks the
 * four required children in order and throws a NullPointerException with the missing view's
 * resource name if any lookup fails.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.videoplayer.view.VodScrollEndDragLayout;
import com.veldato.maiduidui.videoplayer.view.VodScrollEndMeasureLayout;

public final class VideoDetailEpisodeAllSubPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout endEpisodeInnerAdLayout;

  @NonNull
  public final RecyclerView episodeSubRecyclerview;

  @NonNull
  public final VodScrollEndMeasureLayout layoutSelectEpisodeEndView;

  @NonNull
  public final VodScrollEndDragLayout vodPopListEndDragView;

  /**
   * Private so that construction goes through bind, which supplies only views it has already
   * found.
   */
  private VideoDetailEpisodeAllSubPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout endEpisodeInnerAdLayout, @NonNull RecyclerView episodeSubRecyclerview,
      @NonNull VodScrollEndMeasureLayout layoutSelectEpisodeEndView,
      @NonNull VodScrollEndDragLayout vodPopListEndDragView) {
    this.rootView = rootView;
    this.endEpisodeInnerAdLayout = endEpisodeInnerAdLayout;
    this.episodeSubRecyclerview = episodeSubRecyclerview;
    this.layoutSelectEpisodeEndView = layoutSelectEpisodeEndView;
    this.vodPopListEndDragView = vodPopListEndDragView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailEpisodeAllSubPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailEpisodeAllSubPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, possibly null, is used for layout params while attach stays false; adding to the
    // parent is done by the next step only when asked.
    View root = inflater.inflate(R.layout.video_detail_episode_all_sub_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailEpisodeAllSubPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource ID.
    int id;
    missingId: {
      // Assigning id first means a break here leaves R.id.end_episode_inner_ad_layout as the
      // reported missing view.
      id = R.id.end_episode_inner_ad_layout;
      LinearLayout endEpisodeInnerAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (endEpisodeInnerAdLayout == null) {
        break missingId;
      }

      id = R.id.episode_sub_recyclerview;
      RecyclerView episodeSubRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (episodeSubRecyclerview == null) {
        break missingId;
      }

      // The lookup is generic, so the found view is typed as the custom layout class without an
      // explicit cast; a view of a different class under this id would fail at runtime with
      // ClassCastException.
      id = R.id.layout_select_episode_end_view;
      VodScrollEndMeasureLayout layoutSelectEpisodeEndView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectEpisodeEndView == null) {
        break missingId;
      }

      id = R.id.vod_pop_list_end_drag_view;
      VodScrollEndDragLayout vodPopListEndDragView = ViewBindings.findChildViewById(rootView, id);
      if (vodPopListEndDragView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new VideoDetailEpisodeAllSubPageBinding((LinearLayout) rootView,
          endEpisodeInnerAdLayout, episodeSubRecyclerview, layoutSelectEpisodeEndView,
          vodPopListEndDragView);
    }
    // Only a failed lookup gets here, with id naming the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
