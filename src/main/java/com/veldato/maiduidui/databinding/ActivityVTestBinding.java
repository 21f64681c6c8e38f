/*
 * Gives typed access to a layout whose ConstraintLayout root holds two episode item views, an SVGA
 * animation view, two included sub-layouts and a background view. Both inflate overloads pass the
 * inflated root to bind. bind finds each child in turn. For the two included layouts, it wraps the
 * found view in that layout's own binding class, so nested fields are reached through topList and
 * topic.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.lib.ui.episode.EpisodeVerticalItemView;

public final class ActivityVTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpisodeVerticalItemView episodeView;

  @NonNull
  public final EpisodeVerticalItemView episodeView2;

  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final ItemStaggeredRankBinding topList;

  @NonNull
  public final ItemStaggeredTopicBinding topic;

  @NonNull
  public final View vBg;

  /**
   * topList and topic are stored as bindings rather than raw views, so callers reach the included
   * layouts' children through them.
   */
  private ActivityVTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpisodeVerticalItemView episodeView,
      @NonNull EpisodeVerticalItemView episodeView2, @NonNull SVGAImageView svga,
      @NonNull ItemStaggeredRankBinding topList, @NonNull ItemStaggeredTopicBinding topic,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.episodeView = episodeView;
    this.episodeView2 = episodeView2;
    this.svga = svga;
    this.topList = topList;
    this.topic = topic;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens next, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_v_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVTestBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // Six lookups run in field order and a break at any one skips the rest, including the nested
    // binds that follow.
    missingId: {
      id = R.id.episodeView;
      EpisodeVerticalItemView episodeView = ViewBindings.findChildViewById(rootView, id);
      if (episodeView == null) {
        break missingId;
      }

      id = R.id.episodeView2;
      EpisodeVerticalItemView episodeView2 = ViewBindings.findChildViewById(rootView, id);
      if (episodeView2 == null) {
        break missingId;
      }

      id = R.id.svga;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.topList;
      // The included layout's root is looked up as a plain View, since its concrete type is left
      // to the nested binding.
      View topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and can throw its own exception, naming an id inside
      // the included layout rather than topList.
      ItemStaggeredRankBinding binding_topList = ItemStaggeredRankBinding.bind(topList);

      id = R.id.topic;
      View topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }
      // Same as topList: a failure inside the included topic layout surfaces from this nested
      // bind, not from the break path below.
      ItemStaggeredTopicBinding binding_topic = ItemStaggeredTopicBinding.bind(topic);

      id = R.id.vBg;
      // vBg is accepted as any View type, so only its presence is checked.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; another root type would fail here
      // with ClassCastException.
      return new ActivityVTestBinding((ConstraintLayout) rootView, episodeView, episodeView2, svga,
          binding_topList, binding_topic, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
