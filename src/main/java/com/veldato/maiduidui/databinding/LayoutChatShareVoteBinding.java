/*
 * Binds layout_chat_share_vote, a LinearLayout root with an image and four text views, to final
 * public fields. inflate turns the resource into a view tree and delegates to bind. bind looks up
 * the five children in a fixed order and constructs the binding only once all are present;
 * otherwise it throws with the resource name of the first absent id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutChatShareVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView textNumTitle;

  @NonNull
  public final TextView textReadNum;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textVoteNum;

  /**
   * Parameters follow the alphabetical order of the field names, and bind's call matches it.
   * Swapping two TextView arguments would still compile but would bind the wrong views.
   */
  private LayoutChatShareVoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull TextView textNumTitle, @NonNull TextView textReadNum, @NonNull TextView textTitle,
      @NonNull TextView textVoteNum) {
    this.rootView = rootView;
    this.img = img;
    this.textNumTitle = textNumTitle;
    this.textReadNum = textReadNum;
    this.textTitle = textTitle;
    this.textVoteNum = textVoteNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatShareVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatShareVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards keeps the returned view the
    // inflated LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.layout_chat_share_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatShareVoteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The order is img, text_num_title, text_read_num, text_title, text_vote_num. With
    // text_read_num and text_vote_num both absent, the break comes at text_read_num and only that
    // name is reported.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.text_num_title;
      TextView textNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNumTitle == null) {
        break missingId;
      }

      id = R.id.text_read_num;
      TextView textReadNum = ViewBindings.findChildViewById(rootView, id);
      if (textReadNum == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_vote_num;
      TextView textVoteNum = ViewBindings.findChildViewById(rootView, id);
      if (textVoteNum == null) {
        break missingId;
      }

      return new LayoutChatShareVoteBinding((LinearLayout) rootView, img, textNumTitle,
          textReadNum, textTitle, textVoteNum);
    }
    // getResourceName yields the package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
