/*
 * Binds the voice topic item: a LinearLayout root, a QMUI card container and a ListVoicePlayView.
 * inflate builds the tree without attaching, adds it to the parent when asked, and passes the root
 * to bind. bind finds the card first and the voice view second, and throws on the first one that
 * is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.view.ListVoicePlayView;

public final class ItemNewTopicVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUILinearLayout cardView;

  @NonNull
  public final ListVoicePlayView voicePlayView;

  private ItemNewTopicVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull QMUILinearLayout cardView, @NonNull ListVoicePlayView voicePlayView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.voicePlayView = voicePlayView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTopicVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Never attaches, so the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTopicVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so any parent contributes only layout params. With attachToParent
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_new_topic_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTopicVoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // card_view is checked first, so if both views are missing the message names card_view
      // rather than voicePlayView.
      id = R.id.card_view;
      QMUILinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // This ID is camelCase voicePlayView, unlike the snake_case IDs used elsewhere. A rename in
      // the layout must still match R.id.voicePlayView.
      id = R.id.voicePlayView;
      ListVoicePlayView voicePlayView = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new ItemNewTopicVoiceBinding((LinearLayout) rootView, cardView, voicePlayView);
    }
    // id still holds whichever lookup broke out, so the message names exactly the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
