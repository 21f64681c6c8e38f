/*
 * Binds the item_new_topic_commend_bottom layout by inflating it straight into a parent the caller
 * supplies, not as a standalone tree. inflate adds the layout's views to that parent and then
 * calls bind on the parent itself, so getRoot returns the parent, not a view from this layout.
 * bind resolves eighteen child ids in a fixed order and throws on the first one absent. Every
 * public field is therefore non-null once an instance exists.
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
import com.veldato.maiduidui.view.FlowBottomView;

public final class ItemNewTopicCommendBottomBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; when built through inflate this is the caller's parent.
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
  public final FlowBottomView layoutBottom;

  @NonNull
  public final RelativeLayout layoutSource;

  @NonNull
  public final LinearLayout layoutToLink;

  @NonNull
  public final LinearLayout layoutToPlay;

  /**
   * Declared as plain View, so the lookup accepts any widget carrying line_botton.
   */
  @NonNull
  public final View lineBotton;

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

  /**
   * Both this field and viewTitleTop are plain View references, resolved like the rest but with no
   * widget type required.
   */
  @NonNull
  public final View viewContentTop;

  @NonNull
  public final View viewTitleTop;

  private ItemNewTopicCommendBottomBinding(@NonNull View rootView,
      @NonNull FastRatioImageView imgEpisodeLink, @NonNull ImageView imgEpisodePlay,
      @NonNull FastRatioImageView imgLink, @NonNull FastRatioImageView imgLinkBg,
      @NonNull FlowBottomView layoutBottom, @NonNull RelativeLayout layoutSource,
      @NonNull LinearLayout layoutToLink, @NonNull LinearLayout layoutToPlay,
      @NonNull View lineBotton, @NonNull TextView textArticleLinkTitle,
      @NonNull TextView textContent, @NonNull TextView textLinkInfo,
      @NonNull TextView textLinkTitle, @NonNull TextView textTitle, @NonNull TextView textToLink,
      @NonNull TextView textToPlay, @NonNull View viewContentTop, @NonNull View viewTitleTop) {
    this.rootView = rootView;
    this.imgEpisodeLink = imgEpisodeLink;
    this.imgEpisodePlay = imgEpisodePlay;
    this.imgLink = imgLink;
    this.imgLinkBg = imgLinkBg;
    this.layoutBottom = layoutBottom;
    this.layoutSource = layoutSource;
    this.layoutToLink = layoutToLink;
    this.layoutToPlay = layoutToPlay;
    this.lineBotton = lineBotton;
    this.textArticleLinkTitle = textArticleLinkTitle;
    this.textContent = textContent;
    this.textLinkInfo = textLinkInfo;
    this.textLinkTitle = textLinkTitle;
    this.textTitle = textTitle;
    this.textToLink = textToLink;
    this.textToPlay = textToPlay;
    this.viewContentTop = viewContentTop;
    this.viewTitleTop = viewTitleTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTopicCommendBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because this inflate always attaches; there is no attachToParent
    // flag. The check throws before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its return value, the parent
    // itself, is not needed and is dropped.
    inflater.inflate(R.layout.item_new_topic_commend_bottom, parent);
    // bind therefore searches every child of the parent, not only the views just added.
    return bind(parent);
  }

  /**
   * The root is kept as View with no cast, so any container holding all eighteen ids can be bound,
   * whether or not it came from inflate.
   */
  @NonNull
  public static ItemNewTopicCommendBottomBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each step stores its id before searching. A failed check jumps past the return with id still
    // set, so only the first missing view of the eighteen is ever reported.
    missingId: {
      id = R.id.img_episode_link;
      // findChildViewById is generic and takes its result type from the variable. A view of the
      // wrong class under this id surfaces as ClassCastException at this assignment, not as a
      // null.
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

      // layout_bottom, layout_source, layout_to_link and layout_to_play are containers. Their own
      // children are not bound here and must be reached through these references.
      id = R.id.layout_bottom;
      FlowBottomView layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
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

      id = R.id.line_botton;
      View lineBotton = ViewBindings.findChildViewById(rootView, id);
      if (lineBotton == null) {
        break missingId;
      }

      // The text lookups go text_article_link_title, text_content, text_link_info,
      // text_link_title, text_title, text_to_link, text_to_play, and each must match a TextView or
      // subclass.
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

      id = R.id.view_title_top;
      View viewTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleTop == null) {
        break missingId;
      }

      // Reaching this line means all eighteen lookups succeeded. rootView is passed through
      // unchanged, so the binding's root is exactly the view given to bind.
      return new ItemNewTopicCommendBottomBinding(rootView, imgEpisodeLink, imgEpisodePlay, imgLink,
          imgLinkBg, layoutBottom, layoutSource, layoutToLink, layoutToPlay, lineBotton,
          textArticleLinkTitle, textContent, textLinkInfo, textLinkTitle, textTitle, textToLink,
          textToPlay, viewContentTop, viewTitleTop);
    }
    // Example: if every view down to text_to_play exists except text_to_link, id is
    // R.id.text_to_link and the message ends with that resource's name. Later ids are not checked
    // once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
