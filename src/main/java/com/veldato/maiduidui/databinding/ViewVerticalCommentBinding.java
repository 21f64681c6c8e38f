/*
 * Inflates or wraps the view_vertical_comment layout and exposes its root ConstraintLayout plus
 * nine child views as typed final fields. Both inflate overloads end in bind. bind is the only
 * caller of the private constructor, so any instance it returns has every field set. bind looks
 * the IDs up in a fixed order and stops at the first one that is absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.AutoPlayFrameLayout;

/**
 * Fields are assigned once, so a binding stays tied to the view tree it was built from; inflating
 * again yields a new binding.
 */
public final class ViewVerticalCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTopView;

  @NonNull
  public final ImageView imgRightClose;

  @NonNull
  public final AutoPlayFrameLayout layoutAutoPlay;

  @NonNull
  public final LinearLayout layoutBar;

  @NonNull
  public final LinearLayout layoutCommentContent;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView textSay;

  @NonNull
  public final TextView textSendBtn;

  @NonNull
  public final LinearLayout videoDetailLayout;

  /**
   * Private so that objects come only from bind, after all nine lookups have returned non-null
   * views.
   */
  private ViewVerticalCommentBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTopView,
      @NonNull ImageView imgRightClose, @NonNull AutoPlayFrameLayout layoutAutoPlay,
      @NonNull LinearLayout layoutBar, @NonNull LinearLayout layoutCommentContent,
      @NonNull LinearLayout layoutTitle, @NonNull TextView textSay, @NonNull TextView textSendBtn,
      @NonNull LinearLayout videoDetailLayout) {
    this.rootView = rootView;
    this.bgTopView = bgTopView;
    this.imgRightClose = imgRightClose;
    this.layoutAutoPlay = layoutAutoPlay;
    this.layoutBar = layoutBar;
    this.layoutCommentContent = layoutCommentContent;
    this.layoutTitle = layoutTitle;
    this.textSay = textSay;
    this.textSendBtn = textSendBtn;
    this.videoDetailLayout = videoDetailLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerticalCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerticalCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the parent only supplies LayoutParams. Attaching
    // happens below, which means true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_vertical_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerticalCommentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after an early break it still holds the ID of the first view that
    // was not found.
    int id;
    // Any break skips the return and falls through to the exception. Only a pass in which all nine
    // views are found reaches the constructor.
    missingId: {
      id = R.id.bg_top_view;
      // The result type is inferred from the assignment, so a view with this ID but an unrelated
      // class throws ClassCastException rather than yielding null.
      View bgTopView = ViewBindings.findChildViewById(rootView, id);
      if (bgTopView == null) {
        break missingId;
      }

      id = R.id.img_right_close;
      ImageView imgRightClose = ViewBindings.findChildViewById(rootView, id);
      if (imgRightClose == null) {
        break missingId;
      }

      id = R.id.layout_auto_play;
      AutoPlayFrameLayout layoutAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoPlay == null) {
        break missingId;
      }

      id = R.id.layout_bar;
      LinearLayout layoutBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBar == null) {
        break missingId;
      }

      id = R.id.layout_comment_content;
      LinearLayout layoutCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentContent == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.text_say;
      TextView textSay = ViewBindings.findChildViewById(rootView, id);
      if (textSay == null) {
        break missingId;
      }

      id = R.id.text_send_btn;
      TextView textSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (textSendBtn == null) {
        break missingId;
      }

      id = R.id.video_detail_layout;
      LinearLayout videoDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailLayout == null) {
        break missingId;
      }

      // Assumes the layout's outermost view is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewVerticalCommentBinding((ConstraintLayout) rootView, bgTopView, imgRightClose,
          layoutAutoPlay, layoutBar, layoutCommentContent, layoutTitle, textSay, textSendBtn,
          videoDetailLayout);
    }
    // Turns the numeric ID into its full name, such as package:id/text_say, for the message. Only
    // the first absent view is reported, even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
