/*
 * Holds the views of the video topic item: a QMUI card container, a FastRatioFrameLayout content
 * group, and the ImageViews icon_to_play and img_video under a LinearLayout root. inflate creates
 * the tree without attaching it, adds it to the parent only when asked, and then delegates to
 * bind. bind resolves the four children in a fixed order and throws on the first missing one. The
 * root is cast to LinearLayout only after every child has been found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout;

public final class ItemNewTopicVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUILinearLayout cardView;

  @NonNull
  public final FastRatioFrameLayout groupContent;

  @NonNull
  public final ImageView iconToPlay;

  @NonNull
  public final ImageView imgVideo;

  private ItemNewTopicVideoBinding(@NonNull LinearLayout rootView,
      @NonNull QMUILinearLayout cardView, @NonNull FastRatioFrameLayout groupContent,
      @NonNull ImageView iconToPlay, @NonNull ImageView imgVideo) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.groupContent = groupContent;
    this.iconToPlay = iconToPlay;
    this.imgVideo = imgVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTopicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with no parent and no attachment. The caller
    // then owns placing getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTopicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent, so the inflater never attaches. The manual
    // addView below is the only path by which root joins parent.
    View root = inflater.inflate(R.layout.item_new_topic_video, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTopicVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The lookup order is card_view, group_content, icon_to_play, img_video. For example, with
    // icon_to_play and img_video both missing, id is R.id.icon_to_play at the break, and that name
    // appears in the message.
    missingId: {
      id = R.id.card_view;
      QMUILinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.group_content;
      FastRatioFrameLayout groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.icon_to_play;
      ImageView iconToPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconToPlay == null) {
        break missingId;
      }

      id = R.id.img_video;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      return new ItemNewTopicVideoBinding((LinearLayout) rootView, cardView, groupContent,
          iconToPlay, imgVideo);
    }
    // The ID is turned into its resource name only on this failure path, and the resulting
    // NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
