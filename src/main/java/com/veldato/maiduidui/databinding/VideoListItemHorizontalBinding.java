/*
 * Wraps the video_list_item_horizontal layout, a QMUIFrameLayout root containing one
 * RecommendEpisodeView. The two inflate methods inflate the layout unattached and attach it only
 * when asked. They then pass the root to bind, which finds the episode view by id. The result
 * exposes that child as vodItem and the root through getRoot.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.veldato.maiduidui.view.RecommendEpisodeView;

public final class VideoListItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final QMUIFrameLayout rootView;

  @NonNull
  public final RecommendEpisodeView vodItem;

  private VideoListItemHorizontalBinding(@NonNull QMUIFrameLayout rootView,
      @NonNull RecommendEpisodeView vodItem) {
    this.rootView = rootView;
    this.vodItem = vodItem;
  }

  @Override
  @NonNull
  public QMUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root, and a supplied parent still gives it
    // layout params.
    View root = inflater.inflate(R.layout.video_list_item_horizontal, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListItemHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The single lookup breaks out only when no view with id vod_item exists under the root.
    missingId: {
      id = R.id.vod_item;
      // A view with this id that is not a RecommendEpisodeView throws ClassCastException on
      // assignment.
      RecommendEpisodeView vodItem = ViewBindings.findChildViewById(rootView, id);
      if (vodItem == null) {
        break missingId;
      }

      // The root view must be a QMUIFrameLayout or the cast throws ClassCastException.
      return new VideoListItemHorizontalBinding((QMUIFrameLayout) rootView, vodItem);
    }
    // Builds the exception text from the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
