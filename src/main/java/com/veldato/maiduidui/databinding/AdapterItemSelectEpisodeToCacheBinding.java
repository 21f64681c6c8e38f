/*
 * Binds the adapter_item_select_episode_to_cache layout, a RelativeLayout root with a
 * download-status image, an episode flag image and an episode number text, to final fields.
 * inflate builds the tree and passes it to bind, which returns a binding only when all three
 * children are found and otherwise throws a NullPointerException naming the first missing one.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class AdapterItemSelectEpisodeToCacheBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView downloadStatusView;

  @NonNull
  public final ImageView episodeFlagView;

  @NonNull
  public final TextView episodeNumberView;

  /**
   * downloadStatusView and episodeFlagView are both ImageViews, so their argument order in bind
   * must match this parameter order; a swap would still compile.
   */
  private AdapterItemSelectEpisodeToCacheBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView downloadStatusView, @NonNull ImageView episodeFlagView,
      @NonNull TextView episodeNumberView) {
    this.rootView = rootView;
    this.downloadStatusView = downloadStatusView;
    this.episodeFlagView = episodeFlagView;
    this.episodeNumberView = episodeNumberView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemSelectEpisodeToCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemSelectEpisodeToCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params here; attaching happens through addView, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.adapter_item_select_episode_to_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemSelectEpisodeToCacheBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run download status, flag, then number; the first that comes back null ends the
    // block and is the one reported.
    missingId: {
      id = R.id.download_status_view;
      ImageView downloadStatusView = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusView == null) {
        break missingId;
      }

      id = R.id.episode_flag_view;
      ImageView episodeFlagView = ViewBindings.findChildViewById(rootView, id);
      if (episodeFlagView == null) {
        break missingId;
      }

      id = R.id.episode_number_view;
      TextView episodeNumberView = ViewBindings.findChildViewById(rootView, id);
      if (episodeNumberView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new AdapterItemSelectEpisodeToCacheBinding((RelativeLayout) rootView,
          downloadStatusView, episodeFlagView, episodeNumberView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
