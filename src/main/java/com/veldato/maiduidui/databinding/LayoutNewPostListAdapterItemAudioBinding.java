/*
 * Wraps one inflated audio post list item so its eight named child views can be read as final
 * fields instead of being looked up again. Both inflate methods inflate the layout and end in
 * bind, and bind can also be called alone on a view tree inflated elsewhere. bind searches for
 * each child by id in a fixed order and builds the holder only after all are found; otherwise it
 * throws, naming the first id that was absent. The root must be an ArticlePostItemView, because
 * bind casts it.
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
import com.veldato.maiduidui.view.ArticlePostItemView;
import com.veldato.maiduidui.view.ListVoicePlayView;

public final class LayoutNewPostListAdapterItemAudioBinding implements ViewBinding {
  /**
   * Kept with its concrete type so getRoot can return an ArticlePostItemView, narrowing the View
   * return type of the ViewBinding interface.
   */
  @NonNull
  private final ArticlePostItemView rootView;

  @NonNull
  public final View commentEnd;

  @NonNull
  public final FrameLayout layoutReply;

  @NonNull
  public final LinearLayout layoutToLink;

  @NonNull
  public final View lineBlack;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textReply;

  @NonNull
  public final TextView textToLink;

  @NonNull
  public final ListVoicePlayView voicePlayView;

  private LayoutNewPostListAdapterItemAudioBinding(@NonNull ArticlePostItemView rootView,
      @NonNull View commentEnd, @NonNull FrameLayout layoutReply,
      @NonNull LinearLayout layoutToLink, @NonNull View lineBlack, @NonNull TextView text,
      @NonNull TextView textReply, @NonNull TextView textToLink,
      @NonNull ListVoicePlayView voicePlayView) {
    this.rootView = rootView;
    this.commentEnd = commentEnd;
    this.layoutReply = layoutReply;
    this.layoutToLink = layoutToLink;
    this.lineBlack = lineBlack;
    this.text = text;
    this.textReply = textReply;
    this.textToLink = textToLink;
    this.voicePlayView = voicePlayView;
  }

  @Override
  @NonNull
  public ArticlePostItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewPostListAdapterItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are built for it. Attaching
   * is always done here instead, and only when attachToParent is true, which then needs a non-null
   * parent.
   */
  @NonNull
  public static LayoutNewPostListAdapterItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_new_post_list_adapter_item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so if a view is absent the exception comes after the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutNewPostListAdapterItemAudioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id leaves the block.
    int id;
    // id is set before each lookup so that a break leaves it holding the failed id. If
    // comment_end, layout_reply and layout_to_link are found but line_black is not, the fourth
    // break exits with id equal to R.id.line_black.
    missingId: {
      id = R.id.comment_end;
      View commentEnd = ViewBindings.findChildViewById(rootView, id);
      if (commentEnd == null) {
        break missingId;
      }

      id = R.id.layout_reply;
      FrameLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.layout_to_link;
      LinearLayout layoutToLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutToLink == null) {
        break missingId;
      }

      id = R.id.line_black;
      View lineBlack = ViewBindings.findChildViewById(rootView, id);
      if (lineBlack == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_reply;
      TextView textReply = ViewBindings.findChildViewById(rootView, id);
      if (textReply == null) {
        break missingId;
      }

      id = R.id.text_to_link;
      TextView textToLink = ViewBindings.findChildViewById(rootView, id);
      if (textToLink == null) {
        break missingId;
      }

      id = R.id.voicePlayView;
      ListVoicePlayView voicePlayView = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayView == null) {
        break missingId;
      }

      return new LayoutNewPostListAdapterItemAudioBinding((ArticlePostItemView) rootView,
          commentEnd, layoutReply, layoutToLink, lineBlack, text, textReply, textToLink,
          voicePlayView);
    }
    // getResourceName returns the qualified name, of the form package:id/line_black in that case,
    // so the message names the absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
