/*
 * Binds a layout that is inflated straight into a caller's parent rather than under a root of its
 * own. inflate adds the layout's views to parent, and bind then treats parent as the root, finding
 * a RecyclerView and a title TextView beneath it by id. bind throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutVodEpisodeSubjectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvVideoEpisodeItemList;

  @NonNull
  public final TextView tvVideoEpisodeItemTitle;

  private LayoutVodEpisodeSubjectBinding(@NonNull View rootView,
      @NonNull RecyclerView rvVideoEpisodeItemList, @NonNull TextView tvVideoEpisodeItemTitle) {
    this.rootView = rootView;
    this.rvVideoEpisodeItemList = rvVideoEpisodeItemList;
    this.tvVideoEpisodeItemTitle = tvVideoEpisodeItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and id always holds the id being tried, so breaking out of the
   * labeled block leaves the missing id for the message below; a layout lacking the title view,
   * for example, yields a message ending in id/tv_video_episode_item_title.
   */
  @NonNull
  public static LayoutVodEpisodeSubjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_video_episode_item_list;
      RecyclerView rvVideoEpisodeItemList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoEpisodeItemList == null) {
        break missingId;
      }

      id = R.id.tv_video_episode_item_title;
      TextView tvVideoEpisodeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoEpisodeItemTitle == null) {
        break missingId;
      }

      return new LayoutVodEpisodeSubjectBinding(rootView, rvVideoEpisodeItemList,
          tvVideoEpisodeItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutVodEpisodeSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is not kept
    // because parent itself is passed to bind as the root.
    inflater.inflate(R.layout.layout_vod_episode_subject, parent);
    return bind(parent);
  }
}
