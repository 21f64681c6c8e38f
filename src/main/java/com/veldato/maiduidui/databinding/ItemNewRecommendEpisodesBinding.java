/*
 * Holds direct references to the children of the item_new_recommend_episodes layout: two
 * background images, an inner logView, and the start and end RecommendEpisodeView. Both inflate
 * overloads end in bind, which resolves every child by id once, so callers read final fields
 * instead of searching the tree again. bind either returns a binding with all fields set or
 * throws, so no field is ever null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LogLinearLayout;
import com.veldato.maiduidui.view.RecommendEpisodeView;

public final class ItemNewRecommendEpisodesBinding implements ViewBinding {
  @NonNull
  private final LogLinearLayout rootView;

  @NonNull
  public final ImageView bg1;

  @NonNull
  public final ImageView bg2;

  @NonNull
  public final LogLinearLayout logView;

  @NonNull
  public final RecommendEpisodeView vodViewEnd;

  @NonNull
  public final RecommendEpisodeView vodViewStart;

  private ItemNewRecommendEpisodesBinding(@NonNull LogLinearLayout rootView,
      @NonNull ImageView bg1, @NonNull ImageView bg2, @NonNull LogLinearLayout logView,
      @NonNull RecommendEpisodeView vodViewEnd, @NonNull RecommendEpisodeView vodViewStart) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.logView = logView;
    this.vodViewEnd = vodViewEnd;
    this.vodViewStart = vodViewStart;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewRecommendEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewRecommendEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the item root rather than parent, while
    // parent, if given, still supplies layout params. Passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_new_recommend_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewRecommendEpisodesBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the id that was not found.
    int id;
    // Any failed lookup breaks out of this block with id still set to that child's id. For
    // example, with bg1 and bg2 found but logView absent, id is R.id.logView and the later lookups
    // never run.
    missingId: {
      id = R.id.bg1;
      ImageView bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg2;
      ImageView bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.logView;
      LogLinearLayout logView = ViewBindings.findChildViewById(rootView, id);
      if (logView == null) {
        break missingId;
      }

      id = R.id.vod_view_end;
      RecommendEpisodeView vodViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (vodViewEnd == null) {
        break missingId;
      }

      id = R.id.vod_view_start;
      RecommendEpisodeView vodViewStart = ViewBindings.findChildViewById(rootView, id);
      if (vodViewStart == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LogLinearLayout; any other root type throws
      // ClassCastException.
      return new ItemNewRecommendEpisodesBinding((LogLinearLayout) rootView, bg1, bg2, logView,
          vodViewEnd, vodViewStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
