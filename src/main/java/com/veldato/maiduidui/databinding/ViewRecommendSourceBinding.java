/*
 * Holds the inflated view_recommend_source layout: a LinearLayout root with three image slots
 * (episode, topic, video), each inside its own FrameLayout, and a title TextView. The inflate()
 * overloads create the view tree and hand it to bind(). bind() resolves seven children in a fixed
 * order and builds the instance through the private constructor. It throws on the first child it
 * cannot find, so every public field is non-null once an instance exists.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView;

/**
 * 推荐来源
 *
 */
public final class ViewRecommendSourceBinding implements ViewBinding {
  /**
   * Same object as layoutPostSource, since bind() casts the root view and passes it in for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FastRatioImageView imgEpisode;

  @NonNull
  public final FastRatioImageView imgTopic;

  @NonNull
  public final FastRatioImageView imgVideo;

  @NonNull
  public final FrameLayout layoutEpisode;

  @NonNull
  public final LinearLayout layoutPostSource;

  @NonNull
  public final FrameLayout layoutTopic;

  @NonNull
  public final FrameLayout layoutVideo;

  @NonNull
  public final TextView textSourceTitle;

  /**
   * Private, so instances come only from bind(), after all seven child lookups have succeeded.
   */
  private ViewRecommendSourceBinding(@NonNull LinearLayout rootView,
      @NonNull FastRatioImageView imgEpisode, @NonNull FastRatioImageView imgTopic,
      @NonNull FastRatioImageView imgVideo, @NonNull FrameLayout layoutEpisode,
      @NonNull LinearLayout layoutPostSource, @NonNull FrameLayout layoutTopic,
      @NonNull FrameLayout layoutVideo, @NonNull TextView textSourceTitle) {
    this.rootView = rootView;
    this.imgEpisode = imgEpisode;
    this.imgTopic = imgTopic;
    this.imgVideo = imgVideo;
    this.layoutEpisode = layoutEpisode;
    this.layoutPostSource = layoutPostSource;
    this.layoutTopic = layoutTopic;
    this.layoutVideo = layoutVideo;
    this.textSourceTitle = textSourceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own, so the parent only provides layout params; when
   * attachToParent is true the root is added explicitly, and parent must then be non-null.
   */
  @NonNull
  public static ViewRecommendSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recommend_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendSourceBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one shared exit for every failed lookup, and id always holds the ID
    // being searched at the moment of the break.
    missingId: {
      id = R.id.img_episode;
      FastRatioImageView imgEpisode = ViewBindings.findChildViewById(rootView, id);
      if (imgEpisode == null) {
        break missingId;
      }

      id = R.id.img_topic;
      FastRatioImageView imgTopic = ViewBindings.findChildViewById(rootView, id);
      if (imgTopic == null) {
        break missingId;
      }

      id = R.id.img_video;
      FastRatioImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.layout_episode;
      FrameLayout layoutEpisode = ViewBindings.findChildViewById(rootView, id);
      if (layoutEpisode == null) {
        break missingId;
      }

      // layoutPostSource is the root itself, so it needs no lookup and no null check; the cast
      // leaves id alone, so a later break still reports the right view.
      LinearLayout layoutPostSource = (LinearLayout) rootView;

      id = R.id.layout_topic;
      FrameLayout layoutTopic = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopic == null) {
        break missingId;
      }

      id = R.id.layout_video;
      FrameLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.text_source_title;
      TextView textSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSourceTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all children
      // were already found.
      return new ViewRecommendSourceBinding((LinearLayout) rootView, imgEpisode, imgTopic, imgVideo,
          layoutEpisode, layoutPostSource, layoutTopic, layoutVideo, textSourceTitle);
    }
    // If img_topic is absent, the loop stops at the second lookup and the message names
    // id/img_topic; layout_episode and later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
