/*
 * Wraps the three views of the episode list ad layout (an image, a marker image and a tips text)
 * in final fields. inflate adds the layout's content straight into the given parent and binds
 * against that parent, so getRoot returns the parent rather than a view of the layout's own. bind
 * looks the views up in a fixed order and throws on the first one absent.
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

public final class ViewVodDetailEpisodeListAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivEpisodeListAd;

  @NonNull
  public final ImageView ivEpisodeListAdMarker;

  @NonNull
  public final TextView tvEpisodeListAdTips;

  private ViewVodDetailEpisodeListAdBinding(@NonNull View rootView,
      @NonNull ImageView ivEpisodeListAd, @NonNull ImageView ivEpisodeListAdMarker,
      @NonNull TextView tvEpisodeListAdTips) {
    this.rootView = rootView;
    this.ivEpisodeListAd = ivEpisodeListAd;
    this.ivEpisodeListAdMarker = ivEpisodeListAdMarker;
    this.tvEpisodeListAdTips = tvEpisodeListAdTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required because the layout is inflated into it and the parent itself becomes the
   * binding's root.
   */
  @NonNull
  public static ViewVodDetailEpisodeListAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here, with the
    // message "parent", before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the new content to parent,
    // and the returned view is discarded.
    inflater.inflate(R.layout.view_vod_detail_episode_list_ad, parent);
    // Binding parent searches all of its descendants, including views that were already in it
    // before this call, not only the newly added ones.
    return bind(parent);
  }

  @NonNull
  public static ViewVodDetailEpisodeListAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivEpisodeListAd;
      ImageView ivEpisodeListAd = ViewBindings.findChildViewById(rootView, id);
      if (ivEpisodeListAd == null) {
        break missingId;
      }

      id = R.id.ivEpisodeListAdMarker;
      ImageView ivEpisodeListAdMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivEpisodeListAdMarker == null) {
        break missingId;
      }

      id = R.id.tvEpisodeListAdTips;
      TextView tvEpisodeListAdTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeListAdTips == null) {
        break missingId;
      }

      // The root is stored as a plain View with no cast, so any root type is accepted, unlike
      // bindings whose root must be a FrameLayout.
      return new ViewVodDetailEpisodeListAdBinding(rootView, ivEpisodeListAd, ivEpisodeListAdMarker,
          tvEpisodeListAdTips);
    }
    // Reached only by a break, with id still holding the first missing view's id, which is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
