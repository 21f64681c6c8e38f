/*
 * Holds direct references to the fifteen views of the recommend-bottom item so callers can use
 * them without repeated ID lookups. Unlike the other bindings in this package, inflate puts the
 * layout's contents straight into the given parent and then binds that parent, so the binding's
 * root is the caller's container rather than a view created for this item. bind looks up each
 * child by ID in a fixed order. It either returns a binding with every field set or throws naming
 * the first ID it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView;

public final class ItemNewTopicRecommendBottomBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever was passed to bind. Through inflate it is the
   * caller's parent container, so getRoot returns that container, not a view that belongs only to
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FastRatioImageView imgEpisodeLink;

  @NonNull
  public final ImageView imgEpisodePlay;

  @NonNull
  public final FastRatioImageView imgLink;

  @NonNull
  public final FastRatioImageView imgLinkBg;

  @NonNull
  public final RelativeLayout layoutSource;

  @NonNull
  public final LinearLayout layoutToLink;

  @NonNull
  public final LinearLayout layoutToPlay;

  @NonNull
  public final TextView textArticleLinkTitle;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textLinkInfo;

  @NonNull
  public final TextView textLinkTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textToLink;

  @NonNull
  public final TextView textToPlay;

  @NonNull
  public final View viewContentTop;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after checking
   * every argument for null.
   */
  private ItemNewTopicRecommendBottomBinding(@NonNull View rootView,
      @NonNull FastRatioImageView imgEpisodeLink, @NonNull ImageView imgEpisodePlay,
      @NonNull FastRatioImageView imgLink, @NonNull FastRatioImageView imgLinkBg,
      @NonNull RelativeLayout layoutSource, @NonNull LinearLayout layoutToLink,
      @NonNull LinearLayout layoutToPlay, @NonNull TextView textArticleLinkTitle,
      @NonNull TextView textContent, @NonNull TextView textLinkInfo, @NonNull TextView textLinkTitle,
      @NonNull TextView textTitle, @NonNull TextView textToLink, @NonNull TextView textToPlay,
      @NonNull View viewContentTop) {
    this.rootView = rootView;
    this.imgEpisodeLink = imgEpisodeLink;
    this.imgEpisodePlay = imgEpisodePlay;
    this.imgLink = imgLink;
    this.imgLinkBg = imgLinkBg;
    this.layoutSource = layoutSource;
    this.layoutToLink = layoutToLink;
    this.layoutToPlay = layoutToPlay;
    this.textArticleLinkTitle = textArticleLinkTitle;
    this.textContent = textContent;
    this.textLinkInfo = textLinkInfo;
    this.textLinkTitle = textLinkTitle;
    this.textTitle = textTitle;
    this.textToLink = textToLink;
    this.textToPlay = textToPlay;
    this.viewContentTop = viewContentTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTopicRecommendBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check makes a null
    // parent fail with a message naming the argument. A parent is mandatory here because the
    // inflated views are added into it and have no other container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent. Its
    // return value is not needed because the fields are then found by searching parent.
    inflater.inflate(R.layout.item_new_topic_recommend_bottom, parent);
    // The lookups run over all of parent's children, including any views parent already held
    // before this call.
    return bind(parent);
  }

  @NonNull
  public static ItemNewTopicRecommendBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block, id still holds the
    // ID that failed. For example, if both img_link and text_title are absent, the break at
    // img_link comes first and the message names img_link. The order of these steps therefore
    // decides which missing view gets reported.
    missingId: {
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

      id = R.id.layout_source;
      RelativeLayout layoutSource = ViewBindings.findChildViewById(rootView, id);
      if (layoutSource == null) {
        break missingId;
      }

      id = R.id.layout_to_link;
      LinearLayout layoutToLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutToLink == null) {
        break missingId;
      }

      id = R.id.layout_to_play;
      LinearLayout layoutToPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutToPlay == null) {
        break missingId;
      }

      id = R.id.text_article_link_title;
      TextView textArticleLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (textArticleLinkTitle == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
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

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_to_link;
      TextView textToLink = ViewBindings.findChildViewById(rootView, id);
      if (textToLink == null) {
        break missingId;
      }

      id = R.id.text_to_play;
      TextView textToPlay = ViewBindings.findChildViewById(rootView, id);
      if (textToPlay == null) {
        break missingId;
      }

      id = R.id.view_content_top;
      View viewContentTop = ViewBindings.findChildViewById(rootView, id);
      if (viewContentTop == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views, which is what lets every
      // field be declared @NonNull.
      return new ItemNewTopicRecommendBottomBinding(rootView, imgEpisodeLink, imgEpisodePlay,
          imgLink, imgLinkBg, layoutSource, layoutToLink, layoutToPlay, textArticleLinkTitle,
          textContent, textLinkInfo, textLinkTitle, textTitle, textToLink, textToPlay,
          viewContentTop);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message. It
    // runs only on the failure path, so successful binds pay nothing for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
