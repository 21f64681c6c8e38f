/*
 * Binds item_test_speak_notice, a LinearLayout root holding a SpeakNoticeDanmuView and a title
 * TextView. inflate builds the tree and passes the root to bind, which looks up both children and
 * constructs the binding only when both are present.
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
import com.veldato.maiduidui.view.SpeakNoticeDanmuView;

public final class ItemTestSpeakNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from the lookup under anim_view, so that view must be a SpeakNoticeDanmuView or
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SpeakNoticeDanmuView animView;

  @NonNull
  public final TextView textTitle;

  private ItemTestSpeakNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull SpeakNoticeDanmuView animView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.animView = animView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestSpeakNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestSpeakNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_test_speak_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestSpeakNoticeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break jumps past the return to the exception, with id naming the child that was not found.
    missingId: {
      id = R.id.anim_view;
      // Only descendants of rootView are searched; a rootView that is not a ViewGroup makes this
      // return null, so the error names anim_view.
      SpeakNoticeDanmuView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new ItemTestSpeakNoticeBinding((LinearLayout) rootView, animView, textTitle);
    }
    // Example: if anim_view is found but text_title is not, id is R.id.text_title and the message
    // ends with package:id/text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
