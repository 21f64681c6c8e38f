/*
 * Gives typed, final references to the views of the item_new_topic_detial_source layout. Both
 * inflate overloads build the tree and hand its root to bind. bind checks eight child IDs in
 * order, reuses the root as layoutSource, and only then calls the private constructor. A missing
 * child ends binding with a NullPointerException naming its resource, and a root that is not a
 * RelativeLayout fails the cast.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView;

public final class ItemNewTopicDetialSourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flInvalidPost;

  @NonNull
  public final FastRatioImageView imgEpisodeLink;

  @NonNull
  public final ImageView imgEpisodePlay;

  @NonNull
  public final FastRatioImageView imgLink;

  @NonNull
  public final FastRatioImageView imgLinkBg;

  /**
   * Same object as the private root returned by getRoot, since bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout layoutSource;

  @NonNull
  public final TextView textArticleLinkTitle;

  @NonNull
  public final TextView textLinkInfo;

  @NonNull
  public final TextView textLinkTitle;

  /**
   * Private and unchecked; bind calls it only once every lookup has succeeded, so no field is
   * null.
   */
  private ItemNewTopicDetialSourceBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flInvalidPost, @NonNull FastRatioImageView imgEpisodeLink,
      @NonNull ImageView imgEpisodePlay, @NonNull FastRatioImageView imgLink,
      @NonNull FastRatioImageView imgLinkBg, @NonNull RelativeLayout layoutSource,
      @NonNull TextView textArticleLinkTitle, @NonNull TextView textLinkInfo,
      @NonNull TextView textLinkTitle) {
    this.rootView = rootView;
    this.flInvalidPost = flInvalidPost;
    this.imgEpisodeLink = imgEpisodeLink;
    this.imgEpisodePlay = imgEpisodePlay;
    this.imgLink = imgLink;
    this.imgLinkBg = imgLinkBg;
    this.layoutSource = layoutSource;
    this.textArticleLinkTitle = textArticleLinkTitle;
    this.textLinkInfo = textLinkInfo;
    this.textLinkTitle = textLinkTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTopicDetialSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the view is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTopicDetialSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the item view itself. The parent, if
    // given, only supplies layout params, and attaching happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_new_topic_detial_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTopicDetialSourceBinding bind(@NonNull View rootView) {
    // Set before each search so that, after a break, it names the lookup that failed.
    int id;
    // Leaving this block by break skips the return and reaches the throw. The first missing view
    // in check order is the one reported: if both are absent, flInvalidPost is named before
    // img_link.
    missingId: {
      id = R.id.flInvalidPost;
      FrameLayout flInvalidPost = ViewBindings.findChildViewById(rootView, id);
      if (flInvalidPost == null) {
        break missingId;
      }

      id = R.id.img_episode_link;
      FastRatioImageView imgEpisodeLink = ViewBindings.findChildViewById(rootView, id);
      if (imgEpisodeLink == null) {
        break missingId;
      }

      id = R.id.img_episode_play;
      ImageView imgEpisodePlay = ViewBindings.findChildViewById(rootView, id);
      if (imgEpisodePlay == null) {
        break missingId;
      }

      id = R.id.img_link;
      FastRatioImageView imgLink = ViewBindings.findChildViewById(rootView, id);
      if (imgLink == null) {
        break missingId;
      }

      id = R.id.img_link_bg;
      FastRatioImageView imgLinkBg = ViewBindings.findChildViewById(rootView, id);
      if (imgLinkBg == null) {
        break missingId;
      }

      // Taken from the root without a search, so no null check applies.
      RelativeLayout layoutSource = (RelativeLayout) rootView;

      id = R.id.text_article_link_title;
      TextView textArticleLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (textArticleLinkTitle == null) {
        break missingId;
      }

      id = R.id.text_link_info;
      TextView textLinkInfo = ViewBindings.findChildViewById(rootView, id);
      if (textLinkInfo == null) {
        break missingId;
      }

      id = R.id.text_link_title;
      TextView textLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLinkTitle == null) {
        break missingId;
      }

      return new ItemNewTopicDetialSourceBinding((RelativeLayout) rootView, flInvalidPost,
          imgEpisodeLink, imgEpisodePlay, imgLink, imgLinkBg, layoutSource, textArticleLinkTitle,
          textLinkInfo, textLinkTitle);
    }
    // The message carries the package:type/entry resource name, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
