/*
 * Binds the activity_mdd_episode layout. Four episode item views, three of type
 * EpisodeVerticalItemView and one of type EpisodeHorizontalItemView, sit under a ConstraintLayout
 * root together with an AppCompatTextView. inflate creates the tree from the layout and hands the
 * root to bind. bind finds each view by id in declaration order and returns the holder only when
 * all five exist; otherwise it throws a NullPointerException that names the first absent id.
 */
package com.veldato.maiduidui.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.lib.ui.R;
import com.veldato.maiduidui.lib.ui.episode.EpisodeHorizontalItemView;
import com.veldato.maiduidui.lib.ui.episode.EpisodeVerticalItemView;

public final class ActivityMddEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpisodeVerticalItemView episodeView;

  @NonNull
  public final EpisodeVerticalItemView episodeView2;

  /**
   * Unlike the other three episode views, this field is typed EpisodeHorizontalItemView, so the
   * layout must use that class under the id episodeView3.
   */
  @NonNull
  public final EpisodeHorizontalItemView episodeView3;

  @NonNull
  public final EpisodeVerticalItemView episodeView4;

  @NonNull
  public final AppCompatTextView tvCoutner;

  private ActivityMddEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpisodeVerticalItemView episodeView,
      @NonNull EpisodeVerticalItemView episodeView2,
      @NonNull EpisodeHorizontalItemView episodeView3,
      @NonNull EpisodeVerticalItemView episodeView4, @NonNull AppCompatTextView tvCoutner) {
    this.rootView = rootView;
    this.episodeView = episodeView;
    this.episodeView2 = episodeView2;
    this.episodeView3 = episodeView3;
    this.episodeView4 = episodeView4;
    this.tvCoutner = tvCoutner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMddEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, inflation gets no container for layout params, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMddEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that inflate returns the root view itself. A
    // parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_mdd_episode, parent, false);
    // A true flag with a null parent leads to a NullPointerException on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMddEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path. At that
    // point id holds the id of the lookup that failed.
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

      id = R.id.episodeView3;
      // The result is cast to EpisodeHorizontalItemView on assignment. A vertical item view placed
      // under this id would cause a ClassCastException, not the missing-view error.
      EpisodeHorizontalItemView episodeView3 = ViewBindings.findChildViewById(rootView, id);
      if (episodeView3 == null) {
        break missingId;
      }

      id = R.id.episodeView4;
      EpisodeVerticalItemView episodeView4 = ViewBindings.findChildViewById(rootView, id);
      if (episodeView4 == null) {
        break missingId;
      }

      id = R.id.tvCoutner;
      AppCompatTextView tvCoutner = ViewBindings.findChildViewById(rootView, id);
      if (tvCoutner == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top-level element must be one.
      return new ActivityMddEpisodeBinding((ConstraintLayout) rootView, episodeView, episodeView2,
          episodeView3, episodeView4, tvCoutner);
    }
    // If, say, episodeView2 were absent, id would be R.id.episodeView2, and its resource name
    // would complete the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
