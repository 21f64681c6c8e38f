/*
 * Binds the five views of layout_vod_detail_relevant_item into a parent container given by the
 * caller. inflate attaches the layout's views to parent and binds parent itself, so getRoot
 * returns that container. bind fetches three ImageViews and two TextViews by id in order, and
 * throws NullPointerException naming the first one missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutVodDetailRelevantItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayNum;

  @NonNull
  public final ImageView relationVideoImageview;

  /**
   * Filled from R.id.tv_top_vod_episodes_des; the field name and the id differ, so search the
   * layout by the id, not by the field name.
   */
  @NonNull
  public final TextView tvFentaRaEpisodesDes;

  /**
   * Filled from R.id.tv_top_vod_name.
   */
  @NonNull
  public final TextView tvFentaRaName;

  private LayoutVodDetailRelevantItemBinding(@NonNull View rootView, @NonNull ImageView ivPlay,
      @NonNull ImageView ivPlayNum, @NonNull ImageView relationVideoImageview,
      @NonNull TextView tvFentaRaEpisodesDes, @NonNull TextView tvFentaRaName) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivPlayNum = ivPlayNum;
    this.relationVideoImageview = relationVideoImageview;
    this.tvFentaRaEpisodesDes = tvFentaRaEpisodesDes;
    this.tvFentaRaName = tvFentaRaName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null because the views go straight into it; there is no unattached
   * overload.
   */
  @NonNull
  public static LayoutVodDetailRelevantItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored: with a parent given, inflate adds the views to parent, and bind
    // is run on parent instead.
    inflater.inflate(R.layout.layout_vod_detail_relevant_item, parent);
    return bind(parent);
  }

  /**
   * Lookups go in field order, and the first null leaves id set to that lookup; for example, a
   * missing ivPlayNum stops binding right after ivPlay succeeds and reports R.id.ivPlayNum's name.
   */
  @NonNull
  public static LayoutVodDetailRelevantItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPlayNum;
      ImageView ivPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNum == null) {
        break missingId;
      }

      id = R.id.relation_video_imageview;
      ImageView relationVideoImageview = ViewBindings.findChildViewById(rootView, id);
      if (relationVideoImageview == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_episodes_des;
      TextView tvFentaRaEpisodesDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaEpisodesDes == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_name;
      TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaName == null) {
        break missingId;
      }

      return new LayoutVodDetailRelevantItemBinding(rootView, ivPlay, ivPlayNum,
          relationVideoImageview, tvFentaRaEpisodesDes, tvFentaRaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
