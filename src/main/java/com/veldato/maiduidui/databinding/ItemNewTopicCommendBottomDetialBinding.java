/*
 * Binds the item_new_topic_commend_bottom_detial layout: a LinearLayout root with seven required
 * children for title, content, link and play, two of them plain View references. inflate builds
 * the tree, optionally attaches it, and calls bind, which resolves the ids in a fixed order and
 * throws on the first one missing. Unlike the attaching item_new_topic_commend_bottom binding,
 * this one returns its own root. It binds only a subset of that layout's ids, and its
 * layout_to_link is typed as PostLinkTextView, not LinearLayout.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.PostLinkTextView;

public final class ItemNewTopicCommendBottomDetialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the same layout_to_link id as the LinearLayout in the other bottom binding, but here
   * it must be a PostLinkTextView.
   */
  @NonNull
  public final PostLinkTextView layoutToLink;

  @NonNull
  public final LinearLayout layoutToPlay;

  @NonNull
  public final View lineBotton;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textToPlay;

  @NonNull
  public final View viewContentTop;

  private ItemNewTopicCommendBottomDetialBinding(@NonNull LinearLayout rootView,
      @NonNull PostLinkTextView layoutToLink, @NonNull LinearLayout layoutToPlay,
      @NonNull View lineBotton, @NonNull TextView textContent, @NonNull TextView textTitle,
      @NonNull TextView textToPlay, @NonNull View viewContentTop) {
    this.rootView = rootView;
    this.layoutToLink = layoutToLink;
    this.layoutToPlay = layoutToPlay;
    this.lineBotton = lineBotton;
    this.textContent = textContent;
    this.textTitle = textTitle;
    this.textToPlay = textToPlay;
    this.viewContentTop = viewContentTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTopicCommendBottomDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTopicCommendBottomDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets its layout params apply. Attaching is done
    // below only when attachToParent is true, and a null parent with true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_new_topic_commend_bottom_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTopicCommendBottomDetialBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Order of checks is layout_to_link, layout_to_play, line_botton, text_content, text_title,
    // text_to_play, view_content_top. id ends on the first that is absent.
    missingId: {
      id = R.id.layout_to_link;
      // A view with this id that is not a PostLinkTextView causes ClassCastException at this
      // assignment, not a null.
      PostLinkTextView layoutToLink = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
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

      // The root cast comes last, so a non-LinearLayout root fails with ClassCastException only
      // after all seven children were found.
      return new ItemNewTopicCommendBottomDetialBinding((LinearLayout) rootView, layoutToLink,
          layoutToPlay, lineBotton, textContent, textTitle, textToPlay, viewContentTop);
    }
    // Names only the first missing view. For example, if text_content and everything before it
    // exist but text_title does not, the message names text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
